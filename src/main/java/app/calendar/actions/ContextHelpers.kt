@file:JvmMultifileClass
@file:JvmName("ContextExtensionsKt")

package app.calendar.actions

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.adconfig.AdsConfig
import app.analytics.AnalyticsLogger
import app.widget.AppPreferences
import java.text.Normalizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Function forms of the Context properties in ContextExtensionsKt.kt, for callers that call
// getX() or getX(context). The JvmNames keep them apart from the property getters on the JVM.

@JvmName("preferencesOf")
fun Context.getPreferences(): AppPreferences = preferences

@JvmName("preferencesFor")
fun getPreferences(context: Context): AppPreferences = context.preferences

fun Context.getPrefs(): AppPreferences = preferences
fun Fragment.getPrefs(): AppPreferences = requireContext().preferences
fun Context.getAppPrefs(): AppPreferences = preferences
fun Context.getAppPreferences(): AppPreferences = preferences
fun Context.getAppPreferences2(): AppPreferences = preferences
fun Context.getPrefsStore(): AppPreferences = preferences
@JvmName("getConfigPreferences")
fun Context.getConfig(): AppPreferences = preferences
fun Context.getAppSettings(): AppPreferences = preferences

val Context.preference: AppPreferences get() = preferences
val Context.config: AppPreferences get() = preferences
val Context.baseConfig: AppPreferences get() = preferences

object AppConfig {
    @JvmStatic
    fun get(context: Context): AppPreferences = context.preferences
}

/** The colour and theme values of PrefsStore, with the members AppPreferences adds. */
@JvmName("displayPrefsOf")
fun Context.getDisplayPrefs(): AppPreferences = preferences

@JvmName("displayPrefsFor")
fun getDisplayPrefs(context: Context): AppPreferences = context.preferences

@JvmName("adsHelperOf")
fun Context.getAdsHelper(): AdsConfig = adsConfig

@JvmName("adsHelperFor")
fun getAdsHelper(context: Context): AdsConfig = context.adsConfig

val Context.adsHelper: AdsConfig get() = adsConfig

// Analytics

@JvmName("agendaHelperOf")
fun Context.getAgendaHelper(): AnalyticsLogger = AnalyticsLogger(applicationContext)

@JvmName("agendaHelperFor")
fun getAgendaHelper(context: Context): AnalyticsLogger = context.getAgendaHelper()

@JvmName("eventLoggerOf")
fun Context.getEventLogger(): AnalyticsLogger = getAgendaHelper()

@JvmName("eventLoggerFor")
fun getEventLogger(context: Context): AnalyticsLogger = context.getAgendaHelper()

val Context.agendaHelper: AnalyticsLogger get() = getAgendaHelper()
val Context.analytics: AnalyticsLogger get() = getAgendaHelper()
val Context.eventLogger: AnalyticsLogger get() = getAgendaHelper()

// Screen

/** The activity's class name after the last '.', "" for other contexts. */
@JvmName("shortClassNameOf")
fun Context.getShortClassName(): String = activityShortName

@JvmName("shortClassNameFor")
fun getShortClassName(context: Context): String = context.activityShortName

@JvmName("bottomInsetOf")
fun Context.getBottomInset(): Int = bottomInset

@JvmName("bottomInsetFor")
fun getBottomInset(context: Context): Int = context.bottomInset

@JvmName("statusBarHeightOf")
fun Context.getStatusBarHeight(): Int = statusBarHeight

@JvmName("statusBarHeightFor")
fun getStatusBarHeight(context: Context): Int = context.statusBarHeight

@JvmName("realScreenSizeOf")
fun Context.getRealScreenSize(): Point = realScreenSize

@JvmName("realScreenSizeFor")
fun getRealScreenSize(context: Context): Point = context.realScreenSize

@JvmName("dialogMaxHeightOf")
fun Context.getDialogMaxHeight(): Int = dialogMaxHeight

@JvmName("dialogMaxHeightFor")
fun getDialogMaxHeight(context: Context): Int = context.dialogMaxHeight

/** The sliding panels open to the same height as the dialogs. */
fun Context.getPanelHeight(): Int = dialogMaxHeight

@JvmName("fontSizeOf")
fun Context.getFontSize(): Float = fontSize

@JvmName("notificationManagerOf")
fun Context.getNotificationManager(): NotificationManager = notificationManager

@JvmName("notificationManagerFor")
fun getNotificationManager(context: Context): NotificationManager = context.notificationManager

/** Today as dd/MM/yyyy. */
@JvmName("currentDateStringOf")
fun Context.getCurrentDateString(): String = currentDateString

@JvmName("currentDateStringFor")
fun getCurrentDateString(context: Context): String = context.currentDateString

@JvmName("calDavHelperOf")
fun Context.getCalDavHelper() = calDavHelper

@JvmName("calDavHelperFor")
fun getCalDavHelper(context: Context) = context.calDavHelper

fun Activity.getAlertDialogBuilder(): AlertDialog.Builder = newAlertDialogBuilder()

fun Context.getRepetitionText(seconds: Int): String = getRepeatIntervalText(seconds)

// CalDAV sync

/** Asks the sync adapters to sync the given comma-separated calendar ids. */
fun Context.requestCalendarSync(ids: String, forceSync: Boolean) = refreshCalDAVCalendars(ids, forceSync)

@JvmName("requestCalendarSyncFor")
fun requestCalendarSync(context: Context, ids: String, forceSync: Boolean) = context.refreshCalDAVCalendars(ids, forceSync)

/** Runs the callback in the background only while CalDAV sync is on. */
fun Context.runIfSyncEnabled(showToasts: Boolean, callback: () -> Unit) = syncCalDAVCalendars(showToasts, callback)

@JvmName("runIfSyncEnabledFor")
fun runIfSyncEnabled(context: Context, showToasts: Boolean, callback: () -> Unit) =
    context.syncCalDAVCalendars(showToasts, callback)

// Threads

/** Hides the keyboard on the main thread. */
@JvmName("runOnMainThreadFor")
fun runOnMainThread(activity: Activity) = activity.runOnMainThread()

fun Activity.postDelayed(millis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, millis)
}

/** Starts the block on the IO dispatcher in a scope nothing keeps, as AppUtils.launchInScope. */
fun launchInScope(block: suspend () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch { block() }
}

/** Runs the block on a new thread when called on the main thread, else right here. */
fun runInBackground(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { block() }.start()
    } else {
        block()
    }
}

fun getNowSeconds(): Long = System.currentTimeMillis() / 1000L

// Text

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** Drops accents, so "é" becomes "e". */
fun String.normalizeString(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(combiningMarks, "")

private val combiningMarks = Regex("\\p{InCombiningDiacriticalMarks}+")

// Receiver-first forms of ContextExtensionsKt/ActivityUtilsKt functions that many callers use.

@JvmName("eventRepositoryFor")
fun getEventRepository(context: Context) = context.getEventRepository()

@JvmName("subTaskDaoFor")
fun getSubTaskDao(context: Context) = context.getSubTaskDao()

@JvmName("isRtlLanguageFor")
fun isRtlLanguage(context: Context) = context.isRtlLanguage()

@JvmName("showToastResourceFor")
fun showToastResource(context: Context, messageResId: Int, length: Int) = context.showToastResource(messageResId, length)

@JvmName("runDelayedFor")
fun runDelayed(activity: Activity, millis: Long, block: () -> Unit) = activity.runDelayed(millis, block)
