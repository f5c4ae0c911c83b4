/*
 * Schedules, shows, snoozes and cancels event reminders, keeps task completion and home-screen
 * widgets up to date, and formats reminder, repeat and duration texts, all as extension functions
 * on Context and Activity. Reminders flow from scheduleEventReminders to scheduleReminder, which
 * arms an AlarmManager broadcast to EasyNotificationReceiver. showEventReminder picks the
 * occurrence whose reminder is due, builds the tap PendingIntent and the text, and hands them to
 * EventNotificationTask, while buildReminderNotification assembles a notification on the reminder
 * channel. Alarms, reminder notifications and their PendingIntents use event.id.toInt() as request
 * code or notification id, which lets cancelReminderBroadcast, cancelNotification and snoozeEvent
 * reach what scheduling created. Preferences, DAOs and repositories are fetched again on each
 * access rather than held here.
 */
@file:JvmMultifileClass
@file:JvmName("ContextExtensionsKt")

package app.calendar.actions

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.calendar.helpers.DateFormatter as AppHelpers
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import calendar.agenda.planner.app.R
import calendar.agenda.planner.app.databinding.AllDayEventReminderDialogBinding
import calendar.agenda.planner.app.databinding.DayMonthlyEventViewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.adconfig.AdsConfig
import app.ads.NativeAds
import app.compat.CompatShim
import theme.ThemeColors as ColorResources
import app.calendar.viewutils.getContrastColor
import app.calendar.viewutils.toggleStrikeThrough
import app.dialogs.RadioDialog
import utils.CursorUtils
import app.calendar.viewutils.isTrueContrastColor
import app.calendar.viewutils.lightenColor
import app.calendar.viewutils.MemoDao
import app.calendar.viewutils.applyColorFilter
import app.calendar.viewutils.beVisibleIf
import app.calendar.viewutils.isNetworkAvailable
import app.calendar.viewutils.tint
import theme.updateTextColors
import app.widget.AppPreferences
import app.widget.AppUtils
import app.widget.ColorConverter
import app.widget.EventRepository
import app.widget.PrefsStore

import com.bumptech.glide.GlideGlobalSettings
import com.example.easycalendar.activities.EasyDataManageActivity
import com.example.easycalendar.activities.EasyEventTypePickerActivity
import com.example.easycalendar.activities.EasySnoozeReminderActivity
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.helpers.DayViewWidget
import com.example.easycalendar.helpers.EasyEventListWidget
import com.example.easycalendar.helpers.EasyWidgetMonthAndDayProvider
import com.example.easycalendar.helpers.EasyWidgetMonthlyProvider
import com.example.easycalendar.helpers.TodayWidget
import com.example.easycalendar.models.DayMonthly
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.models.ListSectionDay
import com.example.easycalendar.models.ListSectionMonth
import com.example.easycalendar.models.RadioItem
import com.example.easycalendar.models.Task
import com.example.easycalendar.receivers.EasyCalDAVSyncReceiver
import com.example.easycalendar.receivers.EasyNotificationReceiver
import com.example.easycalendar.services.EasyMarkCompletedService
import com.example.easycalendar.services.EasySnoozeService
import com.example.easycalendar.task.EasyAddTaskActivity
import com.example.easycalendar.views.CustomAppCompatCheckbox

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Process-wide HashMap shared by every caller; HashMap is not synchronized, so callers on
 * different threads must coordinate their writes themselves. Null keys and values are allowed.
 */
val cache = HashMap<Any?, Any?>()

/**
 * Registers the reminder channel and the low-importance home channel; buildReminderNotification
 * calls this before every build so the channel id it posts to already exists.
 */
fun Context.createNotificationChannels() {
    // Read first because getReminderSoundUri also grants the system UI read access to the sound,
    // which the channel needs in order to play it.
    val soundUri = getReminderSoundUri()

    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Reminder channel: sound, lights, vibration and audio stream come from the preferences
    val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_ALARM)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setLegacyStreamType(preferences.prefs.getInt("reminder_audio_stream", AudioManager.STREAM_NOTIFICATION))
        .build()

    // Android keeps a channel's sound and vibration once the channel exists, so later changes to
    // those preferences reach only a channel created under a different reminderChannelId. The name
    // falls back to "Calendar Reminder" whether the key is absent or stored as null.
    val channel = NotificationChannel(
        preferences.reminderChannelId,
        preferences.prefs.getString("NOTIFICATION_CHANNEL_NAME", "Calendar Reminder") ?: "Calendar Reminder",
        NotificationManager.IMPORTANCE_HIGH
    ).apply {
        // Requests sounding through Do Not Disturb, with lights on and vibration taken from the
        // "vibrate" key that buildReminderNotification also reads, default off.
        setBypassDnd(true)
        enableLights(true)
        enableVibration(preferences.prefs.getBoolean("vibrate", false))
        // The alarm-usage attributes carry the stream type from the "reminder_audio_stream"
        // preference, defaulting to the notification stream.
        setSound(Uri.parse(soundUri), audioAttributes)
    }

    // Registration errors are swallowed, so a failed channel never stops the caller from building
    // its notification.
    try {
        notificationManager.createNotificationChannel(channel)
    } catch (ignored: Exception) {
    }

    // Special channel for home notifications
    val channel1 = NotificationChannel(
        "HOME_NOTIFICATION",
        "HOME_NOTIFICATION",
        NotificationManager.IMPORTANCE_LOW
    )
    // Same swallowing for the fixed "HOME_NOTIFICATION" channel; anything posting to it must use
    // that literal id.
    try {
        notificationManager.createNotificationChannel(channel1)
    } catch (ignored: Exception) {
    }
}

/**
 * Returns the primary shared storage root with no trailing slash: the fixed emulated path when
 * that directory exists, otherwise the platform's external storage directory, e.g. "/sdcard/"
 * becomes "/sdcard".
 */
fun EasyDataManageActivity.getStoragePath(): String {
    val storageDir = File("/storage/emulated/0")
    return if (storageDir.exists()) {
        "/storage/emulated/0"
    } else {
        val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath
        // trimEnd removes every trailing slash, so callers can append "/name" without producing a
        // double slash.
        externalStoragePath.trimEnd('/')
    }
}

/**
 * Refreshes every placed DayViewWidget in two steps: an update broadcast to its provider, then a
 * data-changed signal for the list inside it.
 */
fun Context.updateDayViewWidgets() {
    val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
    // A null manager or id array returns at once, before either the broadcast or the list
    // notification.
    val appWidgetIds = appWidgetManager?.getAppWidgetIds(
        ComponentName(applicationContext, DayViewWidget::class.java)
    ) ?: return

    // With no widgets placed no broadcast is sent; the list notification below still runs with the
    // empty array.
    if (appWidgetIds.isNotEmpty()) {
        val intent = Intent(applicationContext, DayViewWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // The ids travel in the standard extra, as in the system's own update broadcast, so an
            // AppWidgetProvider dispatches them to onUpdate.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        }
        sendBroadcast(intent)
    }

    val dayListAppWidgetManager = AppWidgetManager.getInstance(applicationContext)
    // The remote adapter behind R.id.widget_day_list is told its data changed, so each widget's
    // RemoteViewsFactory reloads its rows.
    dayListAppWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_day_list)
}

/**
 * Builds the "mark completed" action for a task reminder, aimed at EasyMarkCompletedService with
 * the event id as extra.
 */
fun createMarkCompletedIntent(context: Context, event: Event): PendingIntent {
    val intent = Intent(context, EasyMarkCompletedService::class.java).apply {
        action = "ACTION_MARK_COMPLETED"
        putExtra("event_id", event.id)
    }

    // The request code is event.id.toInt(): event.id must be non-null, and FLAG_UPDATE_CURRENT
    // makes a later call for the same id reuse the PendingIntent and replace its extras instead of
    // adding a second one. Ids above Int.MAX_VALUE wrap when narrowed, e.g. 4294967297 becomes 1.
    return PendingIntent.getService(
        context,
        event.id!!.toInt(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * Same two-step refresh as updateDayViewWidgets, for EasyEventListWidget.
 */
fun Context.updateEventListWidgets() {

    val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
    val appWidgetIds = appWidgetManager?.getAppWidgetIds(
        ComponentName(applicationContext, EasyEventListWidget::class.java)
    ) ?: return

    if (appWidgetIds.isNotEmpty()) {
        val intent = Intent(applicationContext, EasyEventListWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        }
        sendBroadcast(intent)
    }

// Tell each widget to refresh its ListView
    val eventListAppWidgetManager = AppWidgetManager.getInstance(applicationContext)
    // Targets R.id.widget_event_list_holder, the collection view whose factory must reload the
    // events.
    eventListAppWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_event_list_holder)
}

/**
 * DAO from the database object that CompatShim.getInstance returns for the application context.
 */
fun Context.getCalendarDao(): MemoDao = CompatShim.getInstance(applicationContext).memoDao()

/**
 * Stores the event's sub-tasks under its reminder notification id, then runs setEventCompletion
 * with completed false, which clears the completion bit, deletes the occurrence's task row and
 * reschedules its reminders.
 */
fun FragmentActivity.updateSubTasks(event: Event) {
    // Written before setEventCompletion, whose final updateTaskCompletion call passes the same
    // event.subTasks again.
    getSubTaskDao().updateSubTasks(event.getReminderNotificationId(), event.subTasks)
    setEventCompletion(event, false, false)
}

/**
 * Lists one Attendee per structured-name row in the contacts data table, with the name parts
 * joined by single spaces, e.g. given "Ann", empty middle and family "Lee" give "Ann Lee". Without
 * contacts permission or on a query error the list comes back empty or partial, since
 * queryContentResolver swallows exceptions here.
 */
fun Context.getContactNames(): ArrayList<Attendee> {
    val names = ArrayList<Attendee>()
    val uri = ContactsContract.Data.CONTENT_URI
    // contact id, prefix, given, middle, family, suffix, thumbnail
    val projection = arrayOf(
        "contact_id",
        "data4",
        "data2",
        "data5",
        "data3",
        "data6",
        "photo_thumb_uri"
    )

    // Only rows of the structured-name MIME type are read, so the data columns hold name parts
    // rather than phone numbers or emails.
    val selection = "mimetype = ?"
    val selectionArgs = arrayOf("vnd.android.cursor.item/name")

    // Every column looked up is in the projection, so getColumnIndex finds each one; null and
    // empty parts are dropped before joining, and a contact with several name rows yields several
    // entries.
    queryContentResolver(uri, projection, selection, selectionArgs, false) { cursor ->
        val fullName = listOf("data4", "data2", "data5", "data3", "data6")
            .mapNotNull { cursor.getString(cursor.getColumnIndex(it)) }
            .filter { it.isNotEmpty() }
            .joinToString(" ")
        // The thumbnail URI falls back to an empty string when the row has none.
        names.add(Attendee(cursor.getInt(cursor.getColumnIndex("contact_id")), fullName, "", 0, cursor.getString(cursor.getColumnIndex("photo_thumb_uri")) ?: "", false, 0))
    }
    return names
}

/**
 * Sets or clears completion for one occurrence, keyed by reminder notification id and startTS,
 * then clears the pending alarm and the visible notification and reschedules reminders so the new
 * state takes effect.
 */
fun Context.setEventCompletion(event: Event, completed: Boolean, completeAllSubTasks: Boolean) {
    if (completed) {
        // Bit 8 of flags marks completion, e.g. flags 1 become 9; the Task row records it for this
        // occurrence's startTS only.
        event.flags = event.flags or 8

        val task = Task(
            null,
            event.getReminderNotificationId(),
            event.startTS,
            event.flags
        )
        getTaskDao().insertOrUpdate(task)

        // Sub-tasks change only when the caller asks; updateSubTasks passes false so the sub-tasks
        // it just stored are kept as given.
        if (completeAllSubTasks) event.completeAllSubTasks()
    } else {
        // Clearing with the inverted mask touches only bit 8, e.g. 9 becomes 1; the task row for
        // this startTS is then deleted.
        event.flags = event.flags and 8.inv()
        getTaskDao().deleteCompletedTask(event.getReminderNotificationId(), event.startTS)

        if (completeAllSubTasks) event.unCompleteAllSubTasks()
    }

    // Both cancels use event.id.toInt(), the request code of the alarm PendingIntent from
    // scheduleReminder and the reminder notification id; event.id must be non-null here.
    cancelReminderBroadcast(event.id!!)

    cancelNotification(event.id!!)

    // Runs after the task table write, so rescheduling sees the new completion state; toasts are
    // off.
    scheduleEventReminders(event, false)

    // The stored flags never carry the completed bit, completion lives in the task table
    getSubTaskDao().updateTaskCompletion(
        event.getReminderNotificationId(),
        event.flags and 8.inv(),
        event.subTasks
    )
}

/**
 * Height of a bottom navigation bar, else 0. Example: a 1080x2200 window on a 1080x2340 display
 * with a 140 px bar gives navBarSize (1080, 140) and returns 140; with a side bar navBarSize.y
 * equals screenSize.y, so the result is 0.
 */
val Context.bottomInset: Int
    get() = if (screenSize.y < realScreenSize.y && navBarSize.y != screenSize.y) navBarSize.y else 0

/**
 * Unlike updateSubTasks, all sub-tasks follow the new completion state.
 */
fun markEventCompleted(
    context: Context,
    event: Event,
    completed: Boolean
) {
    context.setEventCompletion(event, completed, true)
}

/**
 * Navigation bar size worked out from the gap between the app window and the real display: a side
 * bar in landscape, a bottom bar in portrait, or an empty Point when the window fills the display.
 */
val Context.navBarSize: Point
    get() {
        return when {
            // Landscape is assumed when the window is narrower than the display and wider than
            // tall; the bar then spans the window's height.
            screenSize.x < realScreenSize.x && screenSize.x > screenSize.y -> {
                // Landscape: navigation bar at the side
                Point(navigationBarHeight, screenSize.y)
            }
            screenSize.y < realScreenSize.y -> {
                // Portrait: navigation bar at the bottom
                Point(screenSize.x, navigationBarHeight)
            }
            else -> {
                // No navigation bar
                Point()
            }
        }
    }

/**
 * Refreshes every widget kind in turn: monthly, day view, month-and-day, today and event list. If
 * the manager or the monthly id lookup is null the function returns before refreshing any of the
 * others.
 */
fun Context.updateAllWidgets() {
    val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
    val appWidgetIds = appWidgetManager?.getAppWidgetIds(
        ComponentName(applicationContext, EasyWidgetMonthlyProvider::class.java)
    ) ?: return

    if (appWidgetIds.isNotEmpty()) {
        val intent = Intent(applicationContext, EasyWidgetMonthlyProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        }
        sendBroadcast(intent)
    }

    //update day view widgets
    updateDayViewWidgets()


    // A null lookup here skips only the month-and-day widgets; the today and event-list refreshes
    // still run.
    val weekelyAppWidgetManager = AppWidgetManager.getInstance(applicationContext)
    val weeklyAppWidgetIds = weekelyAppWidgetManager?.getAppWidgetIds(
        ComponentName(applicationContext, EasyWidgetMonthAndDayProvider::class.java)
    )

    if (weeklyAppWidgetIds != null) {
        if (weeklyAppWidgetIds.isNotEmpty()) {
            val intent = Intent(applicationContext, EasyWidgetMonthAndDayProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, weeklyAppWidgetIds)
            }
            sendBroadcast(intent)
        }
        val weekListAppWidgetManager = AppWidgetManager.getInstance(applicationContext)
        // The list inside the month-and-day widget is notified even when none is placed, in which
        // case the id array is empty.
        weekListAppWidgetManager?.notifyAppWidgetViewDataChanged(weeklyAppWidgetIds, R.id.widget_day_and_monthly_list)
    }

// Update the today widget
    val todayAppWidgetManager = AppWidgetManager.getInstance(applicationContext)
    val todayAppWidgetIds = todayAppWidgetManager?.getAppWidgetIds(
        ComponentName(applicationContext, TodayWidget::class.java)
    )

    // The today widget gets only the update broadcast, with no list data notification.
    if (todayAppWidgetIds != null && todayAppWidgetIds.isNotEmpty()) {
        val intent = Intent(applicationContext, TodayWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, todayAppWidgetIds)
        }
        sendBroadcast(intent)
    }

    // Runs last and repeats the two-step refresh for the event list widget.
    updateEventListWidgets()
}

/**
 * Returns the default start of a new event on dayCode as epoch seconds, chosen by the
 * "default_start_time" preference: -1 for the next full hour, -2 for the current time, any other
 * value as minutes after midnight.
 */
fun Context.getDefaultStartTs(dayCode: String, useEndTime: Boolean): Long {
    val calendar = Calendar.getInstance()
    val defaultStartTime = preferences.prefs.getInt("default_start_time", -1)
    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    // Start of dayCode moved to the current hour; minutes and seconds keep their start-of-day
    // values.
    val baseDateTime = AppHelpers.startOfDayDateTime(dayCode).withHourOfDay(currentHour)
    var startTs = baseDateTime.plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)

    // At 23:40 the next full hour falls on the next day; without useEndTime it is pulled back a
    // day, so on day 5 the result is day 5 at 00:00 rather than day 6 at 00:00.
    if (!useEndTime && baseDateTime.dayOfMonth() != startTs.dayOfMonth()) {
        startTs = startTs.minusDays(1)
    }

    return when (defaultStartTime) {
        // Next full hour
        -1 -> startTs.millis / 1000L
        // Current time
        -2 -> {
            // The current-time choice uses baseDateTime, so the rollover above never affects it
            // and seconds stay zero.
            val currentMinute = calendar.get(Calendar.MINUTE)
            baseDateTime.withMinuteOfHour(currentMinute).millis / 1000L
        }
        // Specific time of day, in minutes
        else -> {
            // Integer split of minutes after midnight into hour and minute: 570 gives 9 and 30,
            // i.e. 09:30.
            val hour = defaultStartTime / 60
            val minute = defaultStartTime % 60
            AppHelpers.startOfDayDateTime(dayCode)
                .withHourOfDay(hour)
                .withMinuteOfHour(minute)
                .let { it.withDate(it.year, it.monthOfYear, it.dayOfMonth) }
                .millis / 1000L
        }
    }
}


/**
 * Returns a new list reordered to begin at the preferred first day of week, assuming weekItems
 * start at day 1. Example: startingDay 7 on seven items d1..d7 gives d7, d1, ..., d6, from drop(6)
 * followed by take(6).
 */
fun <T> Context.rotateWeekItems(weekItems: Collection<T>): List<T> {
    val startingDay = preferences.firstDayOfWeek
    return if (startingDay == 1) {
        weekItems.toMutableList()
    } else {
        weekItems.drop(startingDay - 1) + weekItems.take(startingDay - 1)
    }
}

/**
 * Reads the platform's navigation_bar_height dimension, or 0 when the resource is absent; the
 * value does not show whether a bar is on screen, which navBarSize checks.
 */
val Context.navigationBarHeight: Int
    get() {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }


/**
 * Builds, but does not post, a reminder notification: title and content, a mark-completed action
 * for unfinished tasks, a snooze action, vibration and sound from preferences, and either a
 * full-screen or a tap intent.
 */
fun Context.buildReminderNotification(
    pendingIntent: PendingIntent,
    event: Event,
    content: String,
    fullScreenAlarm: Boolean
): Notification {

    // Ensures the channel named by reminderChannelId exists before the builder refers to it.
    createNotificationChannels()

    // Also grants the system UI read access to the sound, or returns an empty string for "silent".
    val reminderSoundUri = getReminderSoundUri()

    val title = event.title
    val channelId = preferences.reminderChannelId

    val builder = NotificationCompat.Builder(this, channelId).apply {
        // Set the main notification content
        setContentTitle(title)
        setContentText(content)

        // Set a small icon to display in the status bar as a notification
        setSmallIcon(R.drawable.ic_calendar_vector)

        // Show the whole content when expanded
        setStyle(NotificationCompat.BigTextStyle().bigText(content))

        // Priority, defaults, vibration and sound set on the builder apply on releases before
        // Android 8; from Android 8 the channel's importance and sound govern.
        setPriority(NotificationCompat.PRIORITY_HIGH)

        // Default lights
        setDefaults(Notification.DEFAULT_LIGHTS)

        // Add event category
        setCategory(NotificationCompat.CATEGORY_EVENT)

        // Tapping the notification removes it.
        setAutoCancel(true)

        // channel ID
        setChannelId(preferences.reminderChannelId)

        // Only for tasks
        if (event.isTask && !event.isTaskCompleted) {
            // The action's PendingIntent uses event.id.toInt() as request code, via
            // createMarkCompletedIntent.
            addAction(
                R.drawable.ic_task_shortcut,
                getString(R.string.mark_completed),
                createMarkCompletedIntent(
                    this@buildReminderNotification,
                    event
                )
            )
        }

        // Snooze is offered on every reminder; its target depends on "use_same_snooze" in
        // createSnoozePendingIntent.
        addAction(
            R.drawable.ic_snooze_vector,
            getString(R.string.snooze),
            createSnoozePendingIntent(event)
        )

        // Add vibration if enabled in the settings
        if (preferences.prefs.getBoolean("vibrate", false)) {
            // Pattern 500, 500: wait 500 ms, then vibrate for 500 ms.
            setVibrate(LongArray(2) { 500 })
        }

        // Set sound & audio stream
        if (fullScreenAlarm) {
            // With a full-screen alarm the notification carries no sound and the passed intent is
            // set as full-screen intent with high priority.
            setSound(
                null,
                preferences.prefs.getInt("reminder_audio_stream", AudioManager.STREAM_NOTIFICATION)
            )
            setFullScreenIntent(pendingIntent, true)
        } else {
            // Otherwise the preferred sound plays on the preferred stream and tapping opens the
            // passed intent.
            setSound(
                Uri.parse(reminderSoundUri),
                preferences.prefs.getInt("reminder_audio_stream", AudioManager.STREAM_NOTIFICATION)
            )
            setContentIntent(pendingIntent)
        }
    }

    val notification = builder.build()

    // FLAG_INSISTENT repeats the sound until the notification is cancelled or the shade is opened;
    // it is never set for full-screen alarms, which carry no sound here.
    if(preferences.prefs.getBoolean("loop_reminders", false)&& !fullScreenAlarm) {
        // keep audio playing until user dismiss notification
        notification.flags = notification.flags or Notification.FLAG_INSISTENT
    }
    return notification
}

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/**
 * Returns the reminder sound as a URI string: the stored "reminder_sound_uri", the bundled raw
 * sound when the stored value is empty, or an empty string for "silent".
 */
fun Context.getReminderSoundUri(): String {
    val defaultSound = preferences.defaultReminderSound
    // The stored value falls back to defaultReminderSound when the key is missing.
    var soundUri = preferences.prefs.getString("reminder_sound_uri", defaultSound)!!
    if (soundUri.isEmpty()) {
        // Fall back to the bundled sound
        soundUri = Uri.parse("android.resource://${packageName}/raw/ic_notification").toString()
    }
    // Only "silent" skips the permission grant.
    if (soundUri == "silent") {
        soundUri = ""
    } else {
        try {
            // Lets the system UI read the URI for playback; a failed grant is ignored and the URI
            // is returned unchanged.
            grantUriPermission("com.android.systemui", Uri.parse(soundUri), Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (ignored: Exception) {
        }
    }
    return soundUri
}

/**
 * Builds the tap or full-screen PendingIntent of a reminder: FullAlarmLayoutActivity when
 * fullScreenAlarm is set, EasyStartActivity otherwise, with the event id, occurrence start and
 * "fromNotification" action.
 */
fun createEventPendingIntent(
    context: Context,
    event: Event,
    fullScreenAlarm: Boolean
): PendingIntent {
    val intent = if (fullScreenAlarm) {
        Intent(
            context,
            FullAlarmLayoutActivity::class.java
        ).apply {
            putExtra("event_id", event.id)
        }
    } else {
        Intent(
            context,
            EasyStartActivity::class.java
        )
    }
    // setFlags first replaces any flags, then the task is cleared, so the target opens as the only
    // activity in a fresh task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // For the full-screen target this repeats the event_id put above with the same value.
    intent.putExtra("event_id", event.id)
    intent.putExtra("event_occurrence_ts", event.startTS)
    // EVENT_TYPE is true for events and false for tasks.
    intent.putExtra("EVENT_TYPE", !event.isTask)
    intent.action = "fromNotification"
    // Request code event.id.toInt(); the two targets are different components, so their
    // PendingIntents stay distinct even under the same code.
    return PendingIntent.getActivity(
        context,
        event.id!!.toInt(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * Maps this app's permission request codes to manifest permission names; unlisted codes fall to
 * the else branch.
 */
fun Context.getPermissionForCode(requestCode: Int): String = when (requestCode) {
    1 -> Manifest.permission.READ_EXTERNAL_STORAGE
    2 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    5 -> Manifest.permission.READ_CONTACTS
    17 ->  Manifest.permission.POST_NOTIFICATIONS
    7 -> Manifest.permission.READ_CALENDAR
    8 -> Manifest.permission.WRITE_CALENDAR
    else -> ""
}

/**
 * Position 0..6 of a Joda day of week (1 Monday to 7 Sunday) counted from the preferred first day.
 * Example: first day 7 turns Wednesday (3) into 3 + 0 = 3 and Sunday into 0; first day 1 turns
 * Wednesday into 2.
 */
fun Context.getDayOfWeekIndex(time: DateTime): Int {
    val startingDay = preferences.firstDayOfWeek
    val todayDayNumber = time.dayOfWeek
    return if (todayDayNumber >= startingDay) {
        todayDayNumber - startingDay
    } else {
        todayDayNumber + (7 - startingDay)
    }
}

/**
 * Full display size in pixels, system bars included; compared with screenSize to find the
 * navigation bar.
 */
val Context.realScreenSize: Point
    get() {
        val windowManager: WindowManager = this.windowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point
    }

/**
 * Label for a repeat interval in seconds. The listed exact values get fixed labels; others take
 * the first unit that divides them exactly, checked from largest to smallest, and anything else is
 * shown in whole days, truncated.
 */
fun Context.getRepeatIntervalText(seconds: Int): String {
    return when (seconds) {
        0 -> getString(R.string.no_repetition)
        86400 -> getString(R.string.daily)
        604800 -> getString(R.string.weekly)
        2592001 -> getString(R.string.monthly)
        31536000 -> getString(R.string.yearly)
        else -> when {
            // E.g. 63072000 gives 2 years and 1209600 gives 2 weeks; 172800 is no whole number of
            // weeks and falls through to 2 days.
            seconds % 31536000 == 0 -> {
                val years = seconds / 31536000
                resources.getQuantityString(R.plurals.years, years, years)
            }
            seconds % 2592001 == 0 -> {
                val months = seconds / 2592001
                resources.getQuantityString(R.plurals.months, months, months)
            }
            seconds % 604800 == 0 -> {
                val weeks = seconds / 604800
                resources.getQuantityString(R.plurals.weeks, weeks, weeks)
            }
            else -> {
                // Integer division drops the rest: 90000 seconds gives 1 day.
                val days = seconds / 86400
                resources.getQuantityString(R.plurals.days, days, days)
            }
        }
    }
}


/**
 * Lists the short names of the days set in the bitmask, in the user's week order, separated by ",
 * ". Bit 1 pairs with the first entry of week_days_short, bit 2 with the second and so on; both
 * lists are rotated together so the pairs stay aligned.
 */
fun Context.formatWeekdays(bitmask: Int): String {
    val days = listOf(1, 2, 4, 8, 16, 32, 64)
    val weekdays = rotateWeekItems(days)
    val weekdayNames = resources.getStringArray(R.array.week_days_short).toList()
    val rotatedWeekdayNames = rotateWeekItems(weekdayNames)

    // E.g. bitmask 5 with no rotation gives the first and third names, as in "A, C"; trim removes
    // the final space and trimEnd the final comma, and an empty mask gives an empty result.
    return weekdays.foldIndexed(String()) { index, result, day ->
        result + if ((day and bitmask) != 0) {
            "${rotatedWeekdayNames[index]}, "
        } else {
            ""
        }
    }.trim().trimEnd(',')
}

/**
 * Snooze target: EasySnoozeService when "use_same_snooze" is on (the default),
 * EasySnoozeReminderActivity otherwise; the preference is read again below to pick the matching
 * PendingIntent kind.
 */
fun Context.createSnoozePendingIntent(event: Event): PendingIntent {
    val serviceTarget = if (preferences.prefs.getBoolean("use_same_snooze", true)) {
        EasySnoozeService::class.java
    } else {
        EasySnoozeReminderActivity::class.java
    }

    val intent = Intent(this, serviceTarget).apply {
        action = "Snooze"
        putExtra("event_id", event.id)
    }

    return if (preferences.prefs.getBoolean("use_same_snooze", true)) {
        // Request code is the reminder notification id narrowed to Int, not event.id as in the
        // other reminder intents.
        PendingIntent.getService(
            this,
            event.getReminderNotificationId().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    } else {
        PendingIntent.getActivity(
            this,
            event.getReminderNotificationId().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}


/**
 * Status bar height from the platform dimension, 0 when absent.
 */
val Context.statusBarHeight: Int
    get() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

val Context.currentDateString: String
    get() {
        // A formatter is built per call, so no SimpleDateFormat, which is not thread-safe, is
        // shared; Locale.US keeps ASCII digits in the day/month/year pattern.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        return sdf.format(Date())
    }

/**
 * App window size in pixels, which leaves out system bars the window does not cover.
 */
val Context.screenSize: Point
    get() {
        val windowManager: WindowManager = this.windowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        return point
    }

/**
 * Row height in pixels scaled by the stored multiplier, default 1: a 60 px base with 1.5 gives 90
 * px.
 */
fun Context.getWeeklyRowHeight(): Float {
    val baseHeight = resources.getDimension(R.dimen.weekly_view_row_height)
    val multiplier = preferences.prefs.getFloat("weekly_view_item_height_multiplier", 1f)
    return baseHeight * multiplier
}


/**
 * Font size in the unit of dayTextSize, shifted by the "font_size" preference: 0 is 3 smaller, 1
 * unchanged, 2 is 3 larger, any other value 6 larger. With a base of 14, setting 2 gives 17.
 */
val Context.fontSize: Float
    get() {
        val defaultFontSize = preferences.context.resources.getInteger(R.integer.default_font_size)
        return when (preferences.prefs.getInt("font_size", defaultFontSize)) {
            0 -> dayTextSize - 3f
            1 -> dayTextSize
            2 -> dayTextSize + 3f
            else -> dayTextSize + 6f
        }
    }

/**
 * Pixel dimension divided by density, back to dp: 42 px at density 3 gives 14.
 */
val Context.dayTextSize: Float
    get() = resources.getDimension(R.dimen.day_text_size) / resources.displayMetrics.density

fun Context.getAlarmDao() = CompatShim.getInstance(applicationContext).alarmDao()

/**
 * Adds one label per event of the day to the cell, all-day events first, then by start time and
 * title. Labels on days outside the shown month get a faint background and lighter text.
 */
fun addMonthlyEventViews(
    context: Context,
    dayMonthly: DayMonthly,
    view: LinearLayout,
    resources: Resources,
    margin: Int
) {
    // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2); this one LayoutParams object is assigned
    // to every label, so setMargins in the loop writes to all of them at once.
    val layoutParams = LinearLayout.LayoutParams(-1, -2)

    // compareBy puts false before true, so negating getIsAllDay sorts all-day events first.
    val sortedEvents = dayMonthly.dayEvents.sortedWith(
        compareBy<Event> { !it.getIsAllDay() }.thenBy { it.startTS }.thenBy { it.title }
    )

    for (event in sortedEvents) {
        // A drawable is loaded per event so each label carries its own tint and alpha.
        val backgroundDrawable = resources.getDrawable(R.drawable.day_monthly_event_background)
        backgroundDrawable!!.tint(event.color)
        layoutParams.setMargins(margin, 0, margin, margin)
        val textColor = event.color.getContrastColor()
        val adjustedTextColor = if (dayMonthly.isThisMonth) {
            textColor
        } else {
            // Alpha 64 of 255 fades the background to about a quarter.
            backgroundDrawable.alpha = 64
            textColor.lightenColor(0.25f)
        }

        val eventLabelBinding = DayMonthlyEventViewBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )

        val eventLabelView = eventLabelBinding.root as ConstraintLayout
        val textView = eventLabelBinding.dayMonthlyEventId
        val taskImageView = eventLabelBinding.dayMonthlyTaskImage

        eventLabelView.background = backgroundDrawable
        eventLabelView.layoutParams = layoutParams
        view.addView(eventLabelView)

        textView.setTextColor(adjustedTextColor)
        textView.apply {
            // Spaces become no-break spaces so the title is not broken at word boundaries in the
            // narrow cell; contentDescription keeps the plain title for accessibility.
            text = event.title.replace(" ", "\u00a0")
            toggleStrikeThrough(CursorUtils.shouldStrikeThrough(event))
            contentDescription = event.title
        }

        taskImageView.apply {
            // The task icon is shown and tinted only for tasks.
            beVisibleIf(event.isTask)
            if (event.isTask) {
                applyColorFilter(adjustedTextColor)
            }
        }
    }
}

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * Cancels this app's active notifications that look like Firebase messages: a tag containing "fcm"
 * in any case, or one of the two channel ids below.
 */
fun Context.cancelFcmNotifications() {
    val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // getActiveNotifications returns only notifications this app posted.
    val activeList = nm.activeNotifications

    for (sbn in activeList) {
        val id = sbn.id
        val key = sbn.key
        val tag = sbn.tag

        val extras = sbn.notification.extras
        val title = sbn.notification.extras.get("title")
        val channelId = sbn.notification.channelId


        // Firebase notifications are recognised by their tag or channel
        val isFcmChannel = sbn.tag?.contains("fcm", ignoreCase = true) == true
                || sbn.notification.channelId.equals("silentFirebase", ignoreCase = true)
                || sbn.notification.channelId.equals("fcm_fallback_notification_channel", ignoreCase = true)
        if (isFcmChannel) {
            // Cancelling by tag and id together is needed, since a notification posted with a tag
            // is not matched by its id alone.
            nm.cancel(sbn.tag, sbn.id)
        }
    }
}


/**
 * True only when both read and write calendar permissions are granted.
 */
fun Context.hasCalendarPermissions(): Boolean {
    val hasRead = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_CALENDAR
    ) == PackageManager.PERMISSION_GRANTED

    val hasWrite = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.WRITE_CALENDAR
    ) == PackageManager.PERMISSION_GRANTED

    return hasRead && hasWrite
}

/**
 * Removes the visible reminder; ids beyond Int range are narrowed exactly as where the
 * notification is posted.
 */
fun Context.cancelNotification(eventId: Long) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(eventId.toInt())
}

fun Context.hasPhoneStatePermission(): Boolean {
    // Check READ_PHONE_STATE
    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
}

/**
 * Rebuilds an Intent equal, for PendingIntent matching, to the one scheduleReminder uses (same
 * component; extras are not compared) with the same request code, so getBroadcast returns that
 * PendingIntent and cancel() keeps its alarm from delivering. If none exists, one is created and
 * at once cancelled.
 */
fun Context.cancelReminderBroadcast(eventId: Long) {
    val intent = Intent(this, EasyNotificationReceiver::class.java)
    val pendingIntent = PendingIntent.getBroadcast(this, eventId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    pendingIntent.cancel()
}

/**
 * True when the permission mapped from requestCode is granted.
 */
fun Context.hasPermission(requestCode: Int) = ContextCompat.checkSelfPermission(this, getPermissionForCode(requestCode)) == PackageManager.PERMISSION_GRANTED

/**
 * Skips the toast for an Activity that is finishing or destroyed; other contexts always show it.
 * Callers off the main thread go through showMessage.
 */
fun Context.showToast(length: Int, msg: String) {
    if (this is Activity) {
        if (!isFinishing && !isDestroyed)
            Toast.makeText(this, msg, length).show()
    } else {
        Toast.makeText(this, msg, length).show()
    }
}

/**
 * Matches by substring of the stored language code, e.g. "ar-EG" or "fa"; the region part is not
 * split off first.
 */
fun Context.isRtlLanguage(): Boolean {
    val language = preferences.getLanguageCode(this)
    return language.contains("ar") ||
            language.contains("fa") ||
            language.contains("ur") ||
            language.contains("iw")
}

/**
 * Turns a path or URI string into a shareable content URI: content URIs return as they are, a
 * MediaStore file row with the same absolute path gives that row's URI, and anything else goes
 * through FileProvider.
 */
fun Activity.getMediaUri(realPath: String, packageName: String): Uri {
    var uri = Uri.parse(realPath)
    if (uri.scheme == "content") return uri

    // Bare paths starting with "/" are used as is; other strings, such as file: URIs, are reduced
    // to their path part.
    val path = if (uri.toString().startsWith("/"))
        uri.toString()
    else
        uri.path

    val file = File(path)
    val selectionValues = arrayOf(file.absolutePath)

    val uriExternal = MediaStore.Files.getContentUri("external")
    val projection = arrayOf("_id")
    var foundUri: Uri? = null

    // Query errors are swallowed, which leads to the FileProvider fallback.
    try {
        contentResolver
            .query(uriExternal, projection, "_data= ?", selectionValues, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Cursor is automatically closed via `.use` when leaving this block.
                    val id = CursorUtils.getInt(cursor, "_id")
                    // The row id is appended to the external Files collection URI.
                    foundUri = Uri.withAppendedPath(uriExternal, id.toString())
                }
            }
    } catch (ignored: Exception) {
    }

    if (foundUri != null) {
        uri = foundUri
    } else {
        // The authority "$packageName.provider" must match a provider declared in the manifest;
        // FileProvider throws IllegalArgumentException when the file lies outside its configured
        // paths.
        uri = FileProvider.getUriForFile(
            this,
            "$packageName.provider",
            file
        )
    }
    return uri
}

/**
 * Converts a week-order index to a day number 1..7 and returns true only for 7. Example: first day
 * 1 and index 6 give 7, true; first day 7 and index 0 give 0, read as 7, true.
 */
fun Context.isWeekdayEnabled(dayIndex: Int): Boolean {
    val startDay = preferences.firstDayOfWeek
    val weekDayNumber = (dayIndex + startDay) % 7
    val weekDayIndex = if (weekDayNumber == 0) 7 else weekDayNumber
    return listOf(7).contains(weekDayIndex)
}

/**
 * Spells out a duration in seconds as comma-separated day, hour, minute and second parts, leaving
 * out zero parts. Example: 90061 gives 1 day, 1 hour, 1 minute and 1 second; 0 gives the
 * zero-minutes plural.
 */
fun Context.formatDuration(duration: Int): String {
    val days = duration / 86400
    val hours = (duration % 86400) / 3600
    // duration % 3600 keeps only the part below an hour, so hours are not counted again as
    // minutes.
    val minutes = (duration % 3600) / 60
    val seconds = duration % 60

    val timeStringBuilder = StringBuilder()

    if (days > 0) {
        val daysString = String.format(resources.getQuantityString(R.plurals.days, days, days))
        timeStringBuilder.append("$daysString, ")
    }

    if (hours > 0) {
        val hoursString = String.format(resources.getQuantityString(R.plurals.hours, hours, hours))
        timeStringBuilder.append("$hoursString, ")
    }

    if (minutes > 0) {
        val minutesString = String.format(resources.getQuantityString(R.plurals.minutes, minutes, minutes))
        timeStringBuilder.append("$minutesString, ")
    }

    if (seconds > 0) {
        val secondsString = String.format(resources.getQuantityString(R.plurals.seconds, seconds, seconds))
        timeStringBuilder.append(secondsString)
    }

    // trim drops the trailing space and trimEnd the trailing comma left when seconds are zero,
    // e.g. 3660 ends after the minute part.
    return timeStringBuilder.toString().trim().trimEnd(',').ifEmpty {
        String.format(resources.getQuantityString(R.plurals.minutes, 0, 0))
    }
}

/**
 * Opens the add-task screen for today at the default start, with useEndTime false so a start past
 * 23:00 stays on today.
 */
fun Context.openAddTaskActivity() {
    val dayCode = AppHelpers.todayDayCode()
    Intent(applicationContext, EasyAddTaskActivity::class.java).apply {
        val defaultStartTs = getDefaultStartTs(dayCode, false)

        putExtra("new_event_start_ts", defaultStartTs)
        // NEW_TASK is needed because the caller may be a non-activity context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(this)
    }
}

/**
 * Simple class name of the activity, e.g. "ui.MainActivity" gives "MainActivity"; empty for
 * non-activity contexts.
 */
val Context.activityShortName: String
    get() = if (this is Activity) {
        localClassName.substring(localClassName.lastIndexOf(".") + 1)
    } else {
        ""
    }




/**
 * With "allow_creating_tasks" on (the default) the user first picks an item type; otherwise the
 * add-task screen opens directly.
 */
fun Context.openNewEventScreen() {
    val defaultTab = preferences.prefs.getBoolean("allow_creating_tasks", true)

    if (defaultTab) {
        Intent(this, EasyEventTypePickerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    } else {
        openAddTaskActivity()
    }
}

val Context.alarmManager: AlarmManager
    get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager



/**
 * As openAddTaskActivity for a chosen day; useEndTime true keeps a next-hour start that rolls into
 * the following day.
 */
fun Context.openAddTaskForDay(dayCode: String, useEndTime: Boolean) {
    Intent(applicationContext, EasyAddTaskActivity::class.java).apply {
        val defaultStartTs = getDefaultStartTs(dayCode, useEndTime)

        putExtra("new_event_start_ts", defaultStartTs)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(this)
    }
}

/**
 * The ids are what the reminder dialog stores. It multiplies them by 1440, taking id 4 as 7 days.
 */
fun Context.getReminderOptions(): ArrayList<RadioItem> {
    // Ids 0 to 4 in display order; showReminderDialog shows the title whose id equals the stored
    // SELECTED_DAY_BEFORE value.
    val reminderDayOptions = arrayListOf<RadioItem>()

    reminderDayOptions.add(RadioItem(0, getString(R.string.on_the_event_day)))
    reminderDayOptions.add(RadioItem(1, getString(R.string._1_day_before)))
    reminderDayOptions.add(RadioItem(2, getString(R.string._2_days_before)))
    reminderDayOptions.add(RadioItem(3, getString(R.string._3_days_before)))
    reminderDayOptions.add(RadioItem(4, getString(R.string._1_week_before)))
    return reminderDayOptions
}

/**
 * Shows the reminder for an event: for repeating events it first moves to the latest occurrence
 * whose reminders are already due, then builds the tap intent and the text, starts the overlay
 * when no full-screen alarm is set, and hands posting to EventNotificationTask.
 */
fun Context.showEventReminder(
    originalEvent: Event
) {

    // Works on a copy, so the caller's event is never reassigned; later occurrences replace the
    // copy only.
    var eventCopy = originalEvent.copy()

    val newCurrent = AppUtils.getCurrentTimeSeconds()

    // All-day events count from the start of their day.
    val occurrenceTs = if (eventCopy.getIsAllDay()) {
        AppHelpers.startOfDayEpochSeconds(
            AppHelpers.dayCodeFromSeconds(eventCopy.startTS)
        )
    } else {
        eventCopy.startTS
    }

    // For repeating events pick the latest occurrence whose reminder is already due
    if (eventCopy.repeatInterval != 0 && occurrenceTs - eventCopy.reminder1Minutes * 60 < newCurrent) {
        // Only reminder1Minutes decides whether to search; occurrences from a week back to a year
        // ahead are fetched synchronously for the same reminder notification id.
        val occurrences = getEventRepository().getEventsSync(
            newCurrent - 604800,
            newCurrent + 31536000,
            eventCopy.getReminderNotificationId()
        )

        // Walks occurrences in the order returned, keeping each whose earliest reminder (largest
        // offset) is not in the future and stopping at the first that is. Example: now 1000000,
        // start 1003600 and largest reminder 60 give 1000000, not after now, so that occurrence is
        // kept.
        for (occurrence in occurrences) {
            val occurrenceStartTs = if (occurrence.getIsAllDay()) {
                AppHelpers.startOfDayEpochSeconds(
                    AppHelpers.dayCodeFromSeconds(occurrence.startTS)
                )
            } else {
                occurrence.startTS
            }

            // -1 marks an unused reminder slot and is removed before the largest offset is taken.
            val activeReminders = listOf(
                occurrence.reminder3Minutes,
                occurrence.reminder2Minutes,
                occurrence.reminder1Minutes
            ).filter { it != -1 }

            if (occurrenceStartTs - activeReminders.max() * 60 > newCurrent) {
                break
            }
            eventCopy = occurrence
        }
    }

    // From Android 14 a full-screen intent also needs the system's permission, checked by
    // canUseFullScreenIntent; without it the reminder takes the normal notification path.
    val launchFullScreenAlarm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        eventCopy.fullScreenAlarm == 1 && notificationManager.canUseFullScreenIntent()
    } else {
        eventCopy.fullScreenAlarm == 1
    }

// Create intent for the notification
    val pendingIntent = createEventPendingIntent(applicationContext, eventCopy, launchFullScreenAlarm)

// Format the start and end times
    val startTime = AppHelpers.formatTimeMillis(applicationContext, eventCopy.startTS)
    // Both times use the same formatter, so equal start and end show as one time below.
    val endTime = AppHelpers.formatTimeMillis(applicationContext, eventCopy.endTS)

    val startDate = AppHelpers.localDateFromSeconds(eventCopy.startTS)

// No date prefix for today, "Tomorrow" for tomorrow, the date otherwise
    val dateText = when (startDate) {
        // Empty for today, so the trim of content drops the leading space; days after tomorrow get
        // the short day label and a comma.
        LocalDate.now() -> ""
        LocalDate.now().plusDays(1) -> getString(R.string.tomorrow)
        else -> AppHelpers.formatDayLabelShort(
            this,
            AppHelpers.dayCodeFromSeconds(eventCopy.startTS)
        ) + ","
    }

// Prepare the time text
    val timeText = when {
        eventCopy.getIsAllDay() -> getString(R.string.all_day)
        // En dash between start and end.
        startTime != endTime -> "$startTime \u2013 $endTime"
        else -> startTime
    }

// Date, time and either the location or the description
    val content = "$dateText $timeText ${
        if (preferences.replaceDescription) eventCopy.location else eventCopy.description
    }".trim()

    // The overlay depends on the event's setting, not on launchFullScreenAlarm. It runs on the main
    // thread, which window changes need, apart from the notification.
    if (eventCopy.fullScreenAlarm != 1) {
        GlobalScope.launch(Dispatchers.Main) {
            EventOverlayShower(
                context = this@showEventReminder,
                originalEvent = eventCopy
            )
        }
    }

// Create and send the notification; its id is event.id.toInt(), the one cancelNotification uses
    AppUtils.launchInScope {
        EventNotificationTask(eventCopy, this@showEventReminder, pendingIntent, content, launchFullScreenAlarm).run()
    }
}

/**
 * Each access builds a new AppPreferences on the application context; nothing is cached here, so
 * code reading several keys constructs several wrappers.
 */
val Context.preferences: AppPreferences
    get() = AppPreferences(applicationContext)

/**
 * Sets the global settingsScreenOpened flag before opening the system notification settings for
 * this app; the literal action and extra are those of Settings.ACTION_APP_NOTIFICATION_SETTINGS
 * and Settings.EXTRA_APP_PACKAGE.
 */
fun FragmentActivity.openNotificationSettings() {
    GlideGlobalSettings.settingsScreenOpened = true
    val i = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
    i.putExtra("android.provider.extra.APP_PACKAGE", packageName)
    startActivity(i)
}

/**
 * A new PrefsStore per access.
 */
val Context.displayPrefs: PrefsStore
    get() = PrefsStore(this)

/**
 * Calls rowHandler once for each row with the cursor positioned on it; the cursor closes when the
 * loop ends, so the handler must copy values out rather than keep the cursor. A null cursor or no
 * rows means no calls.
 */
fun Context.queryContentResolver(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    showError: Boolean = false,
    rowHandler: (Cursor) -> Unit
) {
    try {
        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { c ->
            if (c.moveToFirst()) {
                do {
                    rowHandler(c)
                } while (c.moveToNext())
            }
        }
    } catch (e: Exception) {
        // Any exception, from the query or from rowHandler, ends the loop and is swallowed, with
        // an error toast only when showError is true; rows handled before the failure stay
        // handled.
        if (showError) {
            showErrorToast(e)
        }
    }
}

/**
 * Decodes an asset into a Bitmap; a missing asset gives null through the IOException, undecodable
 * data gives null from decodeStream.
 */
fun Context.loadBitmapFromAssets(filePath: String): Bitmap? {
    return try {
        // Access the assets folder directly
        val assetManager = assets
        val inputStream: InputStream = assetManager.open(filePath)

        // Decode the input stream into a Bitmap
        BitmapFactory.decodeStream(inputStream)
    } catch (e: IOException) {
        null
    }
}

/**
 * Runs a CalDAV refresh through launchInScope only when caldavSync is on; when it is off callback
 * is never invoked.
 */
fun Context.syncCalDAVCalendars(showToasts: Boolean, callback: () -> Unit) {
    if (preferences.caldavSync) {
        AppUtils.launchInScope {
            getCalDavHelper().refreshCalendars(showToasts, true, callback)
        }
    }
}

/**
 * 70 percent of the display height in pixels, truncated: 2400 gives 1680.
 */
val Context.dialogMaxHeight: Int
    get() = (resources.displayMetrics.heightPixels * 0.7).toInt()

/**
 * Requests an expedited system sync for every distinct account owning one of the CalDAV calendars
 * in ids; HashSet keeps one Account per name and type, so three calendars of one account cause one
 * request.
 */
fun Context.refreshCalDAVCalendars(ids: String, forceSync: Boolean) {
    val uri = CalendarContract.Calendars.CONTENT_URI
    val accounts = HashSet<Account>()
    val calendars = calDavHelper.getCalDAVCalendars(ids, forceSync)
    for (calendar in calendars) {
        accounts.add(Account(calendar.accountName, calendar.accountType))
    }

    val extras = Bundle()
    // "expedited" and "force" are the values of ContentResolver.SYNC_EXTRAS_EXPEDITED and
    // SYNC_EXTRAS_MANUAL; force is added only when forceSync is true.
    extras.putBoolean("expedited", true)
    if (forceSync) {
        extras.putBoolean("force", true)
    }

    for (account in accounts) {
        // The calendar provider's authority selects which sync adapter runs for the account.
        ContentResolver.requestSync(account, uri.authority, extras)
    }
}

val Context.calDavHelper: ColorConverter
    get() = ColorConverter(this)

/**
 * Moves a due reminder: cancels the pending alarm, schedules a new one snoozeMinutes from now
 * without a toast, and removes the visible notification. A null event does nothing.
 */
fun Context.snoozeEvent(event: Event?, snoozeMinutes: Int) {
    if (event != null) {
        cancelReminderBroadcast(event.id!!)
        // snoozeMinutes * 60000 is Int arithmetic before the Long addition, exact up to 35791
        // minutes; 10 minutes add 600000 ms.
        applicationContext.scheduleReminder(System.currentTimeMillis() + snoozeMinutes * 60000, event, false)
        cancelNotification(event.id!!)
    }
}

val Context.adsConfig: AdsConfig
    get() = AdsConfig(applicationContext)

/**
 * Cancels the CalDAV sync alarm, then with enable re-arms it as a repeating wake-up alarm every
 * 120 minutes, the first one 120 minutes from now. The fixed request code 10000 ties cancel and
 * set to the same PendingIntent, so re-enabling never stacks alarms.
 */
fun Context.scheduleCalDavSync(enable: Boolean) {
    val syncIntent = Intent(applicationContext, EasyCalDAVSyncReceiver::class.java)
    val pendingIntent = PendingIntent.getBroadcast(applicationContext, 10000, syncIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    val alarmManager = alarmManager
    alarmManager.cancel(pendingIntent)

    if (enable) {
        val minute = 60 * 1000L
        val interval = 120 * minute
        try {
            // setRepeating is inexact from Android 4.4 on, so the system may shift each run;
            // errors are ignored.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent)
        } catch (ignore: Exception) {
        }
    }
}

fun Context.getTaskDao() = CompatShim.getInstance(applicationContext).taskDao()


/**
 * Arms one alarm broadcast to EasyNotificationReceiver one second after notifyAtMillis. Times
 * already past only show the optional "saving" toast. The request code is event.id.toInt(), so a
 * new call for the same event replaces its earlier alarm.
 */
fun Context.scheduleReminder(notifyAtMillis: Long, event: Event, showToast: Boolean) {
    // Use System.currentTimeMillis() to get the current time since epoch
    val currentTime = System.currentTimeMillis()

    // Check if the target time is in the past
    if (notifyAtMillis < currentTime) {
        if (showToast) {
            showToastResource(R.string.saving)
        }
        // Skip setting the alarm since the time is in the past
        return
    }

    // Add 1 second (1000 milliseconds) to the alarm time
    val adjustedTargetTime = notifyAtMillis + 1000

    if (showToast) {
        // Example: now 1000000 ms and target 1600000 give 1601000 after the extra second, so 601
        // seconds, shown as 10 minutes and 1 second via formatDuration.
        val timeUntil = (adjustedTargetTime - currentTime) / 1000
        val text = String.format(getString(R.string.time_remaining), formatDuration(timeUntil.toInt()))
        showMessage(Toast.LENGTH_SHORT, text)
    }

    val intent = Intent(this, EasyNotificationReceiver::class.java)
    intent.putExtra("event_id", event.id)
    intent.putExtra("event_occurrence_ts", event.startTS)
    val pendingIntent = PendingIntent.getBroadcast(this, event.id!!.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    val alarmManager = alarmManager
    // Set the alarm to start at the adjusted target time
    try {
        // Exact alarms need permission from Android 12 on
        val sdkInt = Build.VERSION.SDK_INT
        // && binds tighter than ||: exact alarms are used below Android 12, and on Android 12 or
        // later only when canScheduleExactAlarms allows them.
        if (sdkInt >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms() || sdkInt < Build.VERSION_CODES.S) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                adjustedTargetTime,
                pendingIntent
            )
        } else {
            // Without that permission the alarm is inexact but still fires in Doze.
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                adjustedTargetTime,
                pendingIntent
            )
        }
    } catch (e: Exception) {
        // Any failure to set the alarm is shown as an error toast, not thrown.
        showErrorToast(e)
    }
}


/**
 * Arms the next reminder of an event. Only type 0 reminders count, offsets are taken in reverse
 * stored order in seconds, and since scheduleReminder keys alarms by event id, at most one alarm
 * stays pending per event.
 */
fun Context.scheduleEventReminders(event: Event, showToasts: Boolean) {
    val reminders = event.reminders.filter { it.type == 0 }
    // With no matching reminders nothing is scheduled and nothing is cancelled; an existing alarm
    // stays.
    if (reminders.isEmpty()) {
        if (showToasts) {
            showToastResource(R.string.saving)
        }
        return
    }

    val now = AppUtils.getCurrentTimeSeconds()
    // Example: stored reminders of 60 and 10 minutes give offsets 600 then 3600.
    val reminderOffsets = reminders.reversed().map { it.minutes * 60 }
    val isTask = event.isTask

    // All-day events are scheduled from eventStartTS directly, without a repository lookup;
    // completed all-day tasks get no reminder.
    if (event.getIsAllDay()) {
        if (isTask && event.isTaskCompleted) {
            return
        }

        for (reminderOffset in reminderOffsets) {
            // The first offset whose time is still ahead wins. With offsets 3600, 600 and start
            // 10000: now 5000 picks 6400; now 7000 skips 6400 and picks 9400; now 9500 schedules
            // nothing.
            if (event.eventStartTS - reminderOffset > now) {
                scheduleReminder((event.eventStartTS - reminderOffset) * 1000L, event, showToasts)
                return
            }
        }
    } else {
        // Looks one year ahead and schedules for the first occurrence that still has a future
        // reminder. Completed task occurrences are skipped.
        getEventRepository().fetchEvents(
            now,
            now + 31536000,
            event.getReminderNotificationId(),
            false,
            callback = ReminderNotifier(isTask, reminderOffsets, now, this, showToasts)
        )
    }
}


/**
 * Lists one Attendee per email row in contacts, with column data1 as the address, skipping rows
 * where it is null; errors give an empty or partial list.
 */
fun Context.getEmailAddresses(): ArrayList<Attendee> {
    val emails = ArrayList<Attendee>()
    val uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI
    val projection = arrayOf(
        "contact_id",
        "data1",
        "data1"
    )

    queryContentResolver(uri, projection, null, null, false) { cursor ->
        cursor.getString(cursor.getColumnIndex("data1"))?.let { emails.add(Attendee(cursor.getInt(cursor.getColumnIndex("contact_id")), "", it, 0, "", false, 0)) }
    }
    return emails
}

/**
 * Turns events into the flat list an event list shows: month headers, day headers and ListEvent
 * rows in time order, with an optional ad entry.
 */
fun Context.getEventListItems(
    events: List<Event>,
    hideDivider: Boolean = true,
    listItemsSize: Int = 1,
    shouldFilter: Boolean = false
): ArrayList<Any> {
    val listItems = ArrayList<Any>(events.size)
    val replaceDescription = preferences.replaceDescription

    // Ordered by start, end, title, then location or description to match what replaceDescription
    // shows.
    val sorted = events.sortedWith(
        compareBy<Event> { it.startTS }
            .thenBy { it.endTS }
            .thenBy { it.title }
            .thenBy { if (replaceDescription) it.location else it.description }
    ).toMutableList()
    val now = AppUtils.getCurrentTimeSeconds()
    val currentDay = AppHelpers.dayCodeFromSeconds(now)

    // Insert an ad entry after the first upcoming event when there is none yet
    if (shouldFilter && sorted.isNotEmpty() && isNetworkAvailable() && adsConfig.isListAdEnabled()) {
        // Reached only when shouldFilter is set, the list is not empty, the network is up and list
        // ads are on; an existing type-2 entry blocks a second insert.
        if (sorted.firstOrNull { it.type == 2 } == null) {
            val upcomingEvents = sorted.filter { it.startTS >= DateTime.now().millis / 1000L }
            if (upcomingEvents.isNotEmpty()) {
                val firstUpcoming = upcomingEvents[0]
                // The copy goes right after the first event starting now or later; indexOf finds
                // the first element equal to it.
                sorted.add(sorted.indexOf(firstUpcoming) + 1, firstUpcoming.copyAdsEvent())
                NativeAds.refreshEventListNativeAd(this)
            }
        }
    }

    // Track the last month and day processed
    var lastMonthHeader = ""
    var lastDayHeader = ""


    for (event in sorted) {
        val dayCode = AppHelpers.dayCodeFromSeconds(event.startTS)

        // listItemsSize 0 turns month headers off.
        if (listItemsSize != 0) {
            val monthName = AppHelpers.formatMonthDayLabel(this, dayCode)
            // A month header is added whenever the label differs from the previous one, so sorting
            // keeps each month to a single header.
            if (monthName != lastMonthHeader) {
                listItems.add(ListSectionMonth(monthName, dayCode))
                lastMonthHeader = monthName
            }
        }

        // Add day header if it's a new day and hideDivider is true
        if (dayCode != lastDayHeader && hideDivider) {
            // Day headers appear only when hideDivider is true.
            val dayHeader = AppHelpers.formatDayFullName(dayCode)
            val isToday = dayCode == currentDay
            // The last flag is true for a day before today whose first listed event started before
            // now.
            val day = ListSectionDay(dayHeader, dayCode, isToday, !isToday && event.startTS < now)
            listItems.add(day)
            lastDayHeader = dayCode
        }

        // Each event, an inserted ad copy included, becomes a ListEvent that also holds the Event
        // itself.
        val eventListItem = ListEvent(
            event.getReminderNotificationId(),
            event.startTS,
            event.endTS,
            event.title,
            event.description,
            event.getIsAllDay(),
            event.color,
            event.location,
            event.isPastEvent,
            event.repeatInterval > 0,
            event.isTask,
            event.isTaskCompleted,
            event.isAttendeeInviteDeclined,
            event
        )
        listItems.add(eventListItem)
    }
    return listItems
}

/**
 * Circle icons for the checkbox, both tinted white or black depending on whether
 * isTrueContrastColor holds for the theme background.
 */
fun Context.setCheckboxDrawable(checkbox: AppCompatCheckBox) {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_checked), // checked
        intArrayOf(-android.R.attr.state_checked) // unchecked
    )

    // VectorDrawableCompat.create returns null when the resource cannot be inflated, and !! then
    // throws.
    val uncheckedDrawable = VectorDrawableCompat.create(resources, R.drawable.outline_circle_24, null)!!
    val checkedDrawable = VectorDrawableCompat.create(resources, R.drawable.baseline_check_circle_24, null)!!

    val contrastColor = ColorResources.getBackgroundColor(this).isTrueContrastColor()
    val fillColor = if (contrastColor) Color.WHITE else Color.BLACK

    uncheckedDrawable.tint(fillColor)
    checkedDrawable.tint(fillColor)

    val drawables = arrayOf<Drawable>(checkedDrawable, uncheckedDrawable)
    val stateListDrawable = StateListDrawable()
    // The checked and unchecked specs exclude each other, so each state draws exactly one of the
    // two drawables.
    stateListDrawable.addState(states[0], drawables[0])
    stateListDrawable.addState(states[1], drawables[1])

    checkbox.buttonDrawable = stateListDrawable
}

fun Context.getEventTypeDao() = CompatShim.getInstance(applicationContext).eventTypeDao()


/**
 * Square checkbox icons in their resource colors, without tinting.
 */
fun Context.setCheckBoxStyle(checkbox: CheckBox) {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_checked), // checked
        intArrayOf(-android.R.attr.state_checked) // unchecked
    )

    val uncheckedDrawable = VectorDrawableCompat.create(resources, R.drawable.square_checkbox_unchecked, null)!!
    val checkedDrawable = VectorDrawableCompat.create(resources, R.drawable.square_checkbox_checked, null)!!

    val colors = arrayOf<Drawable>(checkedDrawable, uncheckedDrawable)
    val stateListDrawable = StateListDrawable()
    stateListDrawable.addState(states[0], colors[0])
    stateListDrawable.addState(states[1], colors[1])

    checkbox.buttonDrawable = stateListDrawable
}

/**
 * Sub-task and task-completion updates go through eventDao.
 */
fun Context.getSubTaskDao() = CompatShim.getInstance(applicationContext).eventDao()

/**
 * Circle icons where only the checked one takes the theme's primary color; the unchecked keeps its
 * resource color.
 */
fun Activity.setActivityCheckboxStyle(checkbox: CustomAppCompatCheckbox) {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_checked), // checked
        intArrayOf(-android.R.attr.state_checked) // unchecked
    )

    val uncheckedDrawable = VectorDrawableCompat.create(resources, R.drawable.outline_circle_24, null)!!
    val checkedDrawable = VectorDrawableCompat.create(resources, R.drawable.baseline_check_circle_24, null)!!

    // Use the primary color for the checked state
    val primaryColor = ColorResources.getPrimaryColor(this)

    checkedDrawable.tint(primaryColor)

    val drawables = arrayOf<Drawable>(checkedDrawable, uncheckedDrawable)
    val stateListDrawable = StateListDrawable()
    stateListDrawable.addState(states[0], drawables[0])
    stateListDrawable.addState(states[1], drawables[1])

    checkbox.buttonDrawable = stateListDrawable
}

/**
 * A new EventRepository per call.
 */
fun Context.getEventRepository(): EventRepository {
    return EventRepository(this)
}

/**
 * The callback receives the chosen day offset times 1440 minutes, less the picked minute of the
 * day, and the day choice is kept in SELECTED_DAY_BEFORE.
 */
fun Activity.showReminderDialog(callback: ((newReminders: Int) -> Unit)) {
    // Lets the OK handler dismiss the dialog; set only once showStyledDialog reports it.
    var dialog: AlertDialog? = null
    val layout = AllDayEventReminderDialogBinding.inflate(LayoutInflater.from(this), null, false)
    // The IntRef is handed to ClickHandler as the same object, so a day choice made there is what
    // the OK handler reads.
    val selectedDayBefore = kotlin.jvm.internal.Ref.IntRef().apply { element = preferences.prefs.getInt("SELECTED_DAY_BEFORE", 0) }
    // Drops whole days from the stored offset, e.g. 2460 minutes give 147600 % 86400 = 61200
    // seconds. Kotlin's % keeps the sign, so same-day offsets stay negative.
    val allDayReminderSeconds = preferences.allDayReminderMinutes * 60 % 86400
    // A positive offset counts back from the next midnight: 61200 seconds are 1020 minutes,
    // leaving 420, so 07:00. A zero or negative one counts forward from midnight: -32400 gives
    // 09:00.
    var alertTime: Long = if (allDayReminderSeconds > 0) {
        // Minute of the day that is left after the reminder offset
        val minuteOfDay = 1440 - allDayReminderSeconds / 60
        DateTime()
            .withTime(minuteOfDay / 60, minuteOfDay % 60, 0, 0)
            .millis
    } else {
        // Adjust the time by applying the offset in seconds
        DateTime()
            .withTime(0, 0, 0, 0)
            .plusSeconds((-allDayReminderSeconds))
            .millis
    }
    // Theme text colors go to the layout and both arrow icons.
    ColorResources.updateTextColors(this, layout.llMain)

    layout.ivArrowOne.setColorFilter(ColorResources.getTextColor(this))
    layout.ivArrowTwo.setColorFilter(ColorResources.getTextColor(this))
    // Set the text for the current reminder option
    getReminderOptions().forEach { option ->
        if (option.id == selectedDayBefore.element) {
            // If no option matches the stored id, the label keeps its layout text.
            layout.txtReminderDate.text = option.title
        }
    }
    // Tint the icons of both TextViews
    (layout.txtReminderTime.compoundDrawables + layout.txtReminderDate.compoundDrawables).forEach { drawable ->
        drawable?.colorFilter = PorterDuffColorFilter(ColorResources.getTextColor(this), PorterDuff.Mode.SRC_IN)
    }
    // Prepare Calendar for time setting
    val c = Calendar.getInstance()
    // The Calendar starts at the computed alert time so the time picker opens there.
    c.timeInMillis = alertTime
    val minute = c.get(Calendar.MINUTE)

    val hour24 = c.get(Calendar.HOUR_OF_DAY)
    val calendar = DateTime().withHourOfDay(hour24).withMinuteOfHour(minute).toDateTime()
    layout.txtReminderTime.text = AppHelpers.formatTime(this, calendar)
    // Set click listeners for dialog options
    layout.reminderDateLayout.setOnClickListener(com.dalvodex.card.activity.ClickHandler(this, selectedDayBefore, layout, 10))
    layout.reminderTimeLayout.setOnClickListener {
        // The picker writes hour and minute into the same Calendar, so reopening it starts from
        // the last pick; 24-hour mode follows use24HourFormat.
        TimePickerDialog(this, { _, hourOfDay, minuteOfHour ->
            c.set(Calendar.HOUR_OF_DAY, hourOfDay)
            c.set(Calendar.MINUTE, minuteOfHour)
            alertTime = c.timeInMillis
            layout.txtReminderTime.text = AppHelpers.formatTime(this, DateTime(alertTime))
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), preferences.use24HourFormat).show()
    }
// Build and show the main dialog
    val builder = newAlertDialogBuilder().apply {
        setPositiveButton(R.string.ok) { _, _ ->
            callback.invoke((if (selectedDayBefore.element == 4) 7 else selectedDayBefore.element).times(60*24) - DateTime(alertTime).minuteOfDay)
            dialog?.dismiss()
        }
        setNegativeButton(R.string.cancel, null)
    }
    // The callback hands back the created dialog so the OK handler can dismiss it.
    showStyledDialog(layout.root, builder) { alertDialog ->
        dialog = alertDialog
    }

}

/**
 * Long toast with the exception's toString filled into the error string.
 */
fun Context.showErrorToast(e: Exception) {
    val msg = String.format(getString(R.string.error), e.toString())
    showMessage(Toast.LENGTH_LONG, msg)
}

/**
 * DateTime.toString gives ISO-8601 text with offset.
 */
fun Context.getWeekStartString(date: DateTime): String {
    return getWeekStart(date).toString()
}

/**
 * Loads today's events, start to end of the day in epoch seconds, into an ItemCountCallback with a
 * fresh counter.
 */
fun Context.reloadWeekEvents() {
    val todayCode = AppHelpers.todayDayCode()
    val dayStart = AppHelpers.startOfDayEpochSeconds(todayCode)
    val dayEnd = AppHelpers.endOfDayEpochSeconds(todayCode)
    getEventRepository().getEvents(dayStart, dayEnd, ItemCountCallback(kotlin.jvm.internal.Ref.IntRef(), this))
}

/**
 * Start of the week containing date, at midnight. Example: first day 7 and a Wednesday (3): 7 is
 * later than 3, so the week before is taken and set to its Sunday, the Sunday just before; first
 * day 1 gives that week's Monday.
 */
fun Context.getWeekStart(date: DateTime): DateTime {
    var result = date.withTimeAtStartOfDay()
    var startWeekWithCurrentDay = preferences.prefs.getBoolean("start_week_with_current_day", false)
    // With "start_week_with_current_day" the week starts at date itself.
    if (startWeekWithCurrentDay)
        return result

    var startWeekFrom = preferences.firstDayOfWeek
    val day = result.dayOfWeek
    if (day != startWeekFrom) {
        if (startWeekFrom < day) {
            // withDayOfWeek moves within Joda's Monday-based week.
            result = result.withDayOfWeek(startWeekFrom)
        } else {
            result = result.minusWeeks(1).withDayOfWeek(startWeekFrom)
        }
    }
    return result
}


/**
 * Resource-id form of showMessage, usable off the main thread.
 */
fun Context.showToastResource(messageResId: Int, length: Int = Toast.LENGTH_SHORT) {
    val message = getString(messageResId)
    showMessage(length, message)
}

/**
 * Minutes to seconds for formatReminderText; -1 passes unchanged so it still means no reminder,
 * while 15 becomes 900.
 */
fun Context.formatReminderOffset(
    minutes: Int,
    hours: Boolean = true,
    daysBefore: Boolean = false
): String {
    val seconds = if (minutes == -1) minutes else minutes * 60
    return formatReminderText(seconds, hours, daysBefore)
}

/**
 * Text for a reminder offset in seconds. With daysBefore (all-day events) values between -86400
 * and 0 are a time on the event day and other values are days before at a time of day; otherwise
 * the value is shown in the largest whole unit. hours picks the "_before" plurals over the "by_"
 * ones.
 */
fun Context.formatReminderText(
    seconds: Int,
    hours: Boolean,
    daysBefore: Boolean
): String {
    return when {
        // All-day event reminders, relative to the event day
        daysBefore -> {
            when {
                // On the event day, time given as negative seconds (like -3600)
                seconds < 0 && seconds > -86400 -> {
                    // -32400 gives 540 minutes, so 9 and 0 in 24-hour form.
                    val minutes = -seconds / 60
                    if (preferences.use24HourFormat) {
                        getString(R.string.formatter_one_the_event_day_at).format(
                            minutes / 60,    // Full hour
                            minutes % 60,    // Minute part
                            ""               // No AM/PM
                        )
                    } else {
                        val totalHours = minutes / 60
                        val minutePart = minutes % 60
                        val hourOfDay = totalHours % 24
                        val amPm = if (hourOfDay < 12) "AM" else "PM"
                        // 12-hour form maps hour 0 to 12 AM and hour 13 to 1 PM.
                        val hour12 = (hourOfDay % 12).let { if (it == 0) 12 else it }
                        getString(R.string.formatter_one_the_event_day_at).format(
                            hour12,
                            minutePart,
                            amPm
                        )
                    }
                }

                else -> {
                    // Whole days plus one: 61200 gives 1 and 579600 gives 7.
                    val totalDays = (seconds + 86400) / 86400
                    if (totalDays > 0) {
                        // Days or weeks before the event, at a time of day
                        val datePart: String = if (totalDays >= 7) {
                            // From 7 days on the count is shown in whole weeks, truncated: 7 to 13
                            // days all read as 1 week.
                            val quantityRes = if (hours) R.plurals.weeks_before else R.plurals.by_weeks
                            resources.getQuantityString(quantityRes, totalDays / 7, totalDays / 7)
                        } else {
                            val quantityRes = if (hours) R.plurals.days_before else R.plurals.by_days
                            resources.getQuantityString(quantityRes, totalDays, totalDays)
                        }

                        // % and / share precedence and run left to right: 61200 gives 1440 - 1020
                        // = 420, i.e. 07:00.
                        val minutes = 1440 - seconds % 86400 / 60
                        val timePart = if (preferences.use24HourFormat) {
                            getString(R.string.formatter_time).format(
                                minutes / 60,
                                minutes % 60,
                                ""
                            )
                        } else {
                            val hourOfDay = minutes / 60 % 24
                            val amPm = if (hourOfDay < 12) "AM" else "PM"
                            val hour12 = (hourOfDay % 12).let { if (it == 0) 12 else it }
                            getString(R.string.formatter_time).format(
                                hour12,
                                minutes % 60,
                                amPm
                            )
                        }

                        "$datePart $timePart"
                    } else {
                        // Reached for offsets at or below -86400.
                        val minutes = seconds / 60
                        if (preferences.use24HourFormat) {
                            getString(R.string.formatter_one_the_event_day_at).format(
                                minutes / 60,
                                minutes % 60,
                                ""
                            )
                        } else {
                            val hourOfDay = minutes / 60 % 24
                            val amPm = if (hourOfDay < 12) "AM" else "PM"
                            val hour12 = (hourOfDay % 12).let { if (it == 0) 12 else it }
                            getString(R.string.formatter_one_the_event_day_at).format(
                                hour12,
                                minutes % 60,
                                amPm
                            )
                        }
                    }
                }
            }
        }

        // Non-relative reminders
        else -> {
            when (seconds) {
                // 0 means at the start and -1 means no reminder.
                0 -> getString(R.string.at_start)
                -1 -> getString(R.string.no_reminder)
                else -> when {
                    // Same on-the-day time handling as in the daysBefore branch.
                    seconds < 0 && seconds > -86400 -> {
                        val minutes = -seconds / 60
                        if (preferences.use24HourFormat) {
                            getString(R.string.formatter_one_the_event_day_at).format(
                                minutes / 60,
                                minutes % 60,
                                ""
                            )
                        } else {
                            val isPm = (minutes / 60 % 24) >= 12
                            val hour12 = (minutes / 60 % 12).let { if (it == 0) 12 else it }
                            getString(R.string.formatter_one_the_event_day_at).format(
                                hour12,
                                minutes % 60,
                                if (isPm) "PM" else "AM"
                            )
                        }
                    }

                    // The largest unit that divides exactly wins: 7200 gives 2 hours, 5400 gives
                    // 90 minutes, 90 gives 90 seconds.
                    seconds % 31536000 == 0 -> {
                        val resId = if (hours) R.plurals.years_before else R.plurals.by_years
                        resources.getQuantityString(resId, seconds / 31536000, seconds / 31536000)
                    }
                    seconds % 2592000 == 0 -> {
                        val resId = if (hours) R.plurals.months_before else R.plurals.by_months
                        resources.getQuantityString(resId, seconds / 2592000, seconds / 2592000)
                    }
                    seconds % 604800 == 0 -> {
                        val resId = if (hours) R.plurals.weeks_before else R.plurals.by_weeks
                        resources.getQuantityString(resId, seconds / 604800, seconds / 604800)
                    }
                    seconds % 86400 == 0 -> {
                        val resId = if (hours) R.plurals.days_before else R.plurals.by_days
                        resources.getQuantityString(resId, seconds / 86400, seconds / 86400)
                    }
                    seconds % 3600 == 0 -> {
                        val resId = if (hours) R.plurals.hours_before else R.plurals.by_hours
                        resources.getQuantityString(resId, seconds / 3600, seconds / 3600)
                    }
                    seconds % 60 == 0 -> {
                        val resId = if (hours) R.plurals.minutes_before else R.plurals.by_minutes
                        resources.getQuantityString(resId, seconds / 60, seconds / 60)
                    }
                    else -> {
                        val resId = if (hours) R.plurals.seconds_before else R.plurals.by_seconds
                        resources.getQuantityString(resId, seconds, seconds)
                    }
                }
            }
        }
    }
}

/**
 * Toasts are made on the main thread: called there directly, otherwise posted to the main looper.
 * Exceptions on the calling thread are ignored.
 */
fun Context.showMessage(length: Int, msg: String) {
    try {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // It's on the main thread
            showToast(length, msg)
        } else {
            // It's not on the main thread
            Handler(Looper.getMainLooper()).post {
                // The posted call runs later, so an Activity that finishes in between is caught by
                // showToast's finishing check.
                showToast(length, msg)
            }
        }
    } catch (ignored: Exception) {
    }

}
