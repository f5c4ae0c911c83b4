package app.datastore

import android.database.sqlite.SQLiteOpenHelper
import android.provider.Settings
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.k1_2
import androidx.room.k0_2

import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.activities.EasyDefaultNotificationRingtoneActivity
import com.example.easycalendar.activities.EasyEventTypePickerActivity
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasyNotificationHelpActivity
import com.example.easycalendar.activities.EasyPermissionActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.activities.EasySnoozeReminderActivity
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.activities.EasyWhatNewActivity
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.activities.MoreAppsActivity
import com.example.easycalendar.activities.OverlayPermissionActivity
import com.example.easycalendar.callSDK.CallerCustomizeActivity
import com.example.easycalendar.views.CustomMonthView
import com.example.easycalendar.views.CustomMonthViewWrapper
import com.example.easycalendar.views.CustomSeekBar

import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout

import app.datastore.j0_2

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.time.AbstractLongTimeSource

import app.adapters.AppsListAdapter
import bindings.WidgetConfigBinding
import caller.CallerCustomizeController
import app.dialogs.EventTypePickerDialog
import app.calendar.actions.ContextExtensionsKt
import app.task.DaysPagerFragment
import app.calendar.ui.MonthsHolderFragment
import fragments.SeekBarFragment
import app.calendar.ui.WeekFragmentsHolder
import app.ui.MoreAppsHandler
import app.calendar.events.EventDetailFragment

/**
 * `() -> T` lambda shared by several call sites: [case] selects the body and [target] is the
 * object that body works on.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val case: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /** Bodies of the lambdas that return [Unit]. */
    fun invokeAction() {
        when (case) {
            5 -> EasyCalendarManageActivity.defaultCode(target as EasyCalendarManageActivity)
            6 -> EasyDefaultNotificationRingtoneActivity.defaultCode(target as EasyDefaultNotificationRingtoneActivity)
            7 -> {
                val activity = target as EasyEventTypePickerActivity
                activity.finish()
            }
            8 -> ContextExtensionsKt.openAppSettings(target as EasyNotificationHelpActivity)
            9 -> ContextExtensionsKt.openAppSettings(target as EasyPermissionActivity)
            10 -> EasySettingsActivity.defaultCalendar(target as EasySettingsActivity)
            11 -> {
                val activity = target as EasySnoozeReminderActivity
                activity.finish()
                // Called right after finish, this turns off the closing animation.
                activity.overridePendingTransition(0, 0)
            }
            12 -> EasyTaskManageActivity.sortTasks(target as EasyTaskManageActivity)
            16 -> {
                val activity = target as OverlayPermissionActivity
                // If the permission is already granted, the result is handled directly. Otherwise
                // it is requested.
                if (Settings.canDrawOverlays(activity)) {
                    activity.handleOverlayResult(false)
                } else {
                    activity.requestOverlayPermission()
                }
            }
            17 -> {
                org.greenrobot.eventbus.EventBus.getDefault().post("UPDATE")
                (target as EventDetailFragment).closeDialog()
            }
            19 -> {
                val dialog = target as EventTypePickerDialog
                // Both groups are emptied first, so the refresh starts from no radio views.
                dialog.localRadioGroup.removeAllViews()
                dialog.systemRadioGroup.removeAllViews()
                dialog.refreshEventTypes()
            }
            20 -> {
                val editText = target as AppCompatEditText
                // Moves the cursor to the end of the text.
                editText.setSelection(editText.text.toString().length)
            }
            // Cases 21 to 23 follow the same steps. The pending flag is cleared even when the
            // holder's activity is not an EasyMainActivity, and then nothing is refreshed.
            21 -> {
                val fragment = target as DaysPagerFragment
                fragment.hasPendingUpdate = false
                (fragment.activity as? EasyMainActivity)?.refresh()
                (fragment.activity as? EasyMainActivity)?.updateDateBadge()
            }
            22 -> {
                val fragment = target as MonthsHolderFragment
                fragment.hasPendingUpdate = false
                (fragment.activity as? EasyMainActivity)?.refresh()
                (fragment.activity as? EasyMainActivity)?.updateDateBadge()
            }
            23 -> {
                val fragment = target as WeekFragmentsHolder
                fragment.hasPendingUpdate = false
                (fragment.activity as? EasyMainActivity)?.refresh()
                (fragment.activity as? EasyMainActivity)?.updateDateBadge()
            }
            24 -> {
                val fragment = target as SeekBarFragment
                // A width of 0 means the bar has not been measured, so its layout width is left
                // unchanged. Otherwise its current width is fixed first so its size holds once
                // START_OF is removed.
                if ((fragment.binding.seekBar as CustomSeekBar).width != 0) {
                    (fragment.binding.seekBar as CustomSeekBar).layoutParams.width =
                        (fragment.binding.seekBar as CustomSeekBar).width
                }
                ((fragment.binding.seekBar as CustomSeekBar).layoutParams as RelativeLayout.LayoutParams)
                    .removeRule(RelativeLayout.START_OF)
            }
            25 -> {
                val wrapper = target as CustomMonthViewWrapper
                // Nothing runs while an update is in progress or when there are no days.
                // Dimensions are computed before the day views are added and the days are passed
                // on.
                if (!wrapper.isUpdating && wrapper.days.isNotEmpty()) {
                    wrapper.computeDimensions()
                    wrapper.addDayViews()
                    (wrapper.binding.monthView as CustomMonthView).updateDays(wrapper.days, wrapper.dayConfig)
                }
            }
            else -> {
                // This branch handles case 26 and any other value not listed. A target of another
                // type throws ClassCastException.
                val view = target as uc.d_2
                view.post(uc.a_2(view, 3))
            }
        }
    }

    /**
     * Cases 0 to 28 each have a body; any other value falls to the last branch. Case 26 is
     * forwarded to invokeAction, whose else branch handles it.
     */
    override fun invoke(): Any? {
        when (case) {
            0 -> return resolveFile()
            1 -> return resolveFile()
            2 -> return com.bumptech.glide.d_2.C(target as k1_2)
            3 -> return k0_2.`_access$createNewStatement`(target as k0_2)
            4 -> {
                val owner = target as n2.g_2
                val helper: SQLiteOpenHelper
                // The file is placed under noBackupFilesDir only when a name is set and owner.f is
                // true. Otherwise owner.c is passed as it is, even when null.
                if (owner.c != null && owner.f) {
                    val file = File(owner.b.noBackupFilesDir, owner.c)
                    helper = n2.f_2(owner.b, file.absolutePath, x3.c_2(null, 14), owner.d, owner.g)
                } else {
                    helper = n2.f_2(owner.b, owner.c, x3.c_2(null, 14), owner.d, owner.g)
                }
                // The helper was just created and not yet opened, so this setting applies when the
                // database is first opened.
                helper.setWriteAheadLoggingEnabled(owner.i)
                return helper
            }
            5, 6, 7, 8, 9, 10, 11, 12, 16, 17, 19, 20, 21, 22, 23, 24, 25, 26 -> {
                invokeAction()
                return Unit
            }
            13 -> {
                val activity = target as EasyWhatNewActivity
                val bindings = arrayOf<w2.a_2>(
                    activity.bindingWhatsNew1,
                    activity.bindingWhatsNew2,
                    activity.bindingWhatsNew3,
                    activity.bindingWhatsNew4,
                    activity.bindingWhatsNew5,
                    activity.bindingWhatsNew6,
                    activity.bindingWhatsNew8,
                )
                return v0.q1_2.e(bindings)
            }
            14 -> {
                val activity = target as EasyWidgetMonthAndDayConfigureActivity
                return WidgetConfigBinding.bind(activity.binding.root)
            }
            15 -> {
                val activity = target as MoreAppsActivity
                return AppsListAdapter(MoreAppsHandler(activity))
            }
            18 -> return CallerCustomizeController(target as CallerCustomizeActivity)
            27 -> {
                val context = (target as CornerCutLinearLayout).context
                val resources = context.resources
                // This converts 16 dp to pixels. For example, a density of 2.0 gives 32.0f.
                return resources.displayMetrics.density * 16.0f
            }
            28 -> return (target as Array<*>).iterator()
            else -> {
                (target as AbstractLongTimeSource).a()
                // Any case not matched above calls a() on the target and returns 0L.
                return 0L
            }
        }
    }

    /** Produces the file of a store and checks it before handing it out. */
    fun resolveFile(): File {
        when (case) {
            0 -> {
                val file = (target as j0_2).a.invoke() as File
                val absolutePath = file.absolutePath
                // The check and the add share one lock, so two stores opening the same path at the
                // same time cannot both pass the check.
                synchronized(j0_2.k) {
                    val activeFiles = j0_2.j
                    // A second request for a path already in the set throws IllegalStateException,
                    // and the path is not added twice.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file +
                            ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                return file
            }
            else -> {
                val file = (target as Function0<*>).invoke() as File
                val name = file.name
                // The value derived from the file name must equal preferences_pb. Any other value
                // makes check throw IllegalStateException, and no file is returned.
                check(be.j_2.m0(name, "") == "preferences_pb") {
                    "File extension for file: " + file +
                        " does not match required extension for Preferences file: preferences_pb"
                }
                return file
            }
        }
    }
}
