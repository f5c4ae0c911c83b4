/*
 * Packs many small zero-argument lambda bodies into one class. Each instance pairs a case number
 * with a target object, and invoke casts the target to the type that case expects and runs that
 * body. Cases that only have side effects go through invokeAction and yield Unit. The other cases
 * return a value built from the target. A target of the wrong type for its case fails with
 * ClassCastException.
 */
package app.datastore

import app.calendar.actions.openAppSettings
import android.provider.Settings
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText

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



import kotlin.jvm.internal.Lambda

import app.adapters.AppsListAdapter
import bindings.WidgetConfigBinding
import app.customize.PreviewSwitcher
import app.dialogs.EventTypePickerDialog
import app.task.DaysPagerFragment
import app.calendar.ui.MonthsHolderFragment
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
        // Cases not listed here, including those invoke handles itself, do nothing.
        when (case) {
            // Going through the dispatcher lets any registered back callbacks handle the event
            // first, rather than finishing directly.
            5 -> (target as EasyCalendarManageActivity).onBackPressedDispatcher.onBackPressed()
            6 -> (target as EasyDefaultNotificationRingtoneActivity).onBackPressedDispatcher.onBackPressed()
            7 -> {
                val activity = target as EasyEventTypePickerActivity
                activity.finish()
            }
            8 -> (target as EasyNotificationHelpActivity).openAppSettings()
            9 -> (target as EasyPermissionActivity).openAppSettings()
            10 -> (target as EasySettingsActivity).onBackPressedDispatcher.onBackPressed()
            11 -> {
                val activity = target as EasySnoozeReminderActivity
                activity.finish()
                // Passing 0 for both animations turns off the transition that would otherwise play
                // as the activity closes.
                activity.overridePendingTransition(0, 0)
            }
            12 -> (target as EasyTaskManageActivity).onBackPressedDispatcher.onBackPressed()
            16 -> {
                val activity = target as OverlayPermissionActivity
                // If overlay permission is already granted, the result is reported right away;
                // otherwise the permission is requested.
                if (Settings.canDrawOverlays(activity)) {
                    activity.handleOverlayResult(false)
                } else {
                    activity.requestOverlayPermission()
                }
            }
            17 -> {
                // Subscribers to String events on the default EventBus receive this before the
                // dialog closes.
                org.greenrobot.eventbus.EventBus.getDefault().post("UPDATE")
                (target as EventDetailFragment).closeDialog()
            }
            19 -> {
                val dialog = target as EventTypePickerDialog
                // Both groups are emptied before refreshEventTypes runs, so old buttons do not
                // stay next to whatever the refresh adds.
                dialog.localRadioGroup.removeAllViews()
                dialog.systemRadioGroup.removeAllViews()
                dialog.refreshEventTypes()
            }
            // For empty text the length is 0, so the cursor lands at the start.
            20 -> {
                val editText = target as AppCompatEditText
                // Moves the cursor to the end of the text.
                editText.setSelection(editText.text.toString().length)
            }
            21 -> {
                val fragment = target as DaysPagerFragment
                // The flag is cleared before the host refreshes. The as? casts make both calls do
                // nothing when the fragment has no activity or that activity is not
                // EasyMainActivity.
                fragment.hasPendingUpdate = false
                (fragment.activity as? EasyMainActivity)?.refresh()
                (fragment.activity as? EasyMainActivity)?.updateDateBadge()
            }
            // Same steps as case 21, applied to MonthsHolderFragment.
            22 -> {
                val fragment = target as MonthsHolderFragment
                fragment.hasPendingUpdate = false
                (fragment.activity as? EasyMainActivity)?.refresh()
                (fragment.activity as? EasyMainActivity)?.updateDateBadge()
            }
            // Same steps as case 21, applied to WeekFragmentsHolder.
            23 -> {
                val fragment = target as WeekFragmentsHolder
                fragment.hasPendingUpdate = false
                (fragment.activity as? EasyMainActivity)?.refresh()
                (fragment.activity as? EasyMainActivity)?.updateDateBadge()
            }
            24 -> {
                val seekBar = target as CustomSeekBar
                // A nonzero measured width is pinned before START_OF is dropped, so the bar keeps
                // its size once that rule is gone. A width of 0 means it is not laid out yet, so
                // the existing width is left as it is. The cast below throws if the parent's
                // params are not RelativeLayout ones.
                if (seekBar.width != 0) {
                    seekBar.layoutParams.width = seekBar.width
                }
                (seekBar.layoutParams as RelativeLayout.LayoutParams)
                    .removeRule(RelativeLayout.START_OF)
            }
            25 -> {
                val wrapper = target as CustomMonthViewWrapper
                // Nothing is done while an update is running or before any days exist. Otherwise
                // dimensions are computed before the day views are added and the month view
                // receives the days.
                if (!wrapper.isUpdating && wrapper.days.isNotEmpty()) {
                    wrapper.computeDimensions()
                    wrapper.addDayViews()
                    (wrapper.binding.monthView as CustomMonthView).updateDays(wrapper.days, wrapper.dayConfig)
                }
            }
        }
    }

    /**
     * Cases 5 to 28 are the app's; 0 to 4, 26 and any other value are library code
     * (DispatchLambdaLibrary.kt, not built).
     */
    override fun invoke(): Any? {
        when (case) {
            // This list must match the cases in invokeAction. A case added there but not here
            // falls to else and returns null without running.
            5, 6, 7, 8, 9, 10, 11, 12, 16, 17, 19, 20, 21, 22, 23, 24, 25 -> {
                invokeAction()
                return Unit
            }
            13 -> {
                val activity = target as EasyWhatNewActivity
                return activity.seenItems
            }
            14 -> {
                val activity = target as EasyWidgetMonthAndDayConfigureActivity
                // Binds the activity's existing root view again, giving a second binding over the
                // same views.
                return WidgetConfigBinding.bind(activity.binding.root)
            }
            15 -> {
                val activity = target as MoreAppsActivity
                // Each invoke builds a new handler and adapter.
                return AppsListAdapter(MoreAppsHandler(activity))
            }
            18 -> return PreviewSwitcher(target as CallerCustomizeActivity)
            27 -> {
                val context = (target as CornerCutLinearLayout).context
                val resources = context.resources
                // Converts 16 dp to pixels using the screen density; at density 2.75 this gives
                // 44.0.
                return resources.displayMetrics.density * 16.0f
            }
            // Only object arrays pass this cast. Any other target, including a primitive array,
            // throws ClassCastException.
            28 -> return (target as Array<*>).iterator()
            // Cases 0 to 4, 26 and the others are library code (DispatchLambdaLibrary.kt, not built).
            else -> return null
        }
    }
}
