/*
 * Shows one month page: a label for the month or the selected day, and a list of events covering
 * either the whole month or only the chosen day. onCreateView binds the views by hand, reads the
 * day_code argument and creates the EventsLoader and preferences. onResume then drives loading, so
 * it relies on onCreateView having run first. refresh fetches a seven-week window of events from
 * the repository, and scheduleReminder posts a given list to the UI only under its hash rule.
 * updateEventsList narrows the events field by month or by selected day before posting list items
 * to the UI thread.
 */
package app.calendar.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.calendar.helpers.DateFormatter
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.views.CustomMonthViewWrapper
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomTextView
import org.joda.time.DateTime
import app.ui.binding.MemoMenuBinding
import app.ui.binding.SingleImageBinding
import app.calendar.actions.getEventRepository
import app.calendar.actions.getEventListItems
import app.calendar.actions.getPreferences
import app.widget.AppPreferences
import app.widget.EventsLoader
import theme.getTextColor
import app.calendar.viewutils.Refreshable
import app.calendar.viewutils.ReminderScheduler
import app.calendar.viewutils.findChildViewById

class MonthDayFragment : Fragment(), ReminderScheduler, Refreshable {

    /**
     * The full set of loaded events that updateEventsList filters; the filtering builds a new list
     * and leaves this one unchanged.
     */
    var events = ArrayList<Event>()
    /**
     * A snapshot of mConfig.flagBool taken by loadConfig; onResume compares it with the live
     * value.
     */
    var cachedSetting = false

    var eventsLoader: EventsLoader? = null
    /**
     * The hash of the last list posted by scheduleReminder; 0 means nothing has been posted yet,
     * and onResume writes -1 when the flag setting has changed.
     */
    var lastDataHash: Long = 0
    lateinit var binding: MemoMenuBinding
    lateinit var mConfig: AppPreferences
    var dayCode = ""

    /**
     * Empty means month mode; when set, updateEventsList lists only events covering this day and
     * shows the day in the label.
     */
    var selectedDayCode = ""

    companion object {
        private const val DEFAULT_FLAG = 0

        fun updateEventsList(fragment: MonthDayFragment) {
            // Returns quietly when the fragment is detached, because the rest of the method needs
            // requireActivity.
            if (fragment.activity == null) {
                return
            }
            // Without a selected day the whole month is shown, otherwise only the events covering that day
            val filtered = ArrayList<Event>().apply {
                fragment.events.forEach { event ->
                    val shouldAdd = if (fragment.selectedDayCode.isEmpty()) {
                        // In month mode an event is kept when its start falls in the same year and
                        // month as dayCode. An event that started in the previous month is
                        // therefore left out, even if it runs into this one.
                        val day = DateFormatter.parseDayCode(fragment.dayCode)
                        val startTime = DateFormatter.dateTimeFromSeconds(event.startTS)
                        day.year == startTime.year &&
                                day.monthOfYear == startTime.monthOfYear
                    } else {
                        val day = DateFormatter.parseDayCode(fragment.selectedDayCode).toLocalDate()
                        val startTime = DateFormatter.localDateFromSeconds(event.startTS)
                        val endTime = DateFormatter.localDateFromSeconds(event.endTS)

                        // The check is inclusive at both ends by date: an event running from the
                        // 3rd to the 5th is kept when the 3rd, 4th or 5th is selected.
                        day >= startTime && day <= endTime
                    }
                    if (shouldAdd) add(event)
                }
            }

            @Suppress("UNCHECKED_CAST")
            val listItems = fragment.requireActivity()
                .getEventListItems(filtered, fragment.selectedDayCode.isEmpty()) as ArrayList<ListItem>

            // The label is rewritten only in day mode; in month mode it keeps the month text set
            // in onCreateView.
            if (fragment.selectedDayCode.isNotEmpty()) {
                fragment.binding.monthDaySelectedDayLabel.text = DateFormatter.formatDayWithWeekday(
                    fragment.requireActivity(), fragment.selectedDayCode, false
                )
            }

            fragment.activity?.runOnUiThread(DayEventsUpdater(fragment, listItems, 1))
        }
    }

    override fun scheduleReminder(
        context: Context,
        calendarName: String,
        events: ArrayList<*>,
        force: Boolean,
        reminderDateTime: DateTime
    ) {
        // The key adds the calendar name's hash to the list's hash, so the same list under a
        // different name gives a different key.
        val hash: Long =
            calendarName.hashCode().toLong() + events.hashCode()
        // This reads as (posted before and not forced) or unchanged. The first call, with
        // lastDataHash 0, goes through unless its hash is also 0. Later calls go through only when
        // force is true and the hash differs, so a forced call with the same list is still
        // skipped.
        if (lastDataHash != 0L && !force || lastDataHash == hash) {
            return
        }

        lastDataHash = hash

        activity?.runOnUiThread(DayEventsUpdater(this, events, DEFAULT_FLAG))

        refresh()
    }

    override fun refresh() {
        // The window runs from one week before the start of dayCode to six weeks after it, seven
        // weeks in all. Millis are divided by 1000 because the repository takes epoch seconds.
        val rangeStart = DateFormatter.startOfDayDateTime(dayCode).minusWeeks(1)

        val rangeEnd = rangeStart.plusWeeks(7)

        activity?.apply {
            getEventRepository().getEvents(rangeStart.millis.div(1000), rangeEnd.millis.div(1000), MonthDayCallback(this@MonthDayFragment, 0))
        }
    }

    fun loadConfig() {
        cachedSetting = mConfig.flagBool
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_month_day, container, false)
        val rootLayout = view as ConstraintLayout
        var missingId = R.id.month_day_events_list
        // Each required view is looked up in turn, and missingId always holds the ID being
        // checked, so the exception at the end names the first view that is absent.
        val eventsList = findChildViewById(R.id.month_day_events_list, view) as CustomRecyclerView?
        if (eventsList != null) {
            missingId = R.id.month_day_list_holder
            val listHolder = findChildViewById(R.id.month_day_list_holder, view) as RelativeLayout?
            if (listHolder != null) {
                missingId = R.id.month_day_no_events_placeholder
                val noEventsPlaceholder =
                    findChildViewById(R.id.month_day_no_events_placeholder, view) as CustomTextView?
                if (noEventsPlaceholder != null) {
                    missingId = R.id.month_day_selected_day_label
                    val selectedDayLabel =
                        findChildViewById(R.id.month_day_selected_day_label, view) as CustomTextView?
                    if (selectedDayLabel != null) {
                        missingId = R.id.month_day_view_divider
                        val divider = findChildViewById<ImageView>(R.id.month_day_view_divider, view)
                        if (divider != null) {
                            val dividerBinding = SingleImageBinding(divider, 0)
                            missingId = R.id.month_day_view_wrapper
                            val wrapper =
                                findChildViewById(R.id.month_day_view_wrapper, view) as CustomMonthViewWrapper?
                            if (wrapper != null) {
                                binding = MemoMenuBinding(
                                    rootLayout,
                                    rootLayout,
                                    eventsList,
                                    listHolder,
                                    noEventsPlaceholder,
                                    selectedDayLabel,
                                    dividerBinding,
                                    wrapper
                                )

                                resources
                                requireActivity().packageName
                                val code = requireArguments().getString("day_code")!!
                                dayCode = code
                                val dateTime = DateFormatter.parseDayCode(code)
                                binding.monthDaySelectedDayLabel.apply {
                                    val name = DateFormatter.monthName(dateTime.monthOfYear, requireActivity())
                                    val year = dateTime.toString("YYYY")
                                    // The year is appended only for months outside the current
                                    // year; a month of this year shows its name alone.
                                    text = if (year == DateTime().toString("YYYY")) name
                                    else name.plus(" $year")
                                    setOnClickListener(
                                        com.applovin.mediation.nativeAds.ViewClickDispatcher(this@MonthDayFragment, 22)
                                    )
                                }

                                // mConfig must be set here, before loadConfig and before onResume
                                // reads flagBool.
                                mConfig = requireContext().getPreferences()
                                loadConfig()
                                val textColor = requireContext().getTextColor()

                                binding.apply {
                                    monthDaySelectedDayLabel.setTextColor(textColor)
                                    monthDayNoEventsPlaceholder.setTextColor(textColor)
                                }

                                eventsLoader =
                                    EventsLoader(this, requireContext())

                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onPause() {
        super.onPause()
        // Refreshes cachedSetting so that onResume can tell whether the flag changed while the
        // fragment was paused.
        loadConfig()
    }

    override fun onResume() {
        super.onResume()
        // A changed flag replaces the stored hash with -1, so the next comparison is not made
        // against the old list's hash.
        if (mConfig.flagBool != cachedSetting) {
            lastDataHash = -1
        }
        // The non-null assertion relies on onCreateView having created eventsLoader.
        eventsLoader!!.apply {
            dateTime = DateFormatter.parseDayCode(dayCode)
            refresh(false)
        }
        loadConfig()

        eventsLoader?.updateMonth(DateFormatter.parseDayCode(dayCode), true)
    }
}
