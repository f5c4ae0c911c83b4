/*
 * Handles clicks on the add-task screen through one listener class whose action code, fixed at
 * construction, decides what each click does. Action 0 builds a bottom dialog from the
 * task_more_option layout, checks every looked-up view, stores a TaskMoreOptionBinding on the
 * activity, and attaches new instances of this same class, with other codes, to the dialog's rows.
 * Those codes come back into the same when block, where most branches call one picker or update
 * method on EasyAddTaskActivity. The activity holds the shared state, such as reminder minutes,
 * repeat type and the binding, so each branch reads and writes activity fields rather than
 * anything kept here.
 */
package app.task

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch

import androidx.appcompat.widget.AppCompatImageView

import calendar.agenda.planner.app.R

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
 * The activity is both the source of state and the target of every call, and action selects a
 * branch of onClick; codes 0 to 12 have their own branches and any other value falls to else.
 */
class TaskMoreOptionClickListener(
    @JvmField val activity: EasyAddTaskActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    /**
     * Inside branch 0 the name view is rebound to the inflated layout, so the clicked view passed
     * in is shadowed there and no branch reads it.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val state = EasyAddTaskActivity.defaultState
                // The dialog has no title bar, a fully transparent window background (color int 0)
                // and bottom gravity, so only the inflated layout's own background shows, pinned
                // to the bottom edge.
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.window?.setGravity(Gravity.BOTTOM)

                // Inflated with no parent and attachToRoot false, so the layout is not added
                // anywhere until dialog.setContentView below takes it as the content.
                val view = activity.layoutInflater.inflate(R.layout.task_more_option, null, false)

                // Each lookup is a nullable cast, so a missing id gives null and is reported by
                // the checks below, while a view of the wrong type throws ClassCastException right
                // here instead.
                val cancelRem1 = ViewUtils.findChildViewById(R.id.cancelRem1, view) as AppCompatImageView?
                val cancelRem2 = ViewUtils.findChildViewById(R.id.cancelRem2, view) as AppCompatImageView?
                val cancelRem3 = ViewUtils.findChildViewById(R.id.cancelRem3, view) as AppCompatImageView?
                val cancelRepet = ViewUtils.findChildViewById(R.id.cancelRepet, view) as AppCompatImageView?
                val eventAllDay = ViewUtils.findChildViewById(R.id.eventAllDay, view) as Switch?
                val eventAllDayHolder = ViewUtils.findChildViewById(R.id.eventAllDayHolder, view) as LinearLayout?
                val eventCaldavCalendarEmail = ViewUtils.findChildViewById(R.id.eventCaldavCalendarEmail, view) as CustomTextView?
                val eventCaldavCalendarHolder = ViewUtils.findChildViewById(R.id.eventCaldavCalendarHolder, view) as LinearLayout?
                val eventEndDate = ViewUtils.findChildViewById(R.id.eventEndDate, view) as CustomTextView?
                val eventEndTime = ViewUtils.findChildViewById(R.id.eventEndTime, view) as CustomTextView?
                val eventReminder1 = ViewUtils.findChildViewById(R.id.event_reminder_1, view) as CustomTextView?
                val eventReminder2 = ViewUtils.findChildViewById(R.id.event_reminder_2, view) as CustomTextView?
                val eventReminder3 = ViewUtils.findChildViewById(R.id.event_reminder_3, view) as CustomTextView?
                val eventReminderImage = ViewUtils.findChildViewById(R.id.eventReminderImage, view) as AppCompatImageView?
                val eventRepetition = ViewUtils.findChildViewById(R.id.eventRepetition, view) as CustomTextView?
                val eventRepetitionImage = ViewUtils.findChildViewById(R.id.eventRepetitionImage, view) as AppCompatImageView?
                val eventRepetitionLimit = ViewUtils.findChildViewById(R.id.event_repetition_limit, view) as CustomTextView?
                val eventRepetitionLimitHolder = ViewUtils.findChildViewById(R.id.event_repetition_limit_holder, view) as RelativeLayout?
                val eventRepetitionLimitLabel = ViewUtils.findChildViewById(R.id.event_repetition_limit_label, view) as CustomTextView?
                val eventRepetitionRule = ViewUtils.findChildViewById(R.id.event_repetition_rule, view) as CustomTextView?
                val eventRepetitionRuleHolder = ViewUtils.findChildViewById(R.id.event_repetition_rule_holder, view) as RelativeLayout?
                val eventRepetitionRuleLabel = ViewUtils.findChildViewById(R.id.event_repetition_rule_label, view) as CustomTextView?
                val eventStartDate = ViewUtils.findChildViewById(R.id.eventStartDate, view) as CustomTextView?
                val eventStartTime = ViewUtils.findChildViewById(R.id.eventStartTime, view) as CustomTextView?
                val eventTypeImage = ViewUtils.findChildViewById(R.id.eventTypeImage, view) as AppCompatImageView?
                val ivAllDay = ViewUtils.findChildViewById(R.id.ivAllDay, view) as AppCompatImageView?
                val ivClearReminder = ViewUtils.findChildViewById(R.id.ivClearReminder, view) as AppCompatImageView?
                val ivEventEndDate = ViewUtils.findChildViewById(R.id.ivEventEndDate, view) as AppCompatImageView?
                val ivEventEndTime = ViewUtils.findChildViewById(R.id.ivEventEndTime, view) as AppCompatImageView?
                val ivEventStartDate = ViewUtils.findChildViewById(R.id.ivEventStartDate, view) as AppCompatImageView?
                val ivEventStartTime = ViewUtils.findChildViewById(R.id.ivEventStartTime, view) as AppCompatImageView?
                val ivFullScreenAlarm = ViewUtils.findChildViewById(R.id.ivFullScreenAlarm, view) as AppCompatImageView?
                val llBackground = ViewUtils.findChildViewById(R.id.llBackground, view) as LinearLayout?
                val llEndDate = ViewUtils.findChildViewById(R.id.llEndDate, view) as LinearLayout?
                val llEndTime = ViewUtils.findChildViewById(R.id.llEndTime, view) as LinearLayout?
                val llFullScreenAlarm = ViewUtils.findChildViewById(R.id.llFullScreenAlarm, view) as LinearLayout?
                val llReminder = ViewUtils.findChildViewById(R.id.llReminder, view) as LinearLayout?
                val llReminder1Holder = ViewUtils.findChildViewById(R.id.llReminder1Holder, view) as LinearLayout?
                val llReminder2Holder = ViewUtils.findChildViewById(R.id.llReminder2Holder, view) as LinearLayout?
                val llReminder3Holder = ViewUtils.findChildViewById(R.id.llReminder3Holder, view) as LinearLayout?
                val llRepetition = ViewUtils.findChildViewById(R.id.llRepetition, view) as LinearLayout?
                val llStartDate = ViewUtils.findChildViewById(R.id.llStartDate, view) as LinearLayout?
                val llStartTime = ViewUtils.findChildViewById(R.id.llStartTime, view) as LinearLayout?
                val switchFullScreenAlarm = ViewUtils.findChildViewById(R.id.switchFullScreenAlarm, view) as Switch?
                val tvEventType = ViewUtils.findChildViewById(R.id.tvEventType, view) as CustomTextView?
                val tvSaveCalTitle = ViewUtils.findChildViewById(R.id.tvSaveCalTitle, view) as CustomTextView?

                val buildId = { id: Int -> "Missing required view with ID: ${view.resources.getResourceName(id)}" }

                // Each check throws with the resource name of the first missing id, in this order,
                // before the activity's binding is replaced, so a broken layout never leaves a
                // half-built binding behind; passing a check also smart-casts the local to
                // non-null for the constructor call below.
                if (cancelRem1 == null) throw NullPointerException(buildId(R.id.cancelRem1))
                if (cancelRem2 == null) throw NullPointerException(buildId(R.id.cancelRem2))
                if (cancelRem3 == null) throw NullPointerException(buildId(R.id.cancelRem3))
                if (cancelRepet == null) throw NullPointerException(buildId(R.id.cancelRepet))
                if (eventAllDay == null) throw NullPointerException(buildId(R.id.eventAllDay))
                if (eventAllDayHolder == null) throw NullPointerException(buildId(R.id.eventAllDayHolder))
                if (eventCaldavCalendarEmail == null) throw NullPointerException(buildId(R.id.eventCaldavCalendarEmail))
                if (eventCaldavCalendarHolder == null) throw NullPointerException(buildId(R.id.eventCaldavCalendarHolder))
                if (eventEndDate == null) throw NullPointerException(buildId(R.id.eventEndDate))
                if (eventEndTime == null) throw NullPointerException(buildId(R.id.eventEndTime))
                if (eventReminder1 == null) throw NullPointerException(buildId(R.id.event_reminder_1))
                if (eventReminder2 == null) throw NullPointerException(buildId(R.id.event_reminder_2))
                if (eventReminder3 == null) throw NullPointerException(buildId(R.id.event_reminder_3))
                if (eventReminderImage == null) throw NullPointerException(buildId(R.id.eventReminderImage))
                if (eventRepetition == null) throw NullPointerException(buildId(R.id.eventRepetition))
                if (eventRepetitionImage == null) throw NullPointerException(buildId(R.id.eventRepetitionImage))
                if (eventRepetitionLimit == null) throw NullPointerException(buildId(R.id.event_repetition_limit))
                if (eventRepetitionLimitHolder == null) throw NullPointerException(buildId(R.id.event_repetition_limit_holder))
                if (eventRepetitionLimitLabel == null) throw NullPointerException(buildId(R.id.event_repetition_limit_label))
                if (eventRepetitionRule == null) throw NullPointerException(buildId(R.id.event_repetition_rule))
                if (eventRepetitionRuleHolder == null) throw NullPointerException(buildId(R.id.event_repetition_rule_holder))
                if (eventRepetitionRuleLabel == null) throw NullPointerException(buildId(R.id.event_repetition_rule_label))
                if (eventStartDate == null) throw NullPointerException(buildId(R.id.eventStartDate))
                if (eventStartTime == null) throw NullPointerException(buildId(R.id.eventStartTime))
                if (eventTypeImage == null) throw NullPointerException(buildId(R.id.eventTypeImage))
                if (ivAllDay == null) throw NullPointerException(buildId(R.id.ivAllDay))
                if (ivClearReminder == null) throw NullPointerException(buildId(R.id.ivClearReminder))
                if (ivEventEndDate == null) throw NullPointerException(buildId(R.id.ivEventEndDate))
                if (ivEventEndTime == null) throw NullPointerException(buildId(R.id.ivEventEndTime))
                if (ivEventStartDate == null) throw NullPointerException(buildId(R.id.ivEventStartDate))
                if (ivEventStartTime == null) throw NullPointerException(buildId(R.id.ivEventStartTime))
                if (ivFullScreenAlarm == null) throw NullPointerException(buildId(R.id.ivFullScreenAlarm))
                if (llBackground == null) throw NullPointerException(buildId(R.id.llBackground))
                if (llEndDate == null) throw NullPointerException(buildId(R.id.llEndDate))
                if (llEndTime == null) throw NullPointerException(buildId(R.id.llEndTime))
                if (llFullScreenAlarm == null) throw NullPointerException(buildId(R.id.llFullScreenAlarm))
                if (llReminder == null) throw NullPointerException(buildId(R.id.llReminder))
                if (llReminder1Holder == null) throw NullPointerException(buildId(R.id.llReminder1Holder))
                if (llReminder2Holder == null) throw NullPointerException(buildId(R.id.llReminder2Holder))
                if (llReminder3Holder == null) throw NullPointerException(buildId(R.id.llReminder3Holder))
                if (llRepetition == null) throw NullPointerException(buildId(R.id.llRepetition))
                if (llStartDate == null) throw NullPointerException(buildId(R.id.llStartDate))
                if (llStartTime == null) throw NullPointerException(buildId(R.id.llStartTime))
                if (switchFullScreenAlarm == null) throw NullPointerException(buildId(R.id.switchFullScreenAlarm))
                if (tvEventType == null) throw NullPointerException(buildId(R.id.tvEventType))
                if (tvSaveCalTitle == null) throw NullPointerException(buildId(R.id.tvSaveCalTitle))

                // The layout's root must itself be a LinearLayout, otherwise this cast throws
                // after all the child checks have passed.
                val root = view as LinearLayout

                // Arguments are positional and many share a type, so an order that differs from
                // the TaskMoreOptionBinding constructor still compiles but wires the wrong views.
                // It is assigned before refreshTaskViews and applyIconColors run, so anything that
                // reads activity.layoutBinding during those calls sees this dialog's views, and
                // each run of action 0 replaces the previous binding.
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

                val binding = activity.layoutBinding!!

                // The root row's background drawable is tinted with the theme background color and
                // the clear-repeat icon gets the accent color before the listeners are attached.
                ViewUtils.tintDrawable(binding.llBackground.background, ThemeColors.getBackgroundColor(activity))
                binding.cancelRepet.setColorFilter(ThemeColors.getAccentColor(activity))

                // Rows are wired back into this class: start date goes to 3, start time to 7, end
                // date to 8 and end time to 9, each reaching the matching show picker branch
                // below.
                binding.llStartDate.setOnClickListener(TaskMoreOptionClickListener(activity, 3))
                binding.llStartTime.setOnClickListener(TaskMoreOptionClickListener(activity, 7))
                binding.llEndDate.setOnClickListener(TaskMoreOptionClickListener(activity, 8))
                binding.llEndTime.setOnClickListener(TaskMoreOptionClickListener(activity, 9))

                // The checked listener is attached before isChecked is set, so restoring
                // activity.isAllDay as true on open fires TaskCheckedChangeListener with code 1
                // once, because CompoundButton notifies its listener whenever setChecked changes
                // the state.
                binding.eventAllDay.setOnCheckedChangeListener(TaskCheckedChangeListener(activity, 1))
                binding.llRepetition.setOnClickListener(TaskMoreOptionClickListener(activity, 10))
                binding.eventRepetitionRuleHolder.setOnClickListener(TaskMoreOptionClickListener(activity, 11))
                binding.eventRepetitionLimitHolder.setOnClickListener(TaskMoreOptionClickListener(activity, 12))
                // jumpDrawablesToCurrentState makes the switch show the restored state at once
                // instead of animating from off.
                binding.eventAllDay.isChecked = activity.isAllDay
                binding.eventAllDay.jumpDrawablesToCurrentState()

                // The whole all-day row goes to ClickDispatcher with code 29 and the binding
                // rather than to this class.
                binding.eventAllDayHolder.setOnClickListener(ClickDispatcher(29, binding, activity))

                // The theme text and accent passes run over the whole background subtree first,
                // and the task color is set on tvEventType afterwards, so it is the last color
                // applied to that view.
                val background = binding.llBackground
                ThemeColors.applyTextColors(activity, background)
                ThemeColors.applyAccentColors(activity, background)
                binding.tvEventType.setTextColor(ColorResources.getColor(activity, R.color.default_task_color))

                // Called only after the binding is stored and themed, and before the dialog is
                // shown.
                activity.refreshTaskViews()
                activity.applyIconColors()

                // Code 13 has no branch of its own, so a tap on the reminder row falls to else and
                // goes through the reminder permission request.
                binding.llReminder.setOnClickListener(TaskMoreOptionClickListener(activity, 13))
                // Code 4 clears all three reminder slots at once.
                binding.ivClearReminder.setOnClickListener(TaskMoreOptionClickListener(activity, 4))
                // Unlike the all-day switch, this one gets its state before its listener is
                // attached, so restoring activity.isFullScreenAlarm on open does not fire
                // TaskCheckedChangeListener code 0.
                binding.switchFullScreenAlarm.isChecked = activity.isFullScreenAlarm
                binding.switchFullScreenAlarm.jumpDrawablesToCurrentState()

                // The row and the switch go to different handlers: the row to ViewClickDispatcher
                // code 25 with the binding, the switch's own toggles to TaskCheckedChangeListener
                // code 0.
                binding.llFullScreenAlarm.setOnClickListener(ViewClickDispatcher(binding, 25))
                binding.switchFullScreenAlarm.setOnCheckedChangeListener(TaskCheckedChangeListener(activity, 0))

                binding.cancelRepet.setOnClickListener(TaskMoreOptionClickListener(activity, 5))
                // Code 6 runs the same showCalendarPicker call as code 1.
                binding.eventCaldavCalendarHolder.setOnClickListener(TaskMoreOptionClickListener(activity, 6))

                // loadEventTask gets the activity's taskCategory and an EventFieldSetter with code
                // 11, and runs before show, so the dialog appears after that call returns.
                activity.loadEventTask(activity.taskCategory, EventFieldSetter(activity, 11))
                dialog.show()
            }

            // Codes 1 and 6 are interchangeable here; both open the calendar picker.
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

            // Writes -1 to all three reminder fields before refreshing, so the reminder views are
            // redrawn from the new values rather than the old ones.
            4 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.reminder1Minutes = -1
                activity.reminder2Minutes = -1
                activity.reminder3Minutes = -1
                activity.refreshReminderViews()
            }

            // The interval is reset to 0 and the views are refreshed before updateRepeatVisibility
            // gets that 0.
            5 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.repeatType = 0
                activity.updateRepeatSummary()
                activity.updateRepeatVisibility(activity.repeatType)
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

            // The repetition row opens showDayReminderPicker with the current repeatType, not
            // a separate repetition picker.
            10 -> {
                val state = EasyAddTaskActivity.defaultState
                // The picker's result is handed to an EventFieldSetter with code 3, the same class
                // that gets code 11 when the sheet is loaded in branch 0.
                activity.showDayReminderPicker(activity.repeatType, EventFieldSetter(activity, 3))
            }

            // Codes 11 and 12 come from the repetition rule and repetition limit holders wired in
            // branch 0.
            11 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showRepeatOptions()
            }

            12 -> {
                val state = EasyAddTaskActivity.defaultState
                activity.showRepeatUntilPicker()
            }

            else -> {
                // Reached for code 13 from the reminder row and for any code not listed above.
                val state = EasyAddTaskActivity.defaultState
                // runOnMainThread is called with only the activity and before the permission
                // request, so its work is queued ahead of the request call.
                runOnMainThread(activity)
                // The permission request gets a ToggleLambda built with the activity, false and 0
                // as its callback.
                activity.requestReminderPermission(ToggleLambda(activity, false, 0))
            }
        }
    }
}
