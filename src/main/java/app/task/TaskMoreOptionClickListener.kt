package app.task

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch

import androidx.appcompat.widget.AppCompatImageView

import calendar.agenda.planner.app.R
import calendar.agenda.planner.app.R.ViewIds

import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.example.easycalendar.task.EasyAddTaskActivity
import com.example.easycalendar.views.CustomTextView

import app.ui.binding.TaskMoreOptionBinding
import app.ui.clicks.ClickDispatcher
import app.calendar.viewutils.ViewUtils
import app.calendar.actions.runOnMainThread
import app.calendar.actions.showDayReminderPicker
import theme.ThemeColors
import androidx.core.content.ContextCompat as ColorResources

/**
 * One listener class drives the task options sheet. action picks the behaviour; 0 builds the
 * dialog, and the dialog wires its rows back to this class with other codes.
 */
class TaskMoreOptionClickListener(
    @JvmField val activity: EasyAddTaskActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val state = EasyAddTaskActivity.defaultState
                val dialog = Dialog(activity)
                // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which
                // happens further down.
                dialog.requestWindowFeature(1)
                // A transparent window background lets the tinted llBackground show as the visible
                // sheet. Gravity 80 (BOTTOM) docks it to the screen edge.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.window?.setGravity(80)

                // Inflated with no parent; the dialog becomes the parent at setContentView.
                val view = activity.layoutInflater.inflate(R.layout.task_more_option, null, false)

                // Every lookup can return null. Each one is checked below before the binding is
                // built, so a layout missing any id fails here rather than later.
                val cancelRem1 = ViewUtils.findChildViewById(ViewIds.cancelRem1, view) as AppCompatImageView?
                val cancelRem2 = ViewUtils.findChildViewById(ViewIds.cancelRem2, view) as AppCompatImageView?
                val cancelRem3 = ViewUtils.findChildViewById(ViewIds.cancelRem3, view) as AppCompatImageView?
                val cancelRepet = ViewUtils.findChildViewById(ViewIds.cancelRepet, view) as AppCompatImageView?
                val eventAllDay = ViewUtils.findChildViewById(ViewIds.eventAllDay, view) as Switch?
                val eventAllDayHolder = ViewUtils.findChildViewById(ViewIds.eventAllDayHolder, view) as LinearLayout?
                val eventCaldavCalendarEmail = ViewUtils.findChildViewById(ViewIds.eventCaldavCalendarEmail, view) as CustomTextView?
                val eventCaldavCalendarHolder = ViewUtils.findChildViewById(ViewIds.eventCaldavCalendarHolder, view) as LinearLayout?
                val eventEndDate = ViewUtils.findChildViewById(ViewIds.eventEndDate, view) as CustomTextView?
                val eventEndTime = ViewUtils.findChildViewById(ViewIds.eventEndTime, view) as CustomTextView?
                val eventReminder1 = ViewUtils.findChildViewById(ViewIds.event_reminder_1, view) as CustomTextView?
                val eventReminder2 = ViewUtils.findChildViewById(ViewIds.event_reminder_2, view) as CustomTextView?
                val eventReminder3 = ViewUtils.findChildViewById(ViewIds.event_reminder_3, view) as CustomTextView?
                val eventReminderImage = ViewUtils.findChildViewById(ViewIds.eventReminderImage, view) as AppCompatImageView?
                val eventRepetition = ViewUtils.findChildViewById(ViewIds.eventRepetition, view) as CustomTextView?
                val eventRepetitionImage = ViewUtils.findChildViewById(ViewIds.eventRepetitionImage, view) as AppCompatImageView?
                val eventRepetitionLimit = ViewUtils.findChildViewById(ViewIds.event_repetition_limit, view) as CustomTextView?
                val eventRepetitionLimitHolder = ViewUtils.findChildViewById(ViewIds.event_repetition_limit_holder, view) as RelativeLayout?
                val eventRepetitionLimitLabel = ViewUtils.findChildViewById(ViewIds.event_repetition_limit_label, view) as CustomTextView?
                val eventRepetitionRule = ViewUtils.findChildViewById(ViewIds.event_repetition_rule, view) as CustomTextView?
                val eventRepetitionRuleHolder = ViewUtils.findChildViewById(ViewIds.event_repetition_rule_holder, view) as RelativeLayout?
                val eventRepetitionRuleLabel = ViewUtils.findChildViewById(ViewIds.event_repetition_rule_label, view) as CustomTextView?
                val eventStartDate = ViewUtils.findChildViewById(ViewIds.eventStartDate, view) as CustomTextView?
                val eventStartTime = ViewUtils.findChildViewById(ViewIds.eventStartTime, view) as CustomTextView?
                val eventTypeImage = ViewUtils.findChildViewById(ViewIds.eventTypeImage, view) as AppCompatImageView?
                val ivAllDay = ViewUtils.findChildViewById(ViewIds.ivAllDay, view) as AppCompatImageView?
                val ivClearReminder = ViewUtils.findChildViewById(ViewIds.ivClearReminder, view) as AppCompatImageView?
                val ivEventEndDate = ViewUtils.findChildViewById(ViewIds.ivEventEndDate, view) as AppCompatImageView?
                val ivEventEndTime = ViewUtils.findChildViewById(ViewIds.ivEventEndTime, view) as AppCompatImageView?
                val ivEventStartDate = ViewUtils.findChildViewById(ViewIds.ivEventStartDate, view) as AppCompatImageView?
                val ivEventStartTime = ViewUtils.findChildViewById(ViewIds.ivEventStartTime, view) as AppCompatImageView?
                val ivFullScreenAlarm = ViewUtils.findChildViewById(ViewIds.ivFullScreenAlarm, view) as AppCompatImageView?
                val llBackground = ViewUtils.findChildViewById(ViewIds.llBackground, view) as LinearLayout?
                val llEndDate = ViewUtils.findChildViewById(ViewIds.llEndDate, view) as LinearLayout?
                val llEndTime = ViewUtils.findChildViewById(ViewIds.llEndTime, view) as LinearLayout?
                val llFullScreenAlarm = ViewUtils.findChildViewById(ViewIds.llFullScreenAlarm, view) as LinearLayout?
                val llReminder = ViewUtils.findChildViewById(ViewIds.llReminder, view) as LinearLayout?
                val llReminder1Holder = ViewUtils.findChildViewById(ViewIds.llReminder1Holder, view) as LinearLayout?
                val llReminder2Holder = ViewUtils.findChildViewById(ViewIds.llReminder2Holder, view) as LinearLayout?
                val llReminder3Holder = ViewUtils.findChildViewById(ViewIds.llReminder3Holder, view) as LinearLayout?
                val llRepetition = ViewUtils.findChildViewById(ViewIds.llRepetition, view) as LinearLayout?
                val llStartDate = ViewUtils.findChildViewById(ViewIds.llStartDate, view) as LinearLayout?
                val llStartTime = ViewUtils.findChildViewById(ViewIds.llStartTime, view) as LinearLayout?
                val switchFullScreenAlarm = ViewUtils.findChildViewById(ViewIds.switchFullScreenAlarm, view) as Switch?
                val tvEventType = ViewUtils.findChildViewById(ViewIds.tvEventType, view) as CustomTextView?
                val tvSaveCalTitle = ViewUtils.findChildViewById(ViewIds.tvSaveCalTitle, view) as CustomTextView?

                val buildId = { id: Int -> "Missing required view with ID: ${view.resources.getResourceName(id)}" }

                // The checks run in a fixed order, so only the first missing view is reported. The
                // message gives that view's resource name.
                if (cancelRem1 == null) throw NullPointerException(buildId(ViewIds.cancelRem1))
                if (cancelRem2 == null) throw NullPointerException(buildId(ViewIds.cancelRem2))
                if (cancelRem3 == null) throw NullPointerException(buildId(ViewIds.cancelRem3))
                if (cancelRepet == null) throw NullPointerException(buildId(ViewIds.cancelRepet))
                if (eventAllDay == null) throw NullPointerException(buildId(ViewIds.eventAllDay))
                if (eventAllDayHolder == null) throw NullPointerException(buildId(ViewIds.eventAllDayHolder))
                if (eventCaldavCalendarEmail == null) throw NullPointerException(buildId(ViewIds.eventCaldavCalendarEmail))
                if (eventCaldavCalendarHolder == null) throw NullPointerException(buildId(ViewIds.eventCaldavCalendarHolder))
                if (eventEndDate == null) throw NullPointerException(buildId(ViewIds.eventEndDate))
                if (eventEndTime == null) throw NullPointerException(buildId(ViewIds.eventEndTime))
                if (eventReminder1 == null) throw NullPointerException(buildId(ViewIds.event_reminder_1))
                if (eventReminder2 == null) throw NullPointerException(buildId(ViewIds.event_reminder_2))
                if (eventReminder3 == null) throw NullPointerException(buildId(ViewIds.event_reminder_3))
                if (eventReminderImage == null) throw NullPointerException(buildId(ViewIds.eventReminderImage))
                if (eventRepetition == null) throw NullPointerException(buildId(ViewIds.eventRepetition))
                if (eventRepetitionImage == null) throw NullPointerException(buildId(ViewIds.eventRepetitionImage))
                if (eventRepetitionLimit == null) throw NullPointerException(buildId(ViewIds.event_repetition_limit))
                if (eventRepetitionLimitHolder == null) throw NullPointerException(buildId(ViewIds.event_repetition_limit_holder))
                if (eventRepetitionLimitLabel == null) throw NullPointerException(buildId(ViewIds.event_repetition_limit_label))
                if (eventRepetitionRule == null) throw NullPointerException(buildId(ViewIds.event_repetition_rule))
                if (eventRepetitionRuleHolder == null) throw NullPointerException(buildId(ViewIds.event_repetition_rule_holder))
                if (eventRepetitionRuleLabel == null) throw NullPointerException(buildId(ViewIds.event_repetition_rule_label))
                if (eventStartDate == null) throw NullPointerException(buildId(ViewIds.eventStartDate))
                if (eventStartTime == null) throw NullPointerException(buildId(ViewIds.eventStartTime))
                if (eventTypeImage == null) throw NullPointerException(buildId(ViewIds.eventTypeImage))
                if (ivAllDay == null) throw NullPointerException(buildId(ViewIds.ivAllDay))
                if (ivClearReminder == null) throw NullPointerException(buildId(ViewIds.ivClearReminder))
                if (ivEventEndDate == null) throw NullPointerException(buildId(ViewIds.ivEventEndDate))
                if (ivEventEndTime == null) throw NullPointerException(buildId(ViewIds.ivEventEndTime))
                if (ivEventStartDate == null) throw NullPointerException(buildId(ViewIds.ivEventStartDate))
                if (ivEventStartTime == null) throw NullPointerException(buildId(ViewIds.ivEventStartTime))
                if (ivFullScreenAlarm == null) throw NullPointerException(buildId(ViewIds.ivFullScreenAlarm))
                if (llBackground == null) throw NullPointerException(buildId(ViewIds.llBackground))
                if (llEndDate == null) throw NullPointerException(buildId(ViewIds.llEndDate))
                if (llEndTime == null) throw NullPointerException(buildId(ViewIds.llEndTime))
                if (llFullScreenAlarm == null) throw NullPointerException(buildId(ViewIds.llFullScreenAlarm))
                if (llReminder == null) throw NullPointerException(buildId(ViewIds.llReminder))
                if (llReminder1Holder == null) throw NullPointerException(buildId(ViewIds.llReminder1Holder))
                if (llReminder2Holder == null) throw NullPointerException(buildId(ViewIds.llReminder2Holder))
                if (llReminder3Holder == null) throw NullPointerException(buildId(ViewIds.llReminder3Holder))
                if (llRepetition == null) throw NullPointerException(buildId(ViewIds.llRepetition))
                if (llStartDate == null) throw NullPointerException(buildId(ViewIds.llStartDate))
                if (llStartTime == null) throw NullPointerException(buildId(ViewIds.llStartTime))
                if (switchFullScreenAlarm == null) throw NullPointerException(buildId(ViewIds.switchFullScreenAlarm))
                if (tvEventType == null) throw NullPointerException(buildId(ViewIds.tvEventType))
                if (tvSaveCalTitle == null) throw NullPointerException(buildId(ViewIds.tvSaveCalTitle))

                // The layout root must be a LinearLayout; any other root throws ClassCastException
                // here.
                val root = view as LinearLayout

                // The binding is stored on the activity before the update methods below are
                // called.
                activity.layoutBinding = TaskMoreOptionBinding(
                    root,
                    cancelRem1,
                    cancelRem2,
                    cancelRem3,
                    cancelRepet,
                    eventAllDay,
                    eventAllDayHolder,
                    eventCaldavCalendarHolder,
                    eventEndDate,
                    eventEndTime,
                    eventReminder1,
                    eventReminder2,
                    eventReminder3,
                    eventReminderImage,
                    eventRepetition,
                    eventRepetitionImage,
                    eventRepetitionLimit,
                    eventRepetitionLimitHolder,
                    eventRepetitionLimitLabel,
                    eventRepetitionRule,
                    eventRepetitionRuleHolder,
                    eventRepetitionRuleLabel,
                    eventStartDate,
                    eventStartTime,
                    eventTypeImage,
                    ivAllDay,
                    ivClearReminder,
                    ivEventEndDate,
                    ivEventEndTime,
                    ivEventStartDate,
                    ivEventStartTime,
                    ivFullScreenAlarm,
                    llBackground,
                    llEndDate,
                    llEndTime,
                    llFullScreenAlarm,
                    llReminder,
                    llReminder1Holder,
                    llReminder2Holder,
                    llReminder3Holder,
                    llRepetition,
                    llStartDate,
                    llStartTime,
                    switchFullScreenAlarm,
                    tvEventType
                )

                dialog.setContentView(root)

                // This reads back the binding that was just assigned above.
                val binding = activity.layoutBinding!!

                ViewUtils.tintDrawable(binding.llBackground.background, ThemeColors.getBackgroundColor(activity))
                binding.cancelRepet.setColorFilter(ThemeColors.getAccentColor(activity))

                // Each row reuses this class with its own action code. A code must match a branch
                // of the when below, or the click falls into the else branch.
                binding.llStartDate.setOnClickListener(TaskMoreOptionClickListener(activity, 3))
                binding.llStartTime.setOnClickListener(TaskMoreOptionClickListener(activity, 7))
                binding.llEndDate.setOnClickListener(TaskMoreOptionClickListener(activity, 8))
                binding.llEndTime.setOnClickListener(TaskMoreOptionClickListener(activity, 9))

                // The listener is attached before isChecked is set. If activity.isAllDay is true,
                // setting it calls TaskCheckedChangeListener(activity, 1) right away.
                binding.eventAllDay.setOnCheckedChangeListener(TaskCheckedChangeListener(activity, 1))
                binding.llRepetition.setOnClickListener(TaskMoreOptionClickListener(activity, 10))
                binding.eventRepetitionRuleHolder.setOnClickListener(TaskMoreOptionClickListener(activity, 11))
                binding.eventRepetitionLimitHolder.setOnClickListener(TaskMoreOptionClickListener(activity, 12))
                binding.eventAllDay.isChecked = activity.isAllDay
                // This snaps the switch to its state with no toggle animation while the sheet
                // opens.
                binding.eventAllDay.jumpDrawablesToCurrentState()

                binding.eventAllDayHolder.setOnClickListener(ClickDispatcher(29, binding, activity))

                val background = binding.llBackground
                ThemeColors.applyTextColors(activity, background)
                ThemeColors.applyAccentColors(activity, background)
                // This is set after the theme text colours are applied, so the fixed task colour
                // is the last one written to tvEventType.
                binding.tvEventType.setTextColor(ColorResources.getColor(activity, R.color.default_task_color))

                // These refresh the sheet from the activity's current fields. They run after the
                // binding exists and before dialog.show().
                activity.updateDateTimeViews()
                activity.updateRepetitionViews()
                activity.updateReminderViews()
                activity.updateRepetitionRuleViews()
                activity.updateRepetitionLimitViews()
                activity.updateCalendarViews()
                activity.updateEventTypeViews()

                binding.llReminder.setOnClickListener(TaskMoreOptionClickListener(activity, 13))
                binding.ivClearReminder.setOnClickListener(TaskMoreOptionClickListener(activity, 4))
                // Here the value is set before the change listener is attached, so the first state
                // does not call TaskCheckedChangeListener(activity, 0).
                binding.switchFullScreenAlarm.isChecked = activity.isFullScreenAlarm
                binding.switchFullScreenAlarm.jumpDrawablesToCurrentState()

                binding.llFullScreenAlarm.setOnClickListener(ViewClickDispatcher(binding, 25))
                binding.switchFullScreenAlarm.setOnCheckedChangeListener(TaskCheckedChangeListener(activity, 0))

                binding.cancelRepet.setOnClickListener(TaskMoreOptionClickListener(activity, 5))
                binding.eventCaldavCalendarHolder.setOnClickListener(TaskMoreOptionClickListener(activity, 6))

                // The event type load is started before the dialog is shown.
                activity.loadEventType(activity.eventTypeId, AppContext(activity, 11))
                dialog.show()
            }

            // Actions 1 and 6 both open the calendar picker. No row in this sheet is given code 1.
            1 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showCalendarPicker()
            }

            2 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.onSecondaryOptionClick()
            }

            3 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showStartDatePicker()
            }

            // All three reminder slots are set to -1 together, then the reminder views are
            // refreshed once.
            4 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.reminder1Minutes = -1
                activity.reminder2Minutes = -1
                activity.reminder3Minutes = -1
                activity.updateReminderViews()
            }

            // The interval is reset to 0 and the views are refreshed before applyRepeatInterval
            // gets that 0.
            5 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.repeatInterval = 0
                activity.updateRepetitionViews()
                activity.applyRepeatInterval(activity.repeatInterval)
            }

            6 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showCalendarPicker()
            }

            7 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showStartTimePicker()
            }

            8 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showEndDatePicker()
            }

            9 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showEndTimePicker()
            }

            // The repetition row opens showDayReminderPicker with the current repeatInterval, not
            // a separate repetition picker.
            10 -> {
                val state = EasyAddTaskActivity.defaultState
                showDayReminderPicker(activity, activity.repeatInterval, AppContext(activity, 3))
            }

            11 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showRepetitionRulePicker()
            }

            12 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showRepetitionLimitPicker()
            }

            else -> {
                // The else branch catches code 13 (llReminder) and any code with no branch of its
                // own. runOnMainThread(activity) is called before the permission request starts.
                val state = EasyAddTaskActivity.defaultState
                runOnMainThread(activity)
                activity.requestReminderPermission(ToggleLambda(activity, false, 0))
            }
        }
    }
}
