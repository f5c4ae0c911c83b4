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
     * Inflated on first access. NONE skips locking, so every access must stay on the main thread.
     */
    val binding:EasyAddTaskBinding by lazy(LazyThreadSafetyMode.NONE) {
        EasyAddTaskBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * Stays null until assigned. Every getter below that reads it returns null until then.
     */
    var layoutBinding:TaskMoreOptionBinding? = null

    override fun getFlagToggleIcon(): AppCompatImageView? {
       return  layoutBinding?.flagToggleIcon
    }
    /**
     * This screen has no reminder checkbox, all-day switch or picker layout. Those getters always
     * return null.
     */
    override fun getReminderCheckBox(): AppCompatCheckBox? {
        return null
    }

    override fun getDescriptionInput(): CustomEditText {
        return binding.taskDescription
    }

    override fun getTitleInput(): CustomEditText {
        return binding.taskTitle
    }

    override fun getFlagIcon(): AppCompatImageView {
        return binding.ivFlag
    }

    override fun getStickerIcon(): AppCompatImageView {
        return binding.ivSticker
    }

    override fun getReminderLayout1(): LinearLayout {
        return binding.llBackground
    }

    override fun getDescriptionLayout(): LinearLayout {
        return binding.llInput
    }

    override fun getColorIcon(): AppCompatImageView {
        return binding.ivSubTask
    }

    override fun getFlagNumberView(): CustomTextView {
        return binding.tvCount
    }

    override fun getFlagLayout(): LinearLayout {
        return binding.llSubTask
    }

    override fun getSubTaskList(): CustomSubTaskListView {
        return binding.editCheckListView
    }

    override fun getColorLabel(): AppCompatTextView {
        return binding.tvSubTask
    }

    override fun getStartDateLabel(): CustomTextView {
        return binding.tvToday
    }

    override fun getTitleLabel(): TextView {
        return binding.btnSave
    }

    override fun getRecyclerView(): CustomRecyclerView {
        return binding.rvSticker
    }

    override fun getAllDaySwitch(): Switch? {
        return null
    }

    override fun getReminderSwitch(): Switch? {
        return layoutBinding?.reminderSwitch
    }

    override fun getIconView0(): AppCompatImageView? {
        return layoutBinding?.iconView0
    }

    override fun getIconView1(): AppCompatImageView? {
        return layoutBinding?.iconView1
    }

    override fun getStartDateView(): CustomTextView? {
        return layoutBinding?.startDateView
    }
    override fun getStartTimeView(): CustomTextView? {
        return layoutBinding?.startTimeView
    }

    override fun getEndDateView(): CustomTextView? {
        return layoutBinding?.endDateView
    }

    override fun getPickerLayout(): LinearLayout? {
        return null
    }

    override fun getRepeatLayout(): LinearLayout? {
        return layoutBinding?.repeatLayout
    }

    override fun getReminderLayout2(): LinearLayout? {
        return layoutBinding?.reminderLayout2
    }

    override fun getReminderLayout3(): LinearLayout? {
        return layoutBinding?.reminderLayout3
    }

    override fun getRepeatLayoutAlt(): LinearLayout? {
        return layoutBinding?.repeatLayoutAlt
    }

    override fun getRepeatRuleLayout(): RelativeLayout? {
        return layoutBinding?.repeatRuleLayout
    }

    override fun getRepeatRuleLayout2(): RelativeLayout? {
        return layoutBinding?.repeatRuleLayout2
    }

    override fun getRepeatLimitLayout(): LinearLayout? {
        return layoutBinding?.repeatLimitLayout
    }

    override fun getReminder1View(): CustomTextView? {
        return layoutBinding?.reminder1View
    }

    override fun getReminder2View(): CustomTextView? {
        return layoutBinding?.reminder2View
    }

    override fun getReminder3View(): CustomTextView? {
        return layoutBinding?.reminder3View
    }

    override fun getRepeatInfoView(): CustomTextView? {
        return layoutBinding?.repeatInfoView
    }

    override fun getRepeatRuleView(): CustomTextView? {
        return layoutBinding?.repeatRuleView
    }

    override fun getRepeatRuleView2(): CustomTextView? {
        return layoutBinding?.repeatRuleView2
    }

    override fun getRepeatLimitLabel(): CustomTextView? {
        return layoutBinding?.repeatLimitLabel
    }

    override fun getRepeatTypeView(): CustomTextView? {
        return layoutBinding?.repeatTypeView
    }

    override fun getFlagNumberView2(): CustomTextView? {
        return layoutBinding?.flagNumberView2
    }

    override fun getRepeatLimitView(): CustomTextView? {
        return layoutBinding?.repeatLimitView
    }

    override fun getFlagClearIcon(): AppCompatImageView? {
        return layoutBinding?.flagClearIcon
    }

    override fun getIconView2(): AppCompatImageView? {
        return layoutBinding?.iconView2
    }

    override fun getIconView3(): AppCompatImageView? {
        return layoutBinding?.iconView3
    }

    override fun getIconView4(): AppCompatImageView? {
        return layoutBinding?.iconView4
    }

    override fun getIconViewA(): AppCompatImageView? {
        return layoutBinding?.iconViewA
    }

    override fun getIconViewB(): AppCompatImageView? {
        return layoutBinding?.iconViewB
    }

    override fun getIconViewC(): AppCompatImageView? {
        return layoutBinding?.iconViewC
    }

    override fun getIconViewD(): AppCompatImageView? {
        return layoutBinding?.iconViewD
    }

    override fun getIconViewE(): AppCompatImageView? {
        return layoutBinding?.iconViewE
    }

    override fun getIconViewF(): AppCompatImageView? {
        return layoutBinding?.iconViewF
    }

    override fun getIconViewG(): AppCompatImageView? {
        return layoutBinding?.iconViewG
    }





    companion object {
        const val defaultState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // defaultState is the constant 0, so dynamic theming is always off. It is set ahead of
        // super.onCreate.
        useDynamicTheme = defaultState == 1
        // Docks the window to the bottom over a transparent background. Both settings are made
        // before super.onCreate and setContentView.
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState);
        setContentView(binding.root)
        // Runs after setContentView, so the title field is attached when focus and the keyboard
        // are requested.
        focusAndShowKeyboard(this, binding.taskTitle)
        // The colour icon, date label and reminder icon all take the current theme colour.
        binding.ivColor.setColorFilter(ThemeColors.getThemeColor(this))
        binding.tvToday.setTextColor(ThemeColors.getThemeColor(this))
        binding.ivReminder.setColorFilter(ThemeColors.getThemeColor(this))
        // Intent data is loaded before the click listeners are attached and before setupViews
        // runs.
        loadIntentData()
        // 0 = cancel, 1 = reminder, 2 = repeat
        binding.ivCancel.setOnClickListener(TaskMoreOptionClickListener(this, 0))
        binding.ivReminder.setOnClickListener(TaskMoreOptionClickListener(this, 1))
        binding.ivRepeat.setOnClickListener(TaskMoreOptionClickListener(this, 2))
        setupViews()

    }

    override fun onDestroy() {
        // Focus is cleared and runOnMainThread is called while the window still exists, before
        // super.onDestroy.
        window.currentFocus?.clearFocus()
        runOnMainThread(this)
        super.onDestroy()
    }
}
