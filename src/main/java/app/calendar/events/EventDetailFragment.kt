/*
 * Shows one task occurrence as a full-screen dialog with a sliding panel. onCreateView binds the
 * card and toolbar views by id into PreviewTaskCardBinding and MemoMenuBinding; onViewCreated then
 * styles them, wires the click and panel listeners, and loads the event and its completion state
 * in the background. Once loading finishes, the UI-thread step copies the event's start, end and
 * repeat fields into the fragment's state. updateRepetitionView, updateRepetitionLimit (which
 * calls updateRepeatRuleText and getRepeatOnText) and updateDateColors render from that state, so
 * they must run after the load has set it. The dialog closes through closeDialog, called from the
 * close views, the share action and a collapsed panel.
 */
package app.calendar.events

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.calendar.helpers.DateFormatter

import calendar.agenda.planner.app.R

import com.example.easycalendar.models.Event
import com.example.easycalendar.models.MessageEvent
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout
import com.example.easycalendar.views.CustomSubTaskListView
import com.example.easycalendar.views.CustomTextView
import com.google.android.material.appbar.AppBarLayout

import app.calendar.actions.eventLogger
import app.calendar.actions.eventsDB
import app.calendar.actions.getPanelHeight
import app.calendar.extensions.getWeekDaysString
import app.calendar.actions.getRepetitionText
import app.calendar.actions.hasPermission
import app.calendar.actions.preference
import app.calendar.actions.runOnMainThread
import utils.CursorUtils.isMonthly
import utils.CursorUtils.isWeekly
import utils.CursorUtils.isYearly
import app.calendar.actions.getTaskDao
import androidx.core.os.bundleOf
import app.calendar.viewutils.tintList
import theme.getAccentColor
import theme.getBackgroundColor
import theme.getTextColor
import app.calendar.viewutils.applyToolbarStyle
import app.calendar.viewutils.beVisibleIf
import app.calendar.viewutils.findChildView
import app.calendar.viewutils.show
import app.calendar.viewutils.tint
import app.ui.binding.MemoMenuBinding
import app.ui.binding.PreviewTaskCardBinding
import app.widget.AppPreferences
import app.calendar.actions.launchInScope

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The lateinit fields are set in two places: binding in onCreateView, and mEvent and the two
 * DateTimes in the load callback. eventCallback is set in onViewCreated. Any method that reads one
 * of them before its assignment throws UninitializedPropertyAccessException.
 */
@SuppressLint("MissingPermission", "SetTextI18n")
class EventDetailFragment : DialogFragment() {

    /**
     * Repeat interval copied from event.repeatInterval. A value of 0 hides the limit row, and only
     * values above 0 show the repetition row.
     */
    var repeatType = 0
    /**
     * Encodes the end of repetition by its sign. 0 means forever, a positive value is an end time
     * in seconds, and a negative value is a count, so -5 is shown as 5 followed by the times
     * string.
     */
    var repeatLimit = 0L
    /**
     * Rule value copied from event.repeatRule. For weekly repeats it is passed to
     * getWeekDaysString unless it is 127. For monthly and yearly repeats it selects the same-day
     * text (1), the last-day text (3, monthly only) or a phrase built by getRepeatOnText.
     */
    var repeatDayValue = 0

    var lastRepeatSelection = -1
    var lastPanelState = -1
    var lastSlidePosition = -1

    /**
     * Occurrence start read from the arguments, 0 when absent. Together with the event id, it
     * selects the stored task row whose flags give the completion state.
     */
    var occurrenceTimestamp = 0L
    var lastUpdateTimestamp = 0L

    /**
     * State shown by the checkbox. It comes from the arguments when newTaskFragment supplied it;
     * otherwise the load reads it from the stored task flags.
     */
    var isTaskCompleted = false
    /**
     * Becomes true only at the end of the UI-thread part of the load, after every view has been
     * filled.
     */
    var isDataLoaded = false

    /**
     * Assigned in onCreateView. Its fields are untyped, so each use casts them to the concrete
     * view or binding type.
     */
    lateinit var binding: MemoMenuBinding
    /**
     * Set from the activity's preference in onViewCreated.
     */
    lateinit var eventCallback: AppPreferences
    /**
     * Both are set from the event's startTS and endTS in seconds during the load. updateDateColors
     * compares them, and getRepeatOnText reads the start's weekday, day of month and month.
     */
    lateinit var mEventStartDateTime: DateTime
    lateinit var mEventEndDateTime: DateTime
    var timeZoneId: String = DateTimeZone.getDefault().id

    /**
     * Set only after the load finds the event. shareTask checks isInitialized because a tap can
     * arrive before the load ends, or the event may not exist at all.
     */
    lateinit var mEvent: Event

    /** The task card inside [binding]. */
    val card: PreviewTaskCardBinding get() = binding.cardFirst as PreviewTaskCardBinding

    companion object {
        /**
         * Same value, 0, as DialogFragment.STYLE_NORMAL. onCreate passes it together with the
         * full-screen dialog theme.
         */
        const val STYLE_NORMAL = 0

        /** The preview of task [eventId] at [occurrenceTs]; [completed] is that occurrence's state. */
        fun newTaskFragment(eventId: Long, fromSearch: Boolean, occurrenceTs: Long, completed: Boolean) = EventDetailFragment().apply {
            // The presence of the is_task_completed key is what tells onViewCreated to trust this
            // state instead of querying the database.
            arguments = bundleOf("event_id" to eventId, "event_occurrence_ts" to occurrenceTs, "is_task_completed" to completed, "from_search" to fromSearch)
        }

        /** As [newTaskFragment]; the state is read from the stored occurrence. */
        fun newInstance(eventId: Long, occurrenceTs: Long) = EventDetailFragment().apply {
            // Leaves out is_task_completed, so onViewCreated sets readCompletion and reads the
            // completion state from the task row for this occurrence.
            arguments = bundleOf("event_id" to eventId, "event_occurrence_ts" to occurrenceTs)
        }
    }

    /**
     * Shows the limit row only when the given repeat type is not 0, and sets the row's label and
     * value from the sign of repeatLimit. The rule row's visibility and text use the repeatType
     * field rather than the parameter; the load sets that field to the same value before calling.
     */
    fun updateRepetitionLimit(repeatType: Int) {
        (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionLimitHolder.beVisibleIf(repeatType != 0)
        (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionLimit.text =
            when {
                // Zero means no end date or count: the label is repeat and the value is forever.
                repeatLimit == 0L -> {
                    (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionLimitLabel.text = getString(R.string.repeat)
                    resources.getString(R.string.forever)
                }

                // A positive value is a date, so the label changes to repeat_till.
                repeatLimit > 0 -> {
                    (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionLimitLabel.text = getString(R.string.repeat_till)
                    // A positive limit goes through DateFormatter.dateTimeFromSeconds, the same
                    // conversion that turns event.startTS into mEventStartDateTime, and is then
                    // formatted by DateFormatter.formatDateLabel.
                    val time = DateFormatter.dateTimeFromSeconds(repeatLimit)
                    DateFormatter.formatDateLabel(requireContext(), time)
                }

                else -> {
                    (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionLimitLabel.text = getString(R.string.repeat)
                    "${-repeatLimit} ${getString(R.string.times)}"
                }
            }

        (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionRuleHolder.beVisibleIf(
            isWeekly(this.repeatType) || isMonthly(this.repeatType) || isYearly(this.repeatType)
        )
        // Runs even when the rule row is hidden. In that case updateRepeatRuleText matches no
        // branch and sets nothing.
        updateRepeatRuleText()
    }

    /**
     * Fills the rule text from repeatType and repeatDayValue, and for monthly and yearly repeats
     * also the rule label. A type that is none of weekly, monthly or yearly matches no branch and
     * leaves both texts as they were.
     */
    private fun updateRepeatRuleText() {
        when {
            isWeekly(repeatType) -> {
                (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionRule.text = when {
                    // 127 means every day of the week is selected
                    repeatDayValue == 127 -> getString(R.string.every_day)
                    else -> requireActivity().getWeekDaysString(repeatDayValue)
                }
            }

            isMonthly(repeatType) -> {
                (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionRuleLabel.text = when (repeatDayValue) {
                    // Values 2 and 4 get the plain repeat label. Every other value, 1 and 3
                    // included, gets repeat_on.
                    2, 4 -> getString(R.string.repeat)
                    else -> getString(R.string.repeat_on)
                }

                (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionRule.text = when (repeatDayValue) {
                    // Values 1 and 3 have fixed texts. Any other value, such as 2 or 4, is built
                    // by getRepeatOnText from the start date's weekday and week of the month.
                    1 -> getString(R.string.the_same_day)
                    3 -> getString(R.string.the_last_day)
                    else -> getRepeatOnText(repeatDayValue, false)
                }
            }

            isYearly(repeatType) -> {
                (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionRuleLabel.text = when (repeatDayValue) {
                    2, 4 -> getString(R.string.repeat)
                    else -> getString(R.string.repeat_on)
                }

                (binding.cardFirst as PreviewTaskCardBinding).eventRepetitionRule.text = when (repeatDayValue) {
                    // For yearly repeats, only value 1 has a fixed text; every other value, 3
                    // included, goes through getRepeatOnText.
                    1 -> getString(R.string.the_same_day)
                    else -> {
                        val day = getRepeatOnText(repeatDayValue, false)
                        // Appends the start month's name. The array is indexed from 0 while Joda
                        // months run from 1, so a March start (month 3) uses entry 2.
                        val every = resources.getStringArray(R.array.in_months)
                        "$day ${every[mEventStartDateTime.monthOfYear - 1]}"
                    }
                }
            }
        }
    }

    /**
     * Colors the end date and time red when the start lies after the end, otherwise uses the theme
     * text color. For example, a start at 10:00 with an end at 09:00 the same day is red; equal
     * times are not, because isAfter is strict.
     */
    fun updateDateColors() {
        val textColor = if (mEventStartDateTime.isAfter(mEventEndDateTime)) {
            resources.getColor(R.color.red_text)
        } else {
            requireActivity().getTextColor()
        }
        with(binding.cardFirst as PreviewTaskCardBinding) {
            eventEndDate.setTextColor(textColor)
            eventEndTime.setTextColor(textColor)
        }
    }

    /**
     * Builds a phrase from the every string, an ordinal and a weekday name, all derived from
     * mEventStartDateTime. Joda weekdays run from 1 for Monday to 7 for Sunday. Weekdays 1, 2, 4
     * and 5 take the _m variants of every and the ordinal; 3, 6 and 7 take the _f variants.
     */
    private fun getRepeatOnText(repeatRule: Int, showOnly: Boolean): String {
        val dayOfWeek = mEventStartDateTime.dayOfWeek
        val everyString = getString(
            when (dayOfWeek) {
                1, 2, 4, 5 -> R.string.repeat_every_m
                else -> R.string.repeat_every_f
            }
        )
        // Week of the month the start day falls in. Day 15 gives 14 / 7 + 1 = 3, the third; day 29
        // gives 28 / 7 + 1 = 5, the fifth.
        var dayCount = (mEventStartDateTime.dayOfMonth - 1) / 7 + 1
        val sameCount =
            mEventStartDateTime.monthOfYear != mEventStartDateTime.plusDays(7).monthOfYear && repeatRule == 2
        if (sameCount) {
            dayCount = -1
        }
        val fixMaleFemale = when (mEventStartDateTime.dayOfWeek) {
            1, 2, 4, 5 -> true
            else -> false
        }
        // Counts 1 to 5 map to first through fifth. The value -1 set above falls to the else
        // branch and becomes last.
        val textId = when (dayCount) {
            1 -> if (fixMaleFemale) R.string.first_m else R.string.first_f
            2 -> if (fixMaleFemale) R.string.second_m else R.string.second_f
            3 -> if (fixMaleFemale) R.string.third_m else R.string.third_f
            4 -> if (fixMaleFemale) R.string.fourth_m else R.string.fourth_f
            5 -> if (fixMaleFemale) R.string.fifth_m else R.string.fifth_f
            else -> if (fixMaleFemale) R.string.last_m else R.string.last_f
        }
        val orderString = getString(textId)

        // Weekdays 1 to 6 map to Monday through Saturday; the else branch can only be 7, Sunday.
        val resource = when (dayOfWeek) {
            1 -> R.string.monday_alt
            2 -> R.string.tuesday_alt
            3 -> R.string.wednesday_alt
            4 -> R.string.thursday_alt
            5 -> R.string.friday_alt
            6 -> R.string.saturday_alt
            else -> R.string.sunday_alt
        }
        val dayString = getString(resource)

        val every = getString(
            when (mEventStartDateTime.dayOfWeek) {
                1, 2, 4, 5 -> R.string.every_m
                else -> R.string.every_f
            }
        )
        // For example, a start on Tuesday 15 March with rule 4 gives dayCount 3 and weekday 2, so
        // the result joins every_m, third_m and tuesday_alt with spaces.
        return "$every $orderString $dayString"
    }

    /**
     * Returns early once the fragment is detached, because requireActivity would throw.
     * dismissAllowingStateLoss still dismisses after the activity has saved its state, where a
     * plain dismiss would throw.
     */
    fun closeDialog() {
        if (!isAdded) return
        requireActivity().runOnMainThread()
        dismissAllowingStateLoss()
    }

    /** Sends the task's title, description and sub-tasks as text. */
    private fun shareTask() {
        // Does nothing until the load has set mEvent.
        if (!::mEvent.isInitialized) return
        // Title, then description, then one line per sub-task marked [x] or [ ]. Empty entries are
        // dropped: title Buy, an empty description, and sub-tasks milk (done) and eggs give Buy,
        // [x] milk and [ ] eggs on three lines.
        val lines = listOf(mEvent.title, mEvent.description) + mEvent.subTasksList.map { (if (it.isCompleted) "[x] " else "[ ] ") + it.title }
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, lines.filter { it.isNotEmpty() }.joinToString("\n"))
        // Wrapping the intent in a chooser titled share_via lets the user pick the receiving app
        // each time.
        startActivity(android.content.Intent.createChooser(send, getString(R.string.share_via)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before the dialog exists, because onCreateDialog builds the dialog from
        // this style and theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // The check avoids a second registration, which EventBus rejects with an exception.
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        requireActivity().hasPermission(5)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Keeps the soft keyboard shown, and pans the window instead of resizing it when the
        // keyboard appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The same full-screen size is applied again in onStart.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up by id and cast by hand instead of through generated binding code.
        // Any missing required view ends in a NullPointerException that names its resource id.
        val view = inflater.inflate(R.layout.preview_task_bottom_sheet, container, false)
        // Holds the root id currently being looked up, so the final throw can name the one that
        // was missing. It stays dragView when the drag view itself is absent.
        var id = R.id.dragView
        // When the drag view is absent, both bind blocks are skipped and the method throws naming
        // dragView.
        val dragView = findChildView<View>(R.id.dragView, view)
        if (dragView != null) {
            // binds the views of the included task card
            var cardId = R.id.editCheckListView
            val card = run bindCard@{
                // A missing view makes the block return null. A present view of another type makes
                // the cast throw ClassCastException. Lookups whose result is not kept only check
                // that the view exists.
                val editCheckListView = findChildView(cardId, dragView) as CustomSubTaskListView? ?: return@bindCard null
                cardId = R.id.eventCaldavCalendarEmail
                findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.eventCaldavCalendarHolder
                findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.eventEndDate
                val eventEndDate = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.eventEndTime
                val eventEndTime = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.eventNestedScrollview
                val eventNestedScrollview = findChildView(cardId, dragView) as NestedScrollView? ?: return@bindCard null
                cardId = R.id.event_reminder_1
                val eventReminder1 = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.event_reminder_2
                val eventReminder2 = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.event_reminder_3
                val eventReminder3 = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.eventReminderImage
                val eventReminderImage = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.eventRepetition
                val eventRepetition = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.eventRepetitionImage
                val eventRepetitionImage = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.event_repetition_limit
                val eventRepetitionLimit = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.event_repetition_limit_holder
                val eventRepetitionLimitHolder = findChildView(cardId, dragView) as RelativeLayout? ?: return@bindCard null
                cardId = R.id.event_repetition_limit_label
                val eventRepetitionLimitLabel = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.event_repetition_rule
                val eventRepetitionRule = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.event_repetition_rule_holder
                val eventRepetitionRuleHolder = findChildView(cardId, dragView) as RelativeLayout? ?: return@bindCard null
                cardId = R.id.event_repetition_rule_label
                val eventRepetitionRuleLabel = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.eventStartDate
                val eventStartDate = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.eventStartTime
                val eventStartTime = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.eventTypeImage
                val eventTypeImage = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.img_task_subtask
                val imgTaskSubtask = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.ivClose
                val ivClose = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.ivEventEndDate
                val ivEventEndDate = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.ivEventStartDate
                val ivEventStartDate = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.ivFlag
                val ivFlag = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.ivPinView
                val ivPinView = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.ivSticker
                val ivSticker = findChildView(cardId, dragView) as AppCompatImageView? ?: return@bindCard null
                cardId = R.id.llBackground
                val llBackground = findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llEndDate
                findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llEndTime
                findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llMoreOption
                findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llReminder
                val llReminder = findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llReminder1Holder
                val llReminder1Holder = findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llReminder2Holder
                val llReminder2Holder = findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llReminder3Holder
                val llReminder3Holder = findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llRepetition
                val llRepetition = findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llStartDate
                findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llStartTime
                findChildView(cardId, dragView) as LinearLayout? ?: return@bindCard null
                cardId = R.id.llToolbar
                val llToolbar = findChildView(cardId, dragView) as AppBarLayout? ?: return@bindCard null
                cardId = R.id.rlFlag
                findChildView(cardId, dragView) as RelativeLayout? ?: return@bindCard null
                cardId = R.id.task_checkbox
                val taskCheckbox = findChildView(cardId, dragView) as AppCompatCheckBox? ?: return@bindCard null
                cardId = R.id.tvCount
                val tvCount = findChildView(cardId, dragView) as TextView? ?: return@bindCard null
                cardId = R.id.tvSaveCalTitle
                findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.tvTaskCategoryType
                val tvTaskCategoryType = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.txt_task_desc
                val txtTaskDesc = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                cardId = R.id.txtTaskTitle
                val txtTaskTitle = findChildView(cardId, dragView) as CustomTextView? ?: return@bindCard null
                // The arguments are positional, so their order must match the
                // PreviewTaskCardBinding constructor.
                PreviewTaskCardBinding(
                    dragView as LinearLayout, editCheckListView,
                    eventEndDate, eventEndTime, eventNestedScrollview, eventReminder1, eventReminder2,
                    eventReminder3, eventReminderImage, eventRepetition, eventRepetitionImage, eventRepetitionLimit,
                    eventRepetitionLimitHolder, eventRepetitionLimitLabel, eventRepetitionRule, eventRepetitionRuleHolder, eventRepetitionRuleLabel,
                    eventStartDate, eventStartTime, eventTypeImage, imgTaskSubtask, ivClose,
                    ivEventEndDate, ivEventStartDate, ivFlag, ivPinView, ivSticker,
                    llBackground, llReminder, llReminder1Holder, llReminder2Holder,
                    llReminder3Holder, llRepetition, llToolbar, taskCheckbox, tvCount,
                    tvTaskCategoryType, txtTaskDesc, txtTaskTitle
                )
            } ?: throw NullPointerException("Missing required view with ID: " + dragView.resources.getResourceName(cardId))

            // Binds the toolbar images, the back view and the sliding panel from the root view. If
            // any is missing, the block is left and control falls through to the throw that names
            // id.
            run bindRoot@{
                id = R.id.img_copy
                val imgCopy = findChildView(R.id.img_copy, view) as ImageView? ?: return@bindRoot
                id = R.id.img_delete
                val imgDelete = findChildView(R.id.img_delete, view) as ImageView? ?: return@bindRoot
                id = R.id.img_edit
                val imgEdit = findChildView(R.id.img_edit, view) as ImageView? ?: return@bindRoot
                id = R.id.img_share
                val imgShare = findChildView(R.id.img_share, view) as ImageView? ?: return@bindRoot
                id = R.id.llBack
                val llBack = findChildView(R.id.llBack, view) as LinearLayout? ?: return@bindRoot
                id = R.id.sliding_layout
                val slidingLayout = findChildView(R.id.sliding_layout, view) as SlidingUpPanelLayout? ?: return@bindRoot
                binding = MemoMenuBinding(
                    view as RelativeLayout, card,
                    imgCopy, imgDelete, imgEdit, imgShare, llBack,
                    slidingLayout, 7
                )
                (binding.textSecond as SlidingUpPanelLayout).setPanelHeight(requireContext().getPanelHeight())
                (binding.leftLayout as LinearLayout).setOnClickListener {
                    closeDialog()
                }
                // run is inline, so this return leaves onCreateView itself with the root view and
                // never reaches the throw below.
                return binding.root
            }
        }
        // Reached only when the drag view or one of the root views is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate, so the bus holds no reference to the fragment
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Called by EventBus on the main thread for every posted MessageEvent while the fragment is
     * registered, from onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHandler(messageEvent: MessageEvent) {
        messageEvent.type
    }

    override fun onPause() {
        super.onPause()
        // Switches the window to the fade animation style on pause, so the next window transition
        // uses it.
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Fade)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()

        // dialog is null when the fragment does not show as a dialog. Otherwise the window is
        // resized to fill the screen on every start.
        dialog?.let {
            val window = it.window!!
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            window.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including recreation after a configuration change.
        requireActivity().eventLogger.logEvent("app_task_clicked", "EasyPreviewTaskBottomSheetDialog")
        (binding.cardFirst as PreviewTaskCardBinding).llBackground.background.tint(requireActivity().getBackgroundColor())

        (binding.cardFirst as PreviewTaskCardBinding).llToolbar.setBackgroundColor(requireActivity().getBackgroundColor())
        (binding.cardFirst as PreviewTaskCardBinding).ivClose.setColorFilter(requireActivity().getTextColor())
        // eventCallback gets its value only here, so it cannot be used before onViewCreated.
        eventCallback = requireActivity().preference

        (binding.cardFirst as PreviewTaskCardBinding).llToolbar.applyToolbarStyle()

        // The four toolbar images are cast from the binding's untyped fields and tinted with the
        // text color. The first also paints its parent with the background color so the toolbar
        // strip matches the card.
        val txtFirst = (binding.textFirst as ImageView).also {
            (it.parent as View).setBackgroundColor(requireActivity().getBackgroundColor())
            it.setColorFilter(requireActivity().getTextColor())
        }

        val cardSecond = (binding.cardSecond as ImageView).also {
            it.setColorFilter(requireActivity().getTextColor())
        }

        val firstAux = (binding.firstAux as ImageView).also {
            it.setColorFilter(requireActivity().getTextColor())
        }

        val secondAux = (binding.secondAux as ImageView).also {
            it.setColorFilter(requireActivity().getTextColor())
        }

        // Share, copy, delete and edit (ToolbarClickListener 1 duplicate, 2 delete, 3 edit).
        txtFirst.setOnClickListener {
            shareTask()
            closeDialog()
        }
        cardSecond.setOnClickListener(ToolbarClickListener(this, 1))
        firstAux.setOnClickListener(ToolbarClickListener(this, 2))
        secondAux.setOnClickListener(ToolbarClickListener(this, 3))

        with(binding.cardFirst as PreviewTaskCardBinding) {
            ivClose.setOnClickListener {
                closeDialog()
            }
            // Checking the task checks all its sub-tasks (unchecking clears them), then saves.
            taskCheckbox.setOnClickListener(View.OnClickListener { checkbox ->
                val checked = taskCheckbox.isChecked
                // A click listener runs after the checkbox has toggled, so checked is already the
                // new state. Every sub-task is forced to that state and the list redrawn before
                // the save starts.
                editCheckListView.checkListArrayList.forEach { it.isCompleted = checked }
                editCheckListView.adapter.notifyDataSetChanged()
                launchInScope { EventCompletionSaver(this@EventDetailFragment).save() }
            })
            // Tints the checkbox with the accent color, independent of the completion state.
            taskCheckbox.buttonTintList = requireActivity().getAccentColor().tintList()
        }

        (binding.textSecond as SlidingUpPanelLayout).addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                // Collapsing the panel, for example by dragging it down, dismisses the whole
                // dialog rather than leaving a collapsed strip.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    closeDialog()
                }
            }
        })

        // Missing arguments fall back to event id 0 and timestamp 0.
        val eventId = arguments?.getLong("event_id") ?: 0L
        occurrenceTimestamp = arguments?.getLong("event_occurrence_ts", 0L) ?: 0L
        isTaskCompleted = arguments?.getBoolean("is_task_completed") ?: false
        // True only for fragments made by newInstance, whose arguments have no is_task_completed
        // key.
        val readCompletion = arguments?.containsKey("is_task_completed") != true

        // loads the task in the background and fills the views once it is there
        launchInScope {
            // An unknown id ends the load without touching any view, so mEvent stays uninitialized
            // and isDataLoaded stays false.
            val event = requireContext().eventsDB.getEventWithId(eventId) ?: return@launchInScope
            // Completed means the FLAG_TASK_COMPLETED bit is set in the occurrence's flags. The
            // infix and binds tighter than !=, so this reads (flags and flag) != 0; a missing row
            // counts as not completed.
            if (readCompletion) isTaskCompleted = requireContext().getTaskDao().getTask(eventId, occurrenceTimestamp)?.let { it.flags and Event.FLAG_TASK_COMPLETED != 0 } ?: false
            // Views may only change on the main thread. The isAdded check drops the result if the
            // dialog was closed while the query ran.
            activity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                // State is assigned before any update call, because updateFlagView reads mEvent
                // and the repetition renderers read the start date and repeat fields.
                mEvent = event
                mEventStartDateTime = DateFormatter.dateTimeFromSeconds(event.startTS)
                mEventEndDateTime = DateFormatter.dateTimeFromSeconds(event.endTS)
                repeatType = event.repeatInterval
                repeatLimit = event.repeatLimit
                repeatDayValue = event.repeatRule

                with(binding.cardFirst as PreviewTaskCardBinding) {
                    txtTaskTitle.text = event.title
                    taskCheckbox.isChecked = isTaskCompleted
                    txtTaskDesc.text = event.description
                    editCheckListView.setCheckListItems(event.subTasksList)
                    editCheckListView.isEditMode = false
                    editCheckListView.setCheckListListener(BaseListAdapter(this@EventDetailFragment, 0))
                    updateFlagView(ivFlag, tvCount)
                }
                // The repetition row comes first, then the limit and rule rows, then the date
                // colors; each reads the fields assigned just above.
                updateRepetitionView()
                updateRepetitionLimit(repeatType)
                updateDateColors()
                // Set only after every view has been filled.
                isDataLoaded = true
            }
        }
    }

    /**
     * Ignores the tag argument and always adds the fragment under the tag previewTask. Any
     * exception from the transaction, such as the one commit throws after the activity has saved
     * its state, is caught, and the dialog is then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, "previewTask")
            ft.commit()
        } catch (e: Exception) {

        }
    }

    /**
     * Picks the icon and tint from mEvent.taskFlag. Values 1 to 4 show a filled flag in colors 1
     * to 4, and 5 to 8 an oval in the same four colors with countText set to 1 to 4, so 6 gives an
     * oval in color 2 labelled 2. Values 9 to 12 show the four mood icons without tint, and any
     * other value shows the outline flag in the text color.
     */
    fun updateFlagView(imageView: AppCompatImageView, countText: TextView) {
        when (mEvent.taskFlag) {
            1 -> {
                imageView.setImageResource(R.drawable.ic_fill_flag)
                imageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.task_flag_color1))
            }
            2 -> {
                imageView.setImageResource(R.drawable.ic_fill_flag)
                imageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.task_flag_color2))
            }
            3 -> {
                imageView.setImageResource(R.drawable.ic_fill_flag)
                imageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.task_flag_color3))
            }
            4 -> {
                imageView.setImageResource(R.drawable.ic_fill_flag)
                imageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.task_flag_color4))
            }
            5 -> {
                imageView.setImageResource(R.drawable.oval)
                imageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.task_flag_color1))
                countText.show()
                countText.setText("1")
            }
            6 -> {
                imageView.setImageResource(R.drawable.oval)
                imageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.task_flag_color2))
                countText.show()
                countText.setText("2")
            }
            7 -> {
                imageView.setImageResource(R.drawable.oval)
                imageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.task_flag_color3))
                countText.show()
                countText.setText("3")
            }
            8 -> {
                imageView.setImageResource(R.drawable.oval)
                imageView.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.task_flag_color4))
                countText.show()
                countText.setText("4")
            }
            9 -> {
                imageView.setImageResource(R.drawable.ic_mood1)
                // Clears the tint so the mood icon keeps its own colors.
                imageView.colorFilter = null
            }
            10 -> {
                imageView.setImageResource(R.drawable.ic_mood2)
                imageView.colorFilter = null
            }
            11 -> {
                imageView.setImageResource(R.drawable.ic_mood3)
                imageView.colorFilter = null
            }
            12 -> {
                imageView.setImageResource(R.drawable.ic_mood4)
                imageView.colorFilter = null
            }
            else -> {
                imageView.setImageResource(R.drawable.ic_task_flag)
                imageView.setColorFilter(requireActivity().getTextColor())
            }
        }
        imageView.invalidate()
    }

    /**
     * Sets the repetition text from the repeat type. The row is shown only for types above 0, so 0
     * and any negative type hide it.
     */
    fun updateRepetitionView() {
        (binding.cardFirst as PreviewTaskCardBinding).eventRepetition.text = requireActivity().getRepetitionText(repeatType)
        (binding.cardFirst as PreviewTaskCardBinding).llRepetition.beVisibleIf(repeatType > 0)
    }
}

/** The task preview under the name its callers use. */
typealias PreviewTaskBottomSheetDialog = EventDetailFragment
