/*
 * A task-entry screen that shows as a panel at the bottom of the screen and plugs its own views
 * into the slots that its TaskEditActivity parent reads. The title, description, sticker, sub-task
 * and save views come from EasyAddTaskBinding, which is created once. The date, time, reminder,
 * repeat and icon slots are read from the optional TaskMoreOptionBinding each time they are asked
 * for. onCreate sets the theme flag and the window first, then calls the parent. After that it
 * shows the content, focuses the title, tints three views and loads the intent data. It then
 * attaches the three option listeners and calls setupViews last.
 */
package com.example.easycalendar.task

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.calendar.actions.focusAndShowKeyboard
import app.calendar.actions.runOnMainThread
import app.task.TaskEditActivity
import app.task.TaskMoreOptionClickListener
import app.ui.binding.EasyAddTaskBinding
import app.ui.binding.TaskMoreOptionBinding
import com.example.easycalendar.views.CustomEditText
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomSubTaskListView
import com.example.easycalendar.views.CustomTextView
import theme.ThemeColors

class EasyAddTaskActivity : TaskEditActivity() {
    /**
     * NONE skips locking, so the first access must not race across threads. The single instance it
     * creates backs both setContentView and every getter below.
     */
    val binding:EasyAddTaskBinding by lazy(LazyThreadSafetyMode.NONE) {
        EasyAddTaskBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * Nothing in this class assigns it, so each getter that reads it returns whatever sheet is
     * attached at the moment of the call.
     */
    var layoutBinding:TaskMoreOptionBinding? = null

    /**
     * This screen has no completion checkbox or all-day switch of its own; the options sheet
     * (layoutBinding) holds the rest, so those slots are null until the sheet is opened.
     */
    override val reminderCheckBox: AppCompatCheckBox? get() = null
    override val descriptionInput: CustomEditText get() = binding.taskDescription
    override val titleInput: CustomEditText get() = binding.taskTitle
    override val flagIcon: AppCompatImageView get() = binding.ivFlag
    override val stickerIcon: AppCompatImageView get() = binding.ivSticker
    override val backgroundLayout: LinearLayout get() = binding.llBackground
    override val inputLayout: LinearLayout get() = binding.llInput
    override val subTaskIcon: AppCompatImageView get() = binding.ivSubTask
    override val entryCountText: CustomTextView get() = binding.tvCount
    override val subTaskLayout: LinearLayout get() = binding.llSubTask
    override val subTaskList: CustomSubTaskListView get() = binding.editCheckListView
    override val subTaskLabel: AppCompatTextView get() = binding.tvSubTask
    override val startDateLabel: CustomTextView get() = binding.tvToday
    override val saveButton: TextView get() = binding.btnSave
    override val recyclerView: CustomRecyclerView get() = binding.rvSticker
    override val allDaySwitch: Switch? get() = null
    /**
     * The reminder slot is filled by the sheet's full-screen-alarm switch, not by a plain reminder
     * switch.
     */
    override val reminderSwitch: Switch? get() = layoutBinding?.switchFullScreenAlarm
    override val startDateView: TextView? get() = layoutBinding?.eventStartDate
    override val startTimeView: TextView? get() = layoutBinding?.eventStartTime
    override val endDateView: TextView? get() = layoutBinding?.eventEndDate
    override val endTimeView: TextView? get() = layoutBinding?.eventEndTime
    override val startTimeLayout: LinearLayout? get() = layoutBinding?.llStartTime
    override val endTimeLayout: LinearLayout? get() = layoutBinding?.llEndTime
    override val reminderLayout1: LinearLayout? get() = layoutBinding?.llReminder1Holder
    override val reminderLayout2: LinearLayout? get() = layoutBinding?.llReminder2Holder
    override val reminderLayout3: LinearLayout? get() = layoutBinding?.llReminder3Holder
    override val calendarHolder: LinearLayout? get() = layoutBinding?.eventCaldavCalendarHolder
    override val repeatRuleLayout: RelativeLayout? get() = layoutBinding?.eventRepetitionRuleHolder
    override val repeatLimitLayout: RelativeLayout? get() = layoutBinding?.eventRepetitionLimitHolder
    override val reminder1View: TextView? get() = layoutBinding?.eventReminder1
    override val reminder2View: TextView? get() = layoutBinding?.eventReminder2
    override val reminder3View: TextView? get() = layoutBinding?.eventReminder3
    override val repeatInfoView: TextView? get() = layoutBinding?.eventRepetition
    override val repeatRuleView: TextView? get() = layoutBinding?.eventRepetitionRule
    override val repeatRuleLabel: TextView? get() = layoutBinding?.eventRepetitionRuleLabel
    override val repeatLimitLabel: TextView? get() = layoutBinding?.eventRepetitionLimitLabel
    override val repeatLimitView: TextView? get() = layoutBinding?.eventRepetitionLimit
    /**
     * The task-color text slot is filled by the sheet's event-type label.
     */
    override val taskColorText: TextView? get() = layoutBinding?.tvEventType
    override val allDayIcon: AppCompatImageView? get() = layoutBinding?.ivAllDay
    override val startDateIcon: AppCompatImageView? get() = layoutBinding?.ivEventStartDate
    override val startTimeIcon: AppCompatImageView? get() = layoutBinding?.ivEventStartTime
    override val endDateIcon: AppCompatImageView? get() = layoutBinding?.ivEventEndDate
    override val endTimeIcon: AppCompatImageView? get() = layoutBinding?.ivEventEndTime
    override val fullScreenAlarmIcon: AppCompatImageView? get() = layoutBinding?.ivFullScreenAlarm
    override val reminderIcon: AppCompatImageView? get() = layoutBinding?.eventReminderImage
    override val clearReminderIcon: AppCompatImageView? get() = layoutBinding?.ivClearReminder
    override val repetitionIcon: AppCompatImageView? get() = layoutBinding?.eventRepetitionImage
    override val cancelRepetition: AppCompatImageView? get() = layoutBinding?.cancelRepet
    override val cancelRem1: AppCompatImageView? get() = layoutBinding?.cancelRem1
    override val cancelRem2: AppCompatImageView? get() = layoutBinding?.cancelRem2
    override val cancelRem3: AppCompatImageView? get() = layoutBinding?.cancelRem3
    override val eventTypeIcon: AppCompatImageView? get() = layoutBinding?.eventTypeImage

    companion object {
        /**
         * Compile-time 0, so the check in onCreate compares 0 == 1 and always sets useDynamicTheme
         * to false.
         */
        const val defaultState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned ahead of super.onCreate, so any read of the flag during the parent's
        // setup already sees false.
        useDynamicTheme = defaultState == 1
        // Bottom gravity plus a transparent background makes the window appear as a bottom panel,
        // with the screen behind it left visible.
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState);
        setContentView(binding.root)
        // The title gets focus and the keyboard at once, so typing can start without a tap.
        focusAndShowKeyboard(binding.taskTitle)
        // The reminder icon, the today label and the color icon all get the same current theme
        // color, which is read afresh for each call.
        binding.ivColor.setColorFilter(ThemeColors.getThemeColor(this))
        binding.tvToday.setTextColor(ThemeColors.getThemeColor(this))
        binding.ivReminder.setColorFilter(ThemeColors.getThemeColor(this))
        // Intent data is loaded after the content view is set and before the listeners and
        // setupViews.
        loadIntentData()
        // 0 = cancel, 1 = reminder, 2 = repeat
        binding.ivCancel.setOnClickListener(TaskMoreOptionClickListener(this, 0))
        binding.ivReminder.setOnClickListener(TaskMoreOptionClickListener(this, 1))
        binding.ivRepeat.setOnClickListener(TaskMoreOptionClickListener(this, 2))
        // Runs after every binding view and listener above is in place.
        setupViews()

    }

    override fun onDestroy() {
        // Drops focus from whichever field holds it, such as the title focused in onCreate, before
        // the parent's teardown runs.
        window.currentFocus?.clearFocus()
        runOnMainThread(this)
        super.onDestroy()
    }
}
