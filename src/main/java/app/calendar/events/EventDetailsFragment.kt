/*
 * Shows one calendar event in a full-screen dialog whose content is a sliding panel with the
 * event's dates, times, repetition, reminders, attendees, calendar and color. onCreateView
 * inflates the layout and builds two binding objects from required child views, throwing as soon
 * as any lookup fails. onViewCreated themes the toolbar and action icons, attaches click and panel
 * listeners, then starts a coroutine loader with the "event_id" argument. The update methods read
 * the public fields (dates, repeatMode, repeatLimit, weekDaysMask, attendees) and write text,
 * colors and visibility into binding.content, so binding and the lateinit dates must be set before
 * they run.
 */
package app.calendar.events

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.calendar.helpers.DateFormatter

import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getDialogMaxHeight
import app.calendar.actions.getPreferences
import app.calendar.actions.getRepeatIntervalText
import app.calendar.extensions.getWeekDaysString
import app.calendar.actions.hasPermission
import app.calendar.actions.runOnMainThread
import app.calendar.viewutils.ViewUtils
import app.ui.binding.AttendeeBinding
import app.ui.binding.EventDetailsBinding
import app.ui.binding.PreviewEventBottomSheetBinding
import app.widget.AppPreferences
import app.widget.AppUtils

import calendar.agenda.planner.app.R

import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.CalDAVCalendar
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.MessageEvent
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout
import com.example.easycalendar.views.CustomTextView
import com.google.android.material.appbar.AppBarLayout

import androidx.activity.result.contract.ActivityResultContracts

import utils.CursorUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import theme.ThemeColors

class EventDetailsFragment : DialogFragment() {

	/**
	 * Assigned in onViewCreated from the activity's getPreferences(); reading it earlier throws
	 * UninitializedPropertyAccessException, as with any lateinit property.
	 */
	lateinit var appPref: AppPreferences

    /**
     * Passed straight to ViewUtils.setClickEnabled for the start and end time rows in
     * updateDateTimeColors, so changing it takes effect only on the next date or time update.
     */
    var isReadOnly = false
	/**
	 * Captured once from the device default zone when the fragment instance is constructed, not
	 * when the event is loaded.
	 */
	var timeZoneId = DateTimeZone.getDefault().id

	/**
	 * Read by buildRepeatOnText, updateRepetitionText, updateDateTimeColors and the start date and
	 * time updaters; it must be assigned before any of those runs or the lateinit access throws.
	 */
	lateinit var mEventStartDateTime: DateTime
	/**
	 * Compared against the start in updateDateTimeColors and formatted by updateEndDate and
	 * updateEndTime; like the start, it must be assigned before those run.
	 */
	lateinit var mEventEndDateTime: DateTime

    var eventTimestamp = 0L
	/**
	 * 0 means no repetition: updateRepetitionSummary hides the repetition row unless this is above
	 * 0. Other values are classified only through CursorUtils.isWeekly, isMonthly and isYearly.
	 */
	var repeatMode = 0
    /**
     * The sign selects the meaning in updateRepetitionLimit: 0 repeats forever, a positive value
     * is an end time in seconds, and a negative value is a count stored negated, so -5 is shown as
     * "5 times".
     */
    var repeatLimit = 0L
	/**
	 * Read two ways by updateRepetitionText: in weekly mode as a day mask, where 127 (all seven
	 * low bits set) shows "every day"; in monthly and yearly mode as a rule code, where 1 means
	 * the same day, 3 the last day (monthly only), and 2 or 4 switch the label to the plain
	 * "repeat" string.
	 */
	var weekDaysMask = 0
	/**
	 * Reset to 0 by updateCalendarInfo whenever the event has no CalDAV calendar.
	 */
	var calendarId = 0
    /**
     * 0 means no override; any other value wins over the color passed to tintEventColor.
     */
    var colorOverride = 0

    val notifications = arrayListOf<Any>()

    lateinit var mEvent: Event
	var attendeeIndex = -1
	var reminderIndex = -1
	var repeatIndex = -1
	var placeholderId = 1111L
	/**
	 * Rows are rendered from this list by updateAttendees; the first entry with isMe set also
	 * receives status copies from bindAttendeeStatus.
	 */
	var attendees = arrayListOf<Attendee>()

    var eventTypes = mutableListOf<EventType>()
    var calendars = arrayListOf<Any>()
    var reminderOptions = arrayListOf<Attendee>()
    var colorOptions = arrayListOf<Any>()

    /**
     * Registered in a property initializer, that is, while the fragment is constructed, which
     * meets the Activity Result API rule that registration happen before the fragment is created.
     * The two launchers differ only in the integer given to ResultDispatcher.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(this, 0))
    private val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(this, 1))


    /**
     * Builds the default dialog, then sets its soft-input mode and stretches its window to fill
     * the screen in both directions.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Asks for the keyboard to be shown when the window gains focus and pans the content
            // instead of resizing it, so the full-screen layout keeps its size.
            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }.also {
            // Unlike the safe-call above, this asserts the window exists and throws
            // NullPointerException if the dialog has none.
            it.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }


    /**
     * Applies the full-screen dialog theme, joins the default EventBus and makes a permission call
     * before any view is built.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL; setStyle has to run before onCreateDialog for
        // the theme to reach the dialog, which is why it sits in onCreate.
        setStyle(0, R.style.AppTheme_FullScreenDialog)
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requireActivity().hasPermission(5)
    }


    /**
     * Applies the full-screen size again each time the fragment starts, in addition to the call
     * made when the dialog was created; when no dialog exists the step is skipped.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { it.window!!.setLayout(MATCH_PARENT, MATCH_PARENT) }
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * Switches the dialog window to the fade animation style whenever the fragment pauses, so
     * window transitions after that point use this style.
     */
    override fun onPause() {
        super.onPause()
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Fade)
    }


    /**
     * Assigned in onCreateView; every method that touches binding.content depends on onCreateView
     * having run first.
     */
    lateinit var binding: PreviewEventBottomSheetBinding

    /**
     * Inflates the layout, resolves every required child view, and wraps them in an
     * EventDetailsBinding for the panel contents and a PreviewEventBottomSheetBinding for the
     * whole screen. Any missing view throws a NullPointerException naming the resource, so a
     * layout mismatch fails here rather than later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.preview_event_bottom_sheet, container, false)

        // The detail views below are searched for inside dragView, while the action icons and the
        // sliding layout further down are searched from the root view.
        val dragView = ViewUtils.findChildViewById<View>(R.id.dragView, view) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.dragView)
            )
        )

        // Each lookup casts the result to a nullable type and throws on null; a view that exists
        // but has a different type throws ClassCastException at the cast instead.
        val eventAttendeesHolder =
            ViewUtils.findChildViewById(R.id.eventAttendeesHolder, dragView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventAttendeesHolder
                        )
                    )
                )

        val eventAttendeesImage =
            ViewUtils.findChildViewById(R.id.eventAttendeesImage, dragView) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventAttendeesImage
                        )
                    )
                )

        val eventCaldavCalendarEmail =
            ViewUtils.findChildViewById(R.id.eventCaldavCalendarEmail, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventCaldavCalendarEmail
                        )
                    )
                )

        val eventCaldavCalendarHolder =
            ViewUtils.findChildViewById(R.id.eventCaldavCalendarHolder, dragView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventCaldavCalendarHolder
                        )
                    )
                )

        val eventColor = ViewUtils.findChildViewById(R.id.event_color, dragView) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.event_color
                    )
                )
            )

        val eventDescription = ViewUtils.findChildViewById(R.id.eventDescription, dragView) as CustomTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.eventDescription
                    )
                )
            )

        val eventEndDate = ViewUtils.findChildViewById(R.id.eventEndDate, dragView) as CustomTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.eventEndDate
                    )
                )
            )


        val eventEndTime = ViewUtils.findChildViewById(R.id.eventEndTime, dragView) as CustomTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.eventEndTime
                    )
                )
            )

        val eventLocation = ViewUtils.findChildViewById(R.id.eventLocation, dragView) as CustomTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.eventLocation
                    )
                )
            )

        val eventNestedScrollview =
            ViewUtils.findChildViewById(R.id.eventNestedScrollview, dragView) as NestedScrollView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventNestedScrollview
                        )
                    )
                )

        // The three reminder text views, like their holders further down, are each required even
        // when an event has fewer reminders.
        val eventReminder1 =
            ViewUtils.findChildViewById(R.id.event_reminder_1, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_reminder_1
                        )
                    )
                )

        val eventReminder2 =
            ViewUtils.findChildViewById(R.id.event_reminder_2, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_reminder_2
                        )
                    )
                )

        val eventReminder3 =
            ViewUtils.findChildViewById(R.id.event_reminder_3, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_reminder_3
                        )
                    )
                )

        val eventReminderImage =
            ViewUtils.findChildViewById(R.id.eventReminderImage, dragView) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventReminderImage
                        )
                    )
                )

        val eventRepetition =
            ViewUtils.findChildViewById(R.id.eventRepetition, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventRepetition
                        )
                    )
                )

        val eventRepetitionImage =
            ViewUtils.findChildViewById(R.id.eventRepetitionImage, dragView) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventRepetitionImage
                        )
                    )
                )

        val eventRepetitionLimit =
            ViewUtils.findChildViewById(R.id.event_repetition_limit, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_repetition_limit
                        )
                    )
                )

        // The repetition limit and rule holders resolved here are the views whose visibility
        // updateRepetitionLimit toggles.
        val eventRepetitionLimitHolder =
            ViewUtils.findChildViewById(R.id.event_repetition_limit_holder, dragView) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_repetition_limit_holder
                        )
                    )
                )

        val eventRepetitionLimitLabel =
            ViewUtils.findChildViewById(R.id.event_repetition_limit_label, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_repetition_limit_label
                        )
                    )
                )

        val eventRepetitionRule =
            ViewUtils.findChildViewById(R.id.event_repetition_rule, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_repetition_rule
                        )
                    )
                )

        val eventRepetitionRuleHolder =
            ViewUtils.findChildViewById(R.id.event_repetition_rule_holder, dragView) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_repetition_rule_holder
                        )
                    )
                )

        val eventRepetitionRuleLabel =
            ViewUtils.findChildViewById(R.id.event_repetition_rule_label, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.event_repetition_rule_label
                        )
                    )
                )

        val eventShowOnMap =
            ViewUtils.findChildViewById(R.id.eventShowOnMap, dragView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventShowOnMap
                        )
                    )
                )

        val eventStartDate =
            ViewUtils.findChildViewById(R.id.eventStartDate, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventStartDate
                        )
                    )
                )

        val eventStartTime =
            ViewUtils.findChildViewById(R.id.eventStartTime, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventStartTime
                        )
                    )
                )

        val eventTypeImage =
            ViewUtils.findChildViewById(R.id.eventTypeImage, dragView) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.eventTypeImage
                        )
                    )
                )

        val ivClose = ViewUtils.findChildViewById(R.id.ivClose, dragView) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.ivClose
                    )
                )
            )

        val ivDescription =
            ViewUtils.findChildViewById(R.id.ivDescription, dragView) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.ivDescription
                        )
                    )
                )

        val ivEventEndDate =
            ViewUtils.findChildViewById(R.id.ivEventEndDate, dragView) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.ivEventEndDate
                        )
                    )
                )

        val ivEventStartDate =
            ViewUtils.findChildViewById(R.id.ivEventStartDate, dragView) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.ivEventStartDate
                        )
                    )
                )

        val ivLocation = ViewUtils.findChildViewById(R.id.ivLocation, dragView) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.ivLocation
                    )
                )
            )

        val ivPinView = ViewUtils.findChildViewById(R.id.ivPinView, dragView) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.ivPinView
                    )
                )
            )

        val ivSticker = ViewUtils.findChildViewById(R.id.ivSticker, dragView) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.ivSticker
                    )
                )
            )

        // This holder receives one inflated row per attendee in updateAttendees.
        val llAttendeeHolder = ViewUtils.findChildViewById(R.id.llAttendeeHolder, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llAttendeeHolder
                    )
                )
            )

        val llBackground = ViewUtils.findChildViewById(R.id.llBackground, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llBackground
                    )
                )
            )

        val llDescription = ViewUtils.findChildViewById(R.id.llDescription, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llDescription
                    )
                )
            )

        val llEndDate = ViewUtils.findChildViewById(R.id.llEndDate, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llEndDate
                    )
                )
            )

        val llEndTime = ViewUtils.findChildViewById(R.id.llEndTime, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llEndTime
                    )
                )
            )

        val llMoreOption = ViewUtils.findChildViewById(R.id.llMoreOption, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llMoreOption
                    )
                )
            )

        val llReminder = ViewUtils.findChildViewById(R.id.llReminder, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llReminder
                    )
                )
            )

        val llReminder1Holder =
            ViewUtils.findChildViewById(R.id.llReminder1Holder, dragView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.llReminder1Holder
                        )
                    )
                )

        val llReminder2Holder =
            ViewUtils.findChildViewById(R.id.llReminder2Holder, dragView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.llReminder2Holder
                        )
                    )
                )

        val llReminder3Holder =
            ViewUtils.findChildViewById(R.id.llReminder3Holder, dragView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.llReminder3Holder
                        )
                    )
                )

        val llRepetition = ViewUtils.findChildViewById(R.id.llRepetition, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llRepetition
                    )
                )
            )

        val llStartDate = ViewUtils.findChildViewById(R.id.llStartDate, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llStartDate
                    )
                )
            )

        val llStartTime = ViewUtils.findChildViewById(R.id.llStartTime, dragView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llStartTime
                    )
                )
            )

        val llToolbar = ViewUtils.findChildViewById(R.id.llToolbar, dragView) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.llToolbar
                    )
                )
            )

        val tvEventType = ViewUtils.findChildViewById(R.id.tvEventType, dragView) as CustomTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    dragView.resources.getResourceName(
                        R.id.tvEventType
                    )
                )
            )

        val tvSaveCalTitle =
            ViewUtils.findChildViewById(R.id.tvSaveCalTitle, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.tvSaveCalTitle
                        )
                    )
                )

        val txtEventDesc =
            ViewUtils.findChildViewById(R.id.txt_event_desc, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.txt_event_desc
                        )
                    )
                )

        val txtEventTitle =
            ViewUtils.findChildViewById(R.id.txtEventTitle, dragView) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dragView.resources.getResourceName(
                            R.id.txtEventTitle
                        )
                    )
                )

        // The arguments are positional, so their order must match the EventDetailsBinding
        // constructor; the dragView cast throws ClassCastException if the panel root is not a
        // LinearLayout.
        val eventDetails = EventDetailsBinding(
            dragView as LinearLayout,
            eventAttendeesHolder,
            eventAttendeesImage,
            eventCaldavCalendarEmail,
            eventColor,
            eventEndDate,
            eventEndTime,
            eventLocation,
            eventNestedScrollview,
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
            eventShowOnMap,
            eventStartDate,
            eventStartTime,
            eventTypeImage,
            ivClose,
            ivDescription,
            ivEventEndDate,
            ivEventStartDate,
            ivLocation,
            ivPinView,
            ivSticker,
            llAttendeeHolder,
            llBackground,
            llDescription,
            llEndTime,
            llReminder,
            llReminder1Holder,
            llReminder2Holder,
            llReminder3Holder,
            llRepetition,
            llStartTime,
            llToolbar,
            tvEventType,
            tvSaveCalTitle,
            txtEventDesc,
            txtEventTitle
        )

        // The action icons, back button and sliding layout sit outside dragView, so they are
        // looked up from the root view.
        val imgCopy = ViewUtils.findChildViewById(R.id.img_copy, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.img_copy)
                )
            )

        val imgDelete = ViewUtils.findChildViewById(R.id.img_delete, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.img_delete)
                )
            )

        val imgEdit = ViewUtils.findChildViewById(R.id.img_edit, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.img_edit)
                )
            )

        val imgShare = ViewUtils.findChildViewById(R.id.img_share, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.img_share)
                )
            )

        val llBack = ViewUtils.findChildViewById(R.id.llBack, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.llBack)
                )
            )

        val slidingUpPanelLayout =
            ViewUtils.findChildViewById(R.id.sliding_layout, view) as SlidingUpPanelLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.sliding_layout)
                    )
                )

        // The root view must be a RelativeLayout for this cast to succeed; the binding becomes the
        // fragment's single handle on every view.
        binding = PreviewEventBottomSheetBinding(
            view as RelativeLayout,
            eventDetails,
            imgCopy,
            imgDelete,
            imgEdit,
            imgShare,
            llBack,
            slidingUpPanelLayout
        )

        // The panel height comes from the context's getDialogMaxHeight, so the collapsed panel
        // uses that height instead of one from the layout.
        binding.slidingLayout.setPanelHeight(requireContext().getDialogMaxHeight())
        // Each clickable view gets its own EventActionClickListener built with a different
        // integer: 5 here, 0 to 4 in onViewCreated.
        binding.llBack.setOnClickListener(EventActionClickListener(this, 5))
        val root: RelativeLayout = binding.root
        return root
    }


    /**
     * Replaces the standard show: the tag argument is ignored, and commit schedules the add
     * instead of running it at once.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Any exception from the transaction, such as the IllegalStateException commit throws once
        // the host has saved its state, is caught and the dialog simply doesn't appear.
        try {
            // Always added under the fixed "previewEvent" tag, without a container view
            fragmentManager.beginTransaction().add(this, "previewEvent").commit()
        } catch (_: Exception) {
        }
    }


    /**
     * Runs after onCreateView, so binding is ready: logs the open, themes the panel, toolbar and
     * icons, wires listeners, then starts loading the event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().getAgendaHelper().logEvent("app_event_clicked", "EasyPreviewEventBottomSheetDialog")

        val cardView = binding.content
        // The background drawable is tinted in place, so the layout's own drawable shape is kept
        // and only its color follows the theme.
        val background = cardView.llBackground.getBackground()
        ViewUtils.tintDrawable(
            background,
            ThemeColors.getBackgroundColor(requireActivity())
        )

        // toolbar background
        binding.content.llToolbar.setBackgroundColor(
            ThemeColors.getBackgroundColor(requireActivity())
        )

        binding.content.ivClose.setColorFilter(
            ThemeColors.getTextColor(requireActivity())
        )

        // appPref is first set here, so code that reads it must run after this point.
        val preferences = requireActivity().getPreferences()
        appPref = preferences

        val toolbar = binding.content.llToolbar
        ViewUtils.applyToolbarStyle(toolbar)


        // The share, copy, delete and edit icons get the same text-color tint; the share icon's
        // parent also takes the background color so the action bar matches the toolbar.
        val textFirst = binding.imgShare
        (textFirst.parent as View).setBackgroundColor(ThemeColors.getBackgroundColor(requireActivity()))
        textFirst.setColorFilter(ThemeColors.getTextColor(requireActivity()))
        val cardSecond = binding.imgCopy
        cardSecond.setColorFilter(ThemeColors.getTextColor(requireActivity()))
        val firstAux = binding.imgDelete
        firstAux.setColorFilter(ThemeColors.getTextColor(requireActivity()))
        val textSecond = binding.imgEdit
        textSecond.setColorFilter(ThemeColors.getTextColor(requireActivity()))


        // Listener codes 0 to 3 go to share, copy, delete and edit in that order; the close icon
        // below uses 4.
        textFirst.setOnClickListener(EventActionClickListener(this, 0))
        cardSecond.setOnClickListener(EventActionClickListener(this, 1))
        firstAux.setOnClickListener(EventActionClickListener(this, 2))
        textSecond.setOnClickListener(EventActionClickListener(this, 3))

        binding.content.ivClose.setOnClickListener(
            EventActionClickListener(
                this, 4
            )
        )
        // The PanelStateListener receives this fragment so it can react as the sliding panel
        // moves.
        binding.slidingLayout.addPanelSlideListener(PanelStateListener(this))

        // Bundle.getLong returns 0 for a missing key and the Elvis operator gives 0 when there are
        // no arguments, so the loader sees 0 unless newInstance supplied an id.
        val eventId = arguments?.getLong("event_id") ?: 0L
        // The coroutine object receives the fragment, the id and the saved state, and is invoked
        // inside the scope that AppUtils.launchInScope provides.
        AppUtils.launchInScope { EventTypeLoaderCoroutine(this, eventId, savedInstanceState)() }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHandler(messageEvent: MessageEvent) {
        when (messageEvent.type) { else -> {} }
    }


    /**
     * Unregisters from the bus, matching the registration in onCreate, so the bus holds no
     * reference to the destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Builds the "every <ordinal> <weekday>" phrase from the event start date. Joda numbers
     * weekdays 1 (Monday) to 7 (Sunday); Monday, Tuesday, Thursday and Friday select the _m string
     * variants, the other days the _f variants.
     */
    fun buildRepeatOnText(repeatRule: Int, showRepeat: Boolean): String {
        val dayOfWeek = mEventStartDateTime.dayOfWeek
        val starts = dayOfWeek == 1 || dayOfWeek == 2 || dayOfWeek == 4 || dayOfWeek == 5

        val month = if (starts) getString(R.string.repeat_every_m) else getString(R.string.repeat_every_f)

        // Week index within the month: day 15 gives 14 / 7 + 1 = 3, and day 31 gives 5, so the
        // value never exceeds 5.
        var weekOfMonth = (mEventStartDateTime.dayOfMonth - 1) / 7 + 1
        // If one week later falls in another month, this is the month's last such weekday; with
        // rule 2 the index becomes -1 so the "last" ordinal is chosen. For example January 28 plus
        // 7 days is February 4, so rule 2 reads "last" and any other rule reads "fourth".
        if (mEventStartDateTime.monthOfYear != mEventStartDateTime.plusDays(7).monthOfYear) {
            if (repeatRule == 2) weekOfMonth = -1
        }

        // The else branch covers -1 and anything outside 1 to 5, giving the "last" string.
        val dayString = getString(
            when (weekOfMonth) {
                1 -> if (starts) R.string.first_m else R.string.first_f
                2 -> if (starts) R.string.second_m else R.string.second_f
                3 -> if (starts) R.string.third_m else R.string.third_f
                4 -> if (starts) R.string.fourth_m else R.string.fourth_f
                5 -> if (starts) R.string.fifth_m else R.string.fifth_f
                else -> if (starts) R.string.last_m else R.string.last_f
            }
        )

        // Weekday 7 (Sunday) falls to the else branch.
        val dayOfWeekString = getString(
            when (dayOfWeek) {
                1 -> R.string.monday_alt
                2 -> R.string.tuesday_alt
                3 -> R.string.wednesday_alt
                4 -> R.string.thursday_alt
                5 -> R.string.friday_alt
                6 -> R.string.saturday_alt
                else -> R.string.sunday_alt
            }
        )

        val repeat = getString(if (starts) R.string.every_m else R.string.every_f)
        // The result is the _m or _f "every" string, the ordinal, and the weekday name, separated
        // by single spaces.
        return "$repeat $dayString $dayOfWeekString"
    }

    /**
     * dismissAllowingStateLoss does not throw when the host has already saved its state, unlike
     * dismiss.
     */
    fun dismissSheet() {
        requireActivity().runOnMainThread()
        dismissAllowingStateLoss()
    }


    /**
     * Maps status codes to labels: 1 going, 2 not going, 4 maybe, and every other value, such as 0
     * or 3, invited. A payload view that is not a CustomTextView makes the cast throw.
     */
    fun bindAttendeeStatus(holder: AttendeeBinding, attendee: Attendee) {
        val statusText = when (attendee.status) {
            2 -> getString(R.string.not_going)
            1 -> getString(R.string.going)
            4 -> getString(R.string.maybe_going)
            else -> getString(R.string.invited)
        }
        (holder.payload as CustomTextView).text = statusText

        // Copies the given status onto the first isMe attendee, so each call overwrites it;
        // updateAttendees saves and restores that status around its loop.
        val currentAttendee = attendees.firstOrNull { it.isMe }
        currentAttendee?.status = attendee.status
    }


	/**
	 * Delegates to the companion's tintEventColor, where a nonzero colorOverride takes precedence
	 * over the given color.
	 */
	fun applyEventColor(color: Int) = tintEventColor(this, color)

	/**
	 * Rebuilds the attendee list from scratch: clears the holder, inflates one row per attendee
	 * with the name and status, and hides the holder when the list is empty.
	 */
	fun updateAttendees() {
		// Returns early when the fragment is not attached, since binding and layoutInflater are
		// not usable then.
		if (!isAdded) return
		val holder = binding.content.llAttendeeHolder
		holder.removeAllViews()
		// Saved before the loop because bindAttendeeStatus overwrites the isMe status on each row;
		// restoring it afterwards leaves the user's own status as it was.
		val myStatus = attendees.firstOrNull { it.isMe }?.status
		for (attendee in attendees) {
			val row = AttendeeBinding.inflateAttendee(layoutInflater, holder)
			(row.fifthView as CustomTextView).text = attendee.publicName
			// The row's third view is hidden on every attendee row.
			ViewUtils.setVisible(row.thirdView, false)
			bindAttendeeStatus(row, attendee)
			holder.addView(row.root)
		}
		myStatus?.let { s -> attendees.firstOrNull { it.isMe }?.status = s }
		ViewUtils.setVisible(holder, attendees.isNotEmpty())
	}

	/**
	 * Fills the repetition rule text for weekly, monthly and yearly modes; for any other mode the
	 * rule views are left as they were.
	 */
	fun updateRepetitionText() {
		with(binding.content) {
			if (CursorUtils.isWeekly(repeatMode)) {
				// The weekly branch sets only the rule text; the label keeps whatever it held
				// before.
				eventRepetitionRule.text = if (weekDaysMask == 127) {
					getString(R.string.every_day)
				} else {
					requireActivity().getWeekDaysString(weekDaysMask)
				}
			} else if (CursorUtils.isMonthly(repeatMode)) {
				// Monthly and yearly share this label choice: codes 2 and 4 use the plain "repeat"
				// string, all others "repeat on".
				eventRepetitionRuleLabel.text =
					if (weekDaysMask == 2 || weekDaysMask == 4) {
						getString(R.string.repeat)
					} else {
						getString(R.string.repeat_on)
					}

				// Monthly codes 1 and 3 have fixed strings; any other code is passed to
				// buildRepeatOnText as its rule, and only rule 2 can yield "last".
				eventRepetitionRule.text = if (weekDaysMask == 1) {
					getString(R.string.the_same_day)
				} else if (weekDaysMask == 3) {
					getString(R.string.the_last_day)
				} else {
					buildRepeatOnText(weekDaysMask, false)
				}
			} else if (CursorUtils.isYearly(repeatMode)) {
				eventRepetitionRuleLabel.text =
					if (weekDaysMask == 2 || weekDaysMask == 4) {
						getString(R.string.repeat)
					} else {
						getString(R.string.repeat_on)
					}

				eventRepetitionRule.text = if (weekDaysMask == 1) {
					getString(R.string.the_same_day)
				} else {
					// Yearly rules other than 1 append the start month's name. Joda months run 1
					// to 12, so March (3) reads index 2 of the in_months array.
					val repeatOn = buildRepeatOnText(weekDaysMask, false)
					val monthIndex = mEventStartDateTime.monthOfYear
					val monthName = resources.getStringArray(R.array.in_months).get(monthIndex - 1)
					"$repeatOn $monthName"
				}
			}
		}
	}

	/**
	 * Colors the end date and time red when the start is strictly after the end; equal instants
	 * keep the theme text color. It also refreshes the click state of both time rows.
	 */
	fun updateDateTimeColors() {
		with(binding.content) {
			val color = if (mEventStartDateTime.isAfter(mEventEndDateTime)) {
				resources.getColor(R.color.red_text)
			} else {
				ThemeColors.getTextColor(requireActivity())
			}

			eventEndDate.setTextColor(color)
			eventEndTime.setTextColor(color)
			ViewUtils.setClickEnabled(llStartTime, isReadOnly)
			ViewUtils.setClickEnabled(llEndTime, isReadOnly)
		}
	}

	/**
	 * Each of the four date and time updaters formats one value and then recolors, so a change to
	 * either endpoint rechecks the ordering.
	 */
	fun updateEndDate() {
		with(binding.content) {
			eventEndDate.text = DateFormatter.formatDayWithDate(requireContext(), mEventEndDateTime)
			updateDateTimeColors()
		}
	}

	fun updateEndTime() {
		with(binding.content) {
			eventEndTime.text = DateFormatter.formatTime(requireContext(), mEventEndDateTime)
			updateDateTimeColors()
		}
	}

	/**
	 * The interval text is set even when the row ends up hidden, so it is current if repeatMode
	 * later becomes positive.
	 */
	fun updateRepetitionSummary() {
        var repeatText = requireActivity().getRepeatIntervalText(repeatMode)
        with(binding.content) {
			eventRepetition.text = repeatText
			ViewUtils.setVisible(llRepetition, repeatMode > 0)
		}
	}

	/**
	 * Shows the repetition limit and rule rows and fills their text. The limit holder follows the
	 * newRepeatMode argument, while the rule holder below follows the repeatMode field.
	 */
	fun updateRepetitionLimit(newRepeatMode: Int) {
		with(binding.content) {
			val showLimit = newRepeatMode != 0
			val layoutEventRepetitionLimitHolder = eventRepetitionLimitHolder
			ViewUtils.setVisible(layoutEventRepetitionLimitHolder, showLimit)
			// Each branch sets the label as a side effect and yields the value text: 0 reads
			// "repeat" and "forever"; a positive value reads "repeat till" with the date built
			// from seconds; a negative value reads "repeat" and the negated count, so -3 gives "3
			// times".
			val limitText = if (repeatLimit == 0L) {
				eventRepetitionLimitLabel.text = getString(R.string.repeat)
				resources.getString(R.string.forever)
			} else if (repeatLimit > 0) {
				eventRepetitionLimitLabel.text = getString(R.string.repeat_till)
				val repeatLimitDateTime = DateFormatter.dateTimeFromSeconds(repeatLimit)
				DateFormatter.formatDateLabel(requireContext(), repeatLimitDateTime)
			} else {
				eventRepetitionLimitLabel.text = getString(R.string.repeat)
				"${-repeatLimit} ${getString(R.string.times)}"
			}

			eventRepetitionLimit.text = limitText
		}

		// The rule row appears only for weekly, monthly or yearly repetition, the modes that
		// updateRepetitionText fills.
		val showRepetitionRule = CursorUtils.isWeekly(repeatMode) ||
			CursorUtils.isMonthly(repeatMode) ||
			CursorUtils.isYearly(repeatMode)
		with(binding.content) {
			val layoutEventRepetitionRuleHolder = eventRepetitionRuleHolder
			ViewUtils.setVisible(layoutEventRepetitionRuleHolder, showRepetitionRule)
		}
		updateRepetitionText()
	}

	fun updateStartDate() {
		with(binding.content) {
			eventStartDate.text = DateFormatter.formatDayWithDate(requireContext(), mEventStartDateTime)
			updateDateTimeColors()
		}
	}

	fun updateStartTime() {
		with(binding.content) {
			eventStartTime.text = DateFormatter.formatTime(requireContext(), mEventStartDateTime)
			updateDateTimeColors()
		}
	}

	/**
	 * A null calendar marks the event as the app's own: the event type is shown, the account email
	 * is hidden, and calendarId is reset to 0. A CalDAV calendar shows its account name instead,
	 * and each case starts a different coroutine to fill in the rest.
	 */
	fun updateCalendarInfo(colorCalendar: CalDAVCalendar?) {
		val easyEvent = colorCalendar == null
		val details = binding.content
		with(details) {
			val layoutEventType = tvEventType
			ViewUtils.setVisible(layoutEventType, easyEvent)
			val layoutEventCaldavCalendarEmail = eventCaldavCalendarEmail
			ViewUtils.setVisible(layoutEventCaldavCalendarEmail, !easyEvent)

			if (easyEvent) {
				tvSaveCalTitle.text = getString(R.string.easy_calendar)
				calendarId = 0
				// The coroutine receives the fragment and the panel binding so it can write the
				// event type into the views.
				AppUtils.launchInScope { ShowEventTypeCoroutine(this@EventDetailsFragment, details)() }
			} else {
				tvSaveCalTitle.text = getString(R.string.system_calender)
				// colorCalendar is non-null in this branch because easyEvent is false, so the
				// assertion cannot throw here.
				eventCaldavCalendarEmail.text = colorCalendar!!.accountName
				AppUtils.launchInScope { CalendarColorCoroutine(this@EventDetailsFragment, colorCalendar, details)() }
			}
		}
	}



	companion object {
		const val DEFAULT_VALUE = 0

		/**
		 * Stores the event id and occurrence timestamp as arguments so they survive recreation;
		 * onViewCreated reads only "event_id".
		 */
		@JvmStatic
		fun newInstance(eventId: Long, occurrenceTs: Long) = EventDetailsFragment().apply {
			arguments = Bundle().apply { putLong("event_id", eventId); putLong("event_occurrence_ts", occurrenceTs) }
		}

        // Tints the event color icon, preferring the fragment's color override when set
        @JvmStatic
        fun tintEventColor(
            eventDetailsFragment: EventDetailsFragment,
            calendarId: Int
        ) {
            // The parameter named calendarId is applied as a color. With colorOverride 0 the
            // passed value tints the icon; any nonzero override replaces it, so callers cannot
            // bypass an override set on the fragment.
            val eventColor = if (eventDetailsFragment.colorOverride != 0) {
                eventDetailsFragment.colorOverride
            } else calendarId
            (eventDetailsFragment.binding.content).eventColor.setColorFilter(eventColor)
        }
    }
}
