/*
 * A task-editing screen that hands the views of a SubTaskEditBinding layout to the shared editing
 * logic inherited from TaskEditActivity. Every overridden view property reads from one lazily
 * inflated binding, so the base class and this class always work on the same view tree. onCreate
 * attaches the layout, tints the header, loads the intent data and then calls setupViews. onResume
 * runs on each return to the foreground. It reapplies theme colors, replaces all click and check
 * listeners, and syncs the two switches with the base-class fields isAllDay and isFullScreenAlarm.
 * It then has the base class rewrite the date, time, repeat and reminder texts.
 */
package com.example.easycalendar.task

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.task.ActionClickListener
import app.task.CheckedChangeListener
import app.task.ClickHandler
import app.task.TaskEditActivity
import calendar.agenda.planner.app.R
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.example.easycalendar.views.CustomEditText
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomSubTaskListView
import com.example.easycalendar.views.CustomTextView
import app.ui.binding.SubTaskEditBinding
import app.calendar.viewutils.ViewUtils
import app.calendar.actions.hideKeyboard
import app.calendar.actions.runOnMainThread
import kotlin.LazyThreadSafetyMode
import theme.applyBackgroundColors
import theme.applyTextColors
import theme.getAccentColor
import theme.getBackgroundColor

class EasyUpdateTaskActivity : TaskEditActivity() {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the binding should only be touched from the
     * main thread. The first access inflates the layout with layoutInflater and every later access
     * returns that same instance. The first access therefore cannot happen before the activity has
     * a context to inflate with.
     */
    val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { SubTaskEditBinding.inflate(layoutInflater) }
    val binding: SubTaskEditBinding
        get() = bindingLazy.value

    override val titleInput: CustomEditText
        get() = binding.taskTitle

    override val descriptionInput: CustomEditText
        get() = binding.taskDescription

    override val allDaySwitch: Switch
        get() = binding.eventAllDay

    override val startTimeView: CustomTextView
        get() = binding.eventStartTime

    /**
     * This layout has no start-date label, so the property returns null, and the nullable type
     * makes callers handle its absence.
     */
    override val startDateLabel: CustomTextView?
        get() = null

    override val endDateView: CustomTextView
        get() = binding.eventEndDate

    override val repeatInfoView: CustomTextView
        get() = binding.eventRepetition

    override val reminder1View: CustomTextView
        get() = binding.eventReminder1

    override val repeatLimitView: CustomTextView
        get() = binding.eventRepetitionLimit

    override val reminder2View: CustomTextView
        get() = binding.eventReminder2

    override val reminder3View: CustomTextView
        get() = binding.eventReminder3

    override val repeatLimitLabel: CustomTextView
        get() = binding.eventRepetitionLimitLabel

    override val startDateView: CustomTextView
        get() = binding.eventStartDate

    override val entryCountText: CustomTextView
        get() = binding.tvCount

    override val repeatRuleView: CustomTextView
        get() = binding.eventRepetitionRule

    override val startTimeLayout: LinearLayout
        get() = binding.llStartTime

    /**
     * The type is declared nullable to match the base property, but here it always returns the
     * binding's view.
     */
    override val taskColorText: CustomTextView?
        get() = binding.taskColorText

    override val repeatRuleLabel: CustomTextView
        get() = binding.eventRepetitionRuleLabel

    override val subTaskLabel: AppCompatTextView
        get() = binding.tvSubTask

    override val endTimeLayout: LinearLayout
        get() = binding.llEndTime

    override val subTaskList: CustomSubTaskListView
        get() = binding.editCheckListView

    override val recyclerView: CustomRecyclerView
        get() = binding.rvSticker

    override val allDayIcon: AppCompatImageView
        get() = binding.ivAllDay

    override val endDateIcon: AppCompatImageView
        get() = binding.ivEventEndDate

    override val endTimeIcon: AppCompatImageView
        get() = binding.ivEventEndTime

    override val startDateIcon: AppCompatImageView
        get() = binding.ivEventStartDate

    override val startTimeIcon: AppCompatImageView
        get() = binding.ivEventStartTime

    override val fullScreenAlarmIcon: AppCompatImageView
        get() = binding.ivFullScreenAlarm

    override val subTaskIcon: AppCompatImageView
        get() = binding.ivSubTask

    override val cancelRem2: AppCompatImageView
        get() = binding.cancelRem2

    override val cancelRem3: AppCompatImageView
        get() = binding.cancelRem3

    override val cancelRepetition: AppCompatImageView
        get() = binding.cancelRepet

    override val reminderIcon: AppCompatImageView
        get() = binding.eventReminderImage

    override val endTimeView: CustomTextView
        get() = binding.eventEndTime

    override val cancelRem1: AppCompatImageView
        get() = binding.cancelRem1

    override val eventTypeIcon: AppCompatImageView
        get() = binding.eventTypeImage

    override val backgroundLayout: LinearLayout
        get() = binding.llBackground

    override val flagIcon: AppCompatImageView
        get() = binding.ivFlag

    override val repetitionIcon: AppCompatImageView
        get() = binding.eventRepetitionImage

    override val clearReminderIcon: AppCompatImageView
        get() = binding.ivClearReminder

    override val stickerIcon: AppCompatImageView
        get() = binding.ivSticker

    override val reminderLayout1: LinearLayout
        get() = binding.llReminder1Holder

    override val reminderLayout2: LinearLayout
        get() = binding.llReminder2Holder

    override val reminderLayout3: LinearLayout
        get() = binding.llReminder3Holder

    override val reminderCheckBox: AppCompatCheckBox
        get() = binding.taskCheckbox

    override val repeatLimitLayout: RelativeLayout
        get() = binding.eventRepetitionLimitHolder

    override val inputLayout: LinearLayout
        get() = binding.llInput

    override val saveButton: TextView
        get() = binding.btnSave

    override val subTaskLayout: LinearLayout
        get() = binding.llSubTask

    override val calendarHolder: LinearLayout
        get() = binding.eventCaldavCalendarHolder

    override val repeatRuleLayout: RelativeLayout
        get() = binding.eventRepetitionRuleHolder

    override val reminderSwitch: Switch
        get() = binding.switchFullScreenAlarm

    /**
     * super.onCreate runs first, and setContentView then attaches the binding root. loadIntentData
     * comes before setupViews, so the setup already sees the loaded task values. hideKeyboard runs
     * last, after all views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.headerIcon.setColorFilter(getAccentColor(this))
        binding.toolbar.setBackgroundColor(getBackgroundColor(this))
        val scrollView = binding.taskNestedScrollview
        applyTextColors(this, scrollView)
        loadIntentData()
        // Each ActionClickListener carries the activity and an integer code that selects the
        // action it triggers. The back button uses 0 and the header action icon uses 1.
        binding.backButton.setOnClickListener(ActionClickListener(this, 0))
        binding.actionIcon.setColorFilter(getAccentColor(this))
        binding.actionIcon.setOnClickListener(ActionClickListener(this, 1))
        setupViews()
        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity is passed to runOnMainThread only after super.onDestroy has finished.
        runOnMainThread(this)
    }


    /**
     * A View holds only one OnClickListener, so reassigning the listeners here on every resume
     * replaces the previous ones instead of stacking them.
     */
    override fun onResume() {
        super.onResume()
        val allDaySwitch = binding.eventAllDay

        // Set colors on key views
        applyTextColors(this, binding.llBackground)
        applyBackgroundColors(this, binding.llBackground)
        binding.btnSave.setTextColor(Color.WHITE)

        // Apply background drawable tint
        val background = binding.llBackground.background
        // The drawable behind llBackground and the theme background color are passed to
        // ViewUtils.applyColorFilter, so the panel follows the current theme.
        ViewUtils.applyColorFilter(background, getBackgroundColor(this))
        val accentColor = getAccentColor(this)

        // Set icon color
        binding.cancelRepet.setColorFilter(accentColor)

        // Set up click listeners
        binding.startDateLayout.setOnClickListener(ActionClickListener(this, 2))
        binding.llStartTime.setOnClickListener(ActionClickListener(this, 5))
        binding.endDateLayout.setOnClickListener(ActionClickListener(this, 6))
        binding.llEndTime.setOnClickListener(ActionClickListener(this, 7))
        // The listener is attached before isChecked is assigned two lines below. If isAllDay
        // differs from the switch's current state, that assignment fires the listener with code 1.
        allDaySwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        binding.repetitionLayout.setOnClickListener(ActionClickListener(this, 8))
        binding.eventRepetitionRuleHolder.setOnClickListener(ActionClickListener(this, 9))
        binding.eventRepetitionLimitHolder.setOnClickListener(ActionClickListener(this, 10))
        allDaySwitch.isChecked = isAllDay
        // This skips the toggle animation, so the switch shows the stored state at once.
        allDaySwitch.jumpDrawablesToCurrentState()

        // The calendar picker uses a ClickHandler built with code 2, the binding and the activity,
        // rather than an ActionClickListener.
        binding.calendarPicker.setOnClickListener(ClickHandler(2, binding, this))

        // The default task color is reapplied to taskColorText on each resume.
        val defaultColor = ContextCompat.getColor(this, R.color.default_task_color)
        binding.taskColorText.setTextColor(defaultColor)

        // These refresh calls come after the switch state is restored, so they render from the
        // current base-class values.
        applyIconColors()
        updateRepeatSummary()
        refreshReminderViews()
        updateStartDateText()
        updateStartTimeText()
        updateEndDateText()
        updateEndTimeText()

        // Reminder layout click listener
        binding.reminderLayout.setOnClickListener(ActionClickListener(this, 11))

        // Clear reminder click listener
        binding.ivClearReminder.setOnClickListener(ActionClickListener(this, 3))

        // Configure full-screen alarm switch
        val reminderEnabled = isFullScreenAlarm
        // On the first resume no check listener is attached yet when isChecked is set below. On
        // later resumes, the listener left by the previous pass is still in place at that point.
        val reminderSwitch = binding.switchFullScreenAlarm
        reminderSwitch.isChecked = reminderEnabled
        // As with the all-day switch, this shows the restored state without animating.
        reminderSwitch.jumpDrawablesToCurrentState()

        // Full-screen alarm row click listener
        binding.fullScreenAlarmLayout.setOnClickListener(ViewClickDispatcher(binding, 27))

        // Full-screen alarm switch listener
        reminderSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        // Cancel repetition click listener
        binding.cancelRepet.setOnClickListener(ActionClickListener(this, 4))
    }
}
