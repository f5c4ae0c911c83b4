package app.task

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.calendar.helpers.DateFormatter
import app.adapters.StickerAdapter
import app.calendar.actions.getEventRepository
import app.calendar.actions.getEventTypeDao
import app.calendar.actions.getPreferences
import app.calendar.actions.getRepeatIntervalText
import app.calendar.actions.setEventCompletion
import app.calendar.actions.showDayReminderPicker
import app.ui.BaseActivity
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import com.example.easycalendar.views.CustomEditText
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomSubTaskListView
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import theme.ThemeColors
import org.joda.time.DateTimeZone

/**
 * The task editor both task screens extend: the quick-add sheet (EasyAddTaskActivity) and the full
 * edit screen (EasyUpdateTaskActivity). Each screen hands its views in through the slots below; a
 * slot the screen lacks stays null. Intent extras: event_id, event_occurrence_ts,
 * is_task_completed, new_event_start_ts, task_category.
 */
abstract class TaskEditActivity : BaseActivity() {
    abstract val titleInput: CustomEditText
    abstract val descriptionInput: CustomEditText
    abstract val subTaskList: CustomSubTaskListView
    abstract val recyclerView: CustomRecyclerView
    abstract val flagIcon: AppCompatImageView
    abstract val stickerIcon: AppCompatImageView
    abstract val backgroundLayout: LinearLayout
    abstract val inputLayout: LinearLayout
    abstract val subTaskIcon: AppCompatImageView
    abstract val subTaskLabel: AppCompatTextView
    abstract val subTaskLayout: LinearLayout
    abstract val entryCountText: TextView
    abstract val saveButton: TextView
    open val startDateLabel: TextView? get() = null
    open val reminderCheckBox: AppCompatCheckBox? get() = null
    open val allDaySwitch: Switch? get() = null
    open val reminderSwitch: Switch? get() = null
    open val defaultRemindersSwitch: Switch? get() = null
    open val startDateView: TextView? get() = null
    open val startTimeView: TextView? get() = null
    open val endDateView: TextView? get() = null
    open val endTimeView: TextView? get() = null
    open val repeatInfoView: TextView? get() = null
    open val reminder1View: TextView? get() = null
    open val reminder2View: TextView? get() = null
    open val reminder3View: TextView? get() = null
    open val repeatLimitView: TextView? get() = null
    open val repeatLimitLabel: TextView? get() = null
    open val repeatRuleView: TextView? get() = null
    open val repeatRuleLabel: TextView? get() = null
    open val taskColorText: TextView? get() = null
    open val startTimeLayout: LinearLayout? get() = null
    open val endTimeLayout: LinearLayout? get() = null
    open val reminderLayout1: LinearLayout? get() = null
    open val reminderLayout2: LinearLayout? get() = null
    open val reminderLayout3: LinearLayout? get() = null
    open val calendarHolder: LinearLayout? get() = null
    open val repeatLimitLayout: RelativeLayout? get() = null
    open val repeatRuleLayout: RelativeLayout? get() = null
    open val allDayIcon: AppCompatImageView? get() = null
    open val startDateIcon: AppCompatImageView? get() = null
    open val startTimeIcon: AppCompatImageView? get() = null
    open val endDateIcon: AppCompatImageView? get() = null
    open val endTimeIcon: AppCompatImageView? get() = null
    open val fullScreenAlarmIcon: AppCompatImageView? get() = null
    open val reminderIcon: AppCompatImageView? get() = null
    open val clearReminderIcon: AppCompatImageView? get() = null
    open val repetitionIcon: AppCompatImageView? get() = null
    open val cancelRepetition: AppCompatImageView? get() = null
    open val cancelRem1: AppCompatImageView? get() = null
    open val cancelRem2: AppCompatImageView? get() = null
    open val cancelRem3: AppCompatImageView? get() = null
    open val eventTypeIcon: AppCompatImageView? get() = null

    lateinit var mTask: Event
    var eventStart: DateTime = DateTime.now()
    var eventEnd: DateTime = eventStart
    var useDynamicTheme = false
    var eventId = 0L
    var occurrenceTs = 0L
    var lastUpdatedTs = 0L
    var timeZoneId: String = DateTimeZone.getDefault().id
    var taskFlag = 0
    /** The category the screen shows, as EventColorLoader sets it: the one saved. */
    var eventTypeId: Long
        get() = taskCategory
        set(value) { taskCategory = value }
    var eventTypeColor = 0
    var taskCategory = 0L
    var taskColor = 0
    var reminder1Minutes = -1
    var reminder2Minutes = -1
    var reminder3Minutes = -1
    var reminder1Type = 0
    var reminder2Type = 0
    var reminder3Type = 0
    var reminderType = false
    var repeatType = 0
    var repeatRule = 0
    var repeatLimit = 0L
    var isAllDay = false
    var isTaskCompleted = false
    var isFullScreenAlarm = false
    private var savedState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    /** Reads the intent; a new task starts at new_event_start_ts (else now) in task_category. */
    fun loadIntentData() {
        eventId = intent.getLongExtra("event_id", 0L)
        occurrenceTs = intent.getLongExtra("event_occurrence_ts", 0L)
        isTaskCompleted = intent.getBooleanExtra("is_task_completed", false)
        if (eventId == 0L) {
            val start = intent.getLongExtra("new_event_start_ts", 0L)
            eventStart = if (start != 0L) DateFormatter.dateTimeFromSeconds(start) else DateTime.now()
            eventEnd = eventStart
            taskCategory = intent.getLongExtra("task_category", taskCategory)
            // With no category given, the one the screen falls back to showing (Personal) is the one saved.
            if (taskCategory == 0L) loadEventTask(taskCategory) {}
        }
    }

    /** Wires the shared views and loads the task (or starts a new one) off the main thread. */
    fun setupViews() {
        if (recyclerView.adapter == null) recyclerView.adapter = StickerAdapter(this, recyclerView, EventFieldSetter(this, 0))
        flagIcon.setOnClickListener { showFlagDialog() }
        saveButton.setOnClickListener(TaskClickListener(this, 1))
        subTaskLayout.setOnClickListener(TaskClickListener(this, 2))
        reminderCheckBox?.setOnClickListener(TaskClickListener(this, 4))
        val state = savedState
        lifecycleScope.launch(Dispatchers.IO) { EventLoaderLauncher(this@TaskEditActivity, eventId, state).launch(this) }
    }

    /** Stores the task: refused (with a toast) while the title is empty; finishes when stored. */
    open suspend fun saveTask() {
        if (!::mTask.isInitialized) return
        // The views are read on the main thread; the store runs where the caller runs (IO).
        val fields = withContext(Dispatchers.Main) {
            listOf(titleInput.text.toString().trim(), descriptionInput.text.toString(), stickerIcon.tag?.toString() ?: "")
        }
        val title = fields[0]
        if (title.isEmpty()) {
            withContext(Dispatchers.Main) { Toast.makeText(this@TaskEditActivity, R.string.title_empty, Toast.LENGTH_SHORT).show() }
            return
        }
        val items = subTaskList.checkListArrayList.filter { it.title.trim().isNotEmpty() }
        val repeating = mTask.id != null && mTask.repeatInterval > 0
        mTask.apply {
            this.title = title
            description = fields[1]
            startTS = eventStart.millis / 1000L
            endTS = if (eventEnd.isBefore(eventStart)) startTS else eventEnd.millis / 1000L
            type = Event.TYPE_TASK
            flags = if (isAllDay) flags or Event.FLAG_ALL_DAY else flags and Event.FLAG_ALL_DAY.inv()
            reminder1Minutes = this@TaskEditActivity.reminder1Minutes
            reminder2Minutes = this@TaskEditActivity.reminder2Minutes
            reminder3Minutes = this@TaskEditActivity.reminder3Minutes
            reminder1Type = this@TaskEditActivity.reminder1Type
            reminder2Type = this@TaskEditActivity.reminder2Type
            reminder3Type = this@TaskEditActivity.reminder3Type
            repeatInterval = repeatType
            repeatRule = this@TaskEditActivity.repeatRule
            repeatLimit = this@TaskEditActivity.repeatLimit
            taskFlag = this@TaskEditActivity.taskFlag
            taskCategory = this@TaskEditActivity.taskCategory
            color = taskColor
            sticker = fields[2]
            fullScreenAlarm = if (isFullScreenAlarm) 1 else 0
            subTasks = if (items.isEmpty()) "" else Gson().toJson(items)
            timeZone = timeZoneId
            lastUpdated = System.currentTimeMillis()
        }
        // A stored repeating task asks which occurrences the change is for (EventFieldSetter 2).
        if (repeating) {
            withContext(Dispatchers.Main) { TaskRunnable(this@TaskEditActivity, 4).run() }
            return
        }
        val repository = getEventRepository()
        if (mTask.id == null) repository.addTask(mTask, true) {} else repository.updateEvent(mTask, true, true)
        if (mTask.isTaskCompleted != isTaskCompleted) setEventCompletion(mTask, isTaskCompleted, false)
        withContext(Dispatchers.Main) { finish() }
    }

    suspend fun saveTaskAndFinish(flag: Boolean) {
        reminderType = flag
        saveTask()
    }

    fun refresh() = refreshTaskViews()

    /** Redraws every slot from the fields. */
    fun refreshTaskViews() {
        updateFlagIcon()
        updateRepeatSummary()
        refreshReminderViews()
        updateStartDateText(); updateStartTimeText(); updateEndDateText(); updateEndTimeText()
        updateRepeatLimitText()
    }

    @JvmName("applyAllDay")
    fun setAllDay(allDay: Boolean) {
        isAllDay = allDay
        if (allDaySwitch?.isChecked != allDay) allDaySwitch?.isChecked = allDay
        startTimeLayout?.visibility = if (allDay) android.view.View.GONE else android.view.View.VISIBLE
        endTimeLayout?.visibility = startTimeLayout?.visibility ?: android.view.View.VISIBLE
    }

    fun updateStartDateText() {
        val text = DateFormatter.formatDateLabel(this, eventStart)
        startDateView?.text = text
        startDateLabel?.text = text
    }

    fun updateStartTimeText() { startTimeView?.text = DateFormatter.formatTime(this, eventStart) }
    fun updateEndDateText() { endDateView?.text = DateFormatter.formatDateLabel(this, eventEnd) }
    fun updateEndTimeText() { endTimeView?.text = DateFormatter.formatTime(this, eventEnd) }

    fun setEventDate(year: Int, month: Int, day: Int, isStart: Boolean) {
        if (isStart) {
            val diff = eventEnd.millis - eventStart.millis
            eventStart = eventStart.withDate(year, month + 1, day)
            eventEnd = eventStart.plus(diff)
        } else eventEnd = eventEnd.withDate(year, month + 1, day)
        refreshTaskViews()
    }

    fun setEventTime(hour: Int, minute: Int, isStart: Boolean) {
        if (isStart) {
            val diff = eventEnd.millis - eventStart.millis
            eventStart = eventStart.withHourOfDay(hour).withMinuteOfHour(minute)
            eventEnd = eventStart.plus(diff)
        } else eventEnd = eventEnd.withHourOfDay(hour).withMinuteOfHour(minute)
        refreshTaskViews()
    }

    private fun datePicker(time: DateTime, mode: Int) =
        DatePickerDialog(this, TaskDateSetListener(this, mode), time.year, time.monthOfYear - 1, time.dayOfMonth).show()

    private fun timePicker(time: DateTime, mode: Int) =
        TimePickerDialog(this, TaskTimeSetListener(this, mode), time.hourOfDay, time.minuteOfHour, getPreferences().is24HourFormat).show()

    fun showStartDatePicker() = datePicker(eventStart, 0)
    fun showEndDatePicker() = datePicker(eventEnd, 1)
    fun showStartTimePicker() = timePicker(eventStart, 0)
    fun showEndTimePicker() = timePicker(eventEnd, 1)

    fun showRepeatIntervalPicker() = showDayReminderPicker(repeatType, EventFieldSetter(this, 3))
    fun onSecondaryOptionClick() = showRepeatIntervalPicker()

    /** The rule of a daily/weekly/monthly repeat: 1 the same day, 2 the weekday's order, 3 the last day. */
    fun showRepeatOptions() {
        val labels = arrayOf(getString(R.string.the_same_day), getString(R.string.repeat_on), getString(R.string.the_last_day))
        AlertDialog.Builder(this).setSingleChoiceItems(labels, (repeatRule - 1).coerceIn(0, 2)) { dialog, which ->
            EventFieldSetter(this, 4).invoke(which + 1)
            dialog.dismiss()
        }.show()
    }

    /** The task categories (event types of type 4) and "add new type", which opens the type dialog. */
    fun showCalendarPicker() {
        lifecycleScope.launch {
            val types = withContext(Dispatchers.IO) { getEventTypeDao().getEventTypesByType(TASK_TYPE) }
            val titles = types.map { it.title } + getString(R.string.add_new_type)
            AlertDialog.Builder(this@TaskEditActivity).setItems(titles.toTypedArray()) { _, which ->
                EventFieldSetter(this@TaskEditActivity, 10).invoke(if (which < types.size) types[which].id!!.toInt() else 11111)
            }.show()
        }
    }

    fun showRepeatUntilPicker() {
        val until = if (repeatLimit > 0) DateFormatter.dateTimeFromSeconds(repeatLimit) else eventStart
        DatePickerDialog(this, { _, y, m, d ->
            repeatLimit = until.withDate(y, m + 1, d).withTime(23, 59, 59, 0).millis / 1000L
            updateRepeatLimitText()
        }, until.year, until.monthOfYear - 1, until.dayOfMonth).show()
    }

    @JvmName("applyRepeatType")
    fun setRepeatType(seconds: Int) {
        repeatType = seconds
        updateRepeatSummary()
        updateRepeatVisibility(seconds)
    }

    fun setRepeatRuleValue(rule: Int) {
        repeatRule = rule
        repeatRuleView?.text = getString(when (rule) { 1 -> R.string.the_same_day; 3 -> R.string.the_last_day; else -> R.string.repeat_on })
    }

    fun updateRepeatSummary() { repeatInfoView?.text = getRepeatIntervalText(repeatType) }

    fun updateRepeatVisibility(seconds: Int) {
        val shown = if (seconds > 0) android.view.View.VISIBLE else android.view.View.GONE
        repeatLimitLayout?.visibility = shown
        cancelRepetition?.visibility = shown
        updateRepeatLimitText()
    }

    fun updateRepeatLimitText() {
        repeatLimitView?.text = when {
            repeatLimit == 0L -> getString(R.string.forever)
            repeatLimit > 0 -> DateFormatter.formatDateLabel(this, DateFormatter.dateTimeFromSeconds(repeatLimit))
            else -> "${-repeatLimit} ${getString(R.string.times)}"
        }
    }

    /** Writes the three reminder rows; an unset slot (-1) hides its row. */
    fun refreshReminderViews() {
        val minutes = listOf(reminder1Minutes, reminder2Minutes, reminder3Minutes)
        val views = listOf(reminder1View, reminder2View, reminder3View)
        val rows = listOf(reminderLayout1, reminderLayout2, reminderLayout3)
        for (i in 0..2) {
            views[i]?.text = if (minutes[i] == -1) "" else getReminderText(minutes[i])
            if (i > 0) rows[i]?.visibility = if (minutes[i] == -1) android.view.View.GONE else android.view.View.VISIBLE
        }
        clearReminderIcon?.visibility = if (minutes.all { it == -1 }) android.view.View.GONE else android.view.View.VISIBLE
    }

    private fun getReminderText(minutes: Int) =
        if (minutes == 0) getString(R.string.at_start) else "$minutes ${getString(R.string.minutes_raw)}"

    /** Asks for the notification permission, then opens the reminder dialog (ToggleLambda kind 0). */
    fun gatherReminders() = requestReminderPermission(ToggleLambda(this, false, 0))

    /** The reminder dialog's result, in minutes; slots left out become -1. */
    fun setReminders(values: ArrayList<Int?>) {
        val minutes = values.filterNotNull() + listOf(-1, -1, -1)
        reminder1Minutes = minutes[0]; reminder2Minutes = minutes[1]; reminder3Minutes = minutes[2]
        refreshReminderViews()
    }

    fun loadDefaultReminders() {
        reminder1Minutes = if (defaultRemindersSwitch?.isChecked != false) getPreferences().getDefaultReminderMinutes() else -1
        refreshReminderViews()
    }

    fun requestReminderPermission(callback: (Boolean) -> Unit) = requestPermission(PERMISSION_NOTIFICATIONS, callback)

    fun applyIconColors() {
        val color = ThemeColors.getTextColor(this)
        listOf(allDayIcon, startDateIcon, startTimeIcon, endDateIcon, endTimeIcon, fullScreenAlarmIcon, reminderIcon,
            repetitionIcon, eventTypeIcon, subTaskIcon).forEach { it?.setColorFilter(color) }
    }

    /** Loads the task category [id]'s title into [callback] and its colour into the category label. */
    fun loadEventTask(id: Long, callback: (String) -> Unit) {
        lifecycleScope.launch { EventColorLoader(this@TaskEditActivity, callback, id).load() }
    }

    /** The flag/priority picker: rows 0–2 moods, 3 none, 4–7 flags, 8–11 priorities. */
    fun showFlagDialog() {
        val dialog = Dialog(this)
        val grid = android.widget.GridLayout(this).apply { columnCount = 4 }
        val icons = intArrayOf(R.drawable.ic_mood2, R.drawable.ic_mood3, R.drawable.ic_mood4, R.drawable.ic_task_flag,
            R.drawable.ic_fill_flag, R.drawable.ic_fill_flag, R.drawable.ic_fill_flag, R.drawable.ic_fill_flag,
            R.drawable.oval, R.drawable.oval, R.drawable.oval, R.drawable.oval, R.drawable.ic_mood1)
        icons.forEachIndexed { option, icon ->
            grid.addView(AppCompatImageView(this).apply {
                setImageResource(icon)
                val flag = when (option) { in 0..2 -> option + 10; in 3..11 -> option - 3; else -> 9 }
                flagColor(flag)?.let { setColorFilter(it) }
                setOnClickListener(DialogOptionClickListener(this@TaskEditActivity, dialog, if (option == 12) -1 else option))
            })
        }
        dialog.setContentView(grid)
        dialog.show()
    }

    fun updateTaskFlag() = updateFlagIcon()

    private fun flagColor(flag: Int): Int? = when (flag) {
        1, 5 -> getColor(R.color.task_flag_color1)
        2, 6 -> getColor(R.color.task_flag_color2)
        3, 7 -> getColor(R.color.task_flag_color3)
        4, 8 -> getColor(R.color.task_flag_color4)
        else -> null
    }

    /** Flags 1–4 filled flags, 5–8 priorities 1–4, 9–12 moods, 0 the outline flag. */
    fun updateFlagIcon() {
        flagIcon.setImageResource(when (taskFlag) {
            in 1..4 -> R.drawable.ic_fill_flag
            in 5..8 -> R.drawable.oval
            9 -> R.drawable.ic_mood1; 10 -> R.drawable.ic_mood2; 11 -> R.drawable.ic_mood3; 12 -> R.drawable.ic_mood4
            else -> R.drawable.ic_task_flag
        })
        val color = flagColor(taskFlag)
        if (color != null) flagIcon.setColorFilter(color) else if (taskFlag in 9..12) flagIcon.colorFilter = null
        else flagIcon.setColorFilter(ThemeColors.getTextColor(this))
        entryCountText.text = if (taskFlag in 5..8) (taskFlag - 4).toString() else ""
        entryCountText.visibility = if (taskFlag in 5..8) android.view.View.VISIBLE else android.view.View.GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val PERMISSION_NOTIFICATIONS = 17
        const val TASK_TYPE = 4
    }
}
