/*
 * Shows a month grid and a week strip for picking one day, and reports that day to BaseFragment
 * callers as a DateTime or a day code. A selection goes through selectDate. It replaces the set,
 * has both calendars redraw the new and previous day through renderDay, refreshes the toolbar
 * subtitle, and can rebuild the listener's pager from that day. EventBus drives the fragment from
 * outside. "UPDATE" refreshes the listener, while DATE_CHANGE selects and scrolls without
 * rebuilding the pager. The subscription lasts from onCreate to onDestroy, and binding exists only
 * after onCreateView.
 */
package app.task

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.calendar.helpers.DateFormatter
import app.calendar.viewutils.withAlpha
import theme.accentColor
import theme.textColor
import app.calendar.ui.BaseFragment
import app.calendar.viewutils.hideView
import app.calendar.viewutils.monthDisplayName
import app.calendar.viewutils.setTint
import app.calendar.viewutils.showView
import app.ui.binding.TaskHolderBinding
import androidx.fragment.app.Fragment
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.MessageEvent
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Hosts a month grid (exOneCalendar) and a week strip (exOneWeekCalendar). selectDate keeps selectedDates to
 * a single date, and both views are moved together.
 */
class TaskHolderFragment : BaseFragment() {

    companion object {
        val INITIAL_MODE = 0
        /**
         * Styles one day cell in three cases. An in-month selected day gets an accent ring. An
         * in-month unselected day gets plain text, or accent text with a tinted indicator if it is
         * today. An out-of-month day gets faded text and never a ring, even when selected.
         */
        fun renderDay(
            holder: TaskHolderFragment,
            day: LocalDate,
            dayText: TextView,
            dayLayout: LinearLayout,
            tvSubIndicator: AppCompatImageView,
            inMonth: Boolean
        ) {
            dayText.text = day.dayOfMonth.toString()
            hideView(tvSubIndicator)
            if(inMonth)
            {
                if(holder.selectedDates.contains(day)){
                    dayText.setTextColor(holder.requireActivity().textColor())
                    // getDayCode falls back to this tag when selectedDates is empty.
                    holder.binding.arrow.tag = day
                    val accentColor = holder.requireActivity().accentColor()

                    // A transparent oval with a 4-pixel accent stroke draws a ring around the day
                    // number. cornerRadius has no effect on an OVAL shape.
                    val ringDrawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.TRANSPARENT)
                        this.cornerRadius = 0f
                    }

                    // The stroke is added after the drawable is assigned. It still shows because
                    // it is the same object.
                    dayLayout.background = ringDrawable

                    // Set the border width and color
                    ringDrawable.setStroke(4, accentColor)


                    if(holder.today == day)//today and selected
                    {
                        dayText.setTextColor(holder.requireActivity().accentColor())
                    }
                }
                else
                {
                    // Reset styles
                    if(holder.today == day){
                        dayText.setTextColor(holder.requireActivity().accentColor())
                        showView(tvSubIndicator)
                        tvSubIndicator.setTint(holder.requireActivity().accentColor())
                        dayLayout.background = null
                    }
                    else//any date not selected and is not today
                    {
                        dayText.setTextColor(holder.requireActivity().textColor())
                        // Clearing the background matters because selectDate redraws the
                        // previously selected day, and this branch removes its old ring.
                        dayLayout.background = null
                    }
                }
            }
            else//out of month -- disable
            {
                // Half-alpha text marks days outside the displayed month.
                dayText.setTextColor(withAlpha(0.5f, holder.requireActivity().textColor()))
                dayLayout.background = null
            }

        }
    }

    /**
     * Assigned only in onCreateView. getDayCode, refreshToday and isDateRangeInvalid check
     * isInitialized first. selectDate relies on its catch instead.
     */
    lateinit var binding: TaskHolderBinding
    /** The day's task list shown under the calendars (set up by CalendarSetupCoroutine). */
    var taskFragment: Fragment? = null
    /**
     * After any selectDate call this holds exactly one date. The getters read last() as the
     * current selection.
     */
    val selectedDates = mutableSetOf<LocalDate>()

    var selectedDateList: ArrayList<LocalDate> = ArrayList()
    /**
     * Chooses which calendar isDateRangeInvalid and updateTitle consult.
     */
    var isWeekView = true
    /**
     * Read once when the fragment is built. refreshToday and renderDay compare against this value.
     */
    val today: LocalDate = LocalDate.now()
    var isSelectionEnabled = false
    var isEventsLoaded = false
    var listener: DaysPagerFragment? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == "UPDATE") {
            listener?.refresh()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // A DATE_CHANGE payload must be a String for DateFormatter.parseDayCode. It becomes a
        // LocalDate in the system zone and is selected with updateViews false, so setupPager is
        // not rerun.
        if (messageEvent.type == "DATE_CHANGE" && messageEvent.data is String) {
            // The day code is parsed, turned into an instant and read back as a date in the device
            // zone before being selected.
            val data = DateFormatter.parseDayCode(messageEvent.data as String).toDate().toInstant()
                .atZone(ZoneId.systemDefault()).toLocalDate()
            selectDate(data, false)
            binding.exOneWeekCalendar.scrollToWeek(data)
            binding.exOneCalendar.scrollToDate(data)

        }
    }

    /**
     * A selected day becomes its midnight in the device zone, in whole seconds. With nothing
     * selected it returns the current moment.
     */
    override fun getCurrentDate(): DateTime {

        return if (selectedDates.isNotEmpty()) {
            val s = selectedDates.last()
            val d = Date.from(s.atStartOfDay(ZoneId.systemDefault()).toInstant())
            DateFormatter.dateTimeFromSeconds(d.time / 1000)
        } else {
            DateTime.now()
        }
    }

    /**
     * Fallback order: current selection, then the arrow's tag, then DateFormatter.todayDayCode(). binding is
     * checked first because it is set only in onCreateView.
     */
    override fun getDayCode(): String {
        return when {
            selectedDates.isNotEmpty() ->
                DateFormatter.dayCodeFromSeconds(Date.from(selectedDates.last().atStartOfDay(ZoneId.systemDefault()).toInstant()).time / 1000)

            ::binding.isInitialized ->
                if (binding.arrow.tag is LocalDate) {
                    val d = Date.from((binding.arrow.tag as LocalDate)
                        .atStartOfDay(ZoneId.systemDefault()).toInstant())
                    return DateFormatter.dayCodeFromSeconds(d.time / 1000)
                } else{
                    DateFormatter.todayDayCode()
                }
            else ->  DateFormatter.todayDayCode()

        }
    }


    fun getCalendarSpan(): Int {
        return 8
    }


    /**
     * Does nothing before the view exists. Otherwise it selects today with updateViews true, so
     * the pager is rebuilt, and scrolls both views to it.
     */
    fun refreshToday() {
        if (::binding.isInitialized) {
            val today = today
            selectDate(today, true)
            binding.exOneWeekCalendar.scrollToWeek(today)
            binding.exOneCalendar.scrollToDate(today)
        }
    }

    fun onDataChanged() {}

    // True when both visible bounds are known and today lies outside them
    fun isDateRangeInvalid(): Boolean = try {
        if (!::binding.isInitialized) {
            true
        } else if (isWeekView) {
            val start = binding.exOneWeekCalendar.findFirstVisibleDay()?.date
            val end = binding.exOneWeekCalendar.findLastVisibleDay()?.date
            // If either bound is unknown the range counts as containing today, so the method
            // returns false. Example: the strip shows days 10 through 16. Today 16 gives
            // !isBefore(10) and !isAfter(16), range true, result false. Today 17 fails isAfter, so
            // the result is true.
            val range = if (start != null && end != null) {
                // Both bounds are inclusive, so today equal to the start or end date counts as
                // inside.
                !today.isBefore(start) && !today.isAfter(end)
            } else {
                true
            }
            !range
        } else {
            val start = binding.exOneCalendar.findFirstVisibleDay()?.date
            val end = binding.exOneCalendar.findLastVisibleDay()?.date
            val range = if (start != null && end != null) {
                !today.isBefore(start) && !today.isAfter(end)
            } else {
                true
            }
            !range
        }
    } catch (e: Exception) {
        // Any failure while reading the bounds is reported as out of range.
        e.printStackTrace()
        true

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws on a second registration of the same subscriber, so the check guards
        // repeated onCreate calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TaskHolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Setup runs in GlobalScope on the main thread. This catch covers only the launch
            // call, not exceptions thrown inside setup.
            GlobalScope.launch(Dispatchers.Main) {
                CalendarSetupCoroutine(this@TaskHolderFragment).setup()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun onPageShown() {}

    fun onPageHidden() {}


    fun selectDate(date: LocalDate, updateViews: Boolean) {
        val selectedDates = this.selectedDates
        try {
            // The previous day is captured before clearing so it can be redrawn without its ring.
            // Example: moving from day 9 to day 12 leaves {12} and redraws both 12 and 9 in both
            // views.
            val currentSelection = if (selectedDates.isNotEmpty()) {
                selectedDates.last()
            } else null

            selectedDates.clear()
            selectedDates.add(date)

            binding.exOneCalendar.notifyDateChanged(date)
            binding.exOneWeekCalendar.notifyDateChanged(date)

            if (currentSelection != null) {
                binding.exOneCalendar.notifyDateChanged(currentSelection)
                binding.exOneWeekCalendar.notifyDateChanged(currentSelection)
            }

            updateTitle()

            if (updateViews) {
                // The date becomes midnight millis in the device zone. DateTime.now().withMillis
                // then yields a Joda DateTime for toDayCode.
                val localDateTime = date.atStartOfDay()
                val selectedTimeMillis =
                    localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                listener?.let {
                    val selectedDayCode = DateFormatter.toDayCode(DateTime.now().withMillis(selectedTimeMillis))
                    it.originalDayCode = selectedDayCode
                    it.scrollEnabled = false
                    it.setupPager()
                }

            }
        } catch (e: Exception) {
            // The exception is swallowed. Before onCreateView the set has already changed when
            // binding access throws, so the date is kept but no view updates.
            e.message
        }
    }


    fun updateTitle() {
        // Guards requireContext and requireActivity below, which throw when the fragment is
        // detached.
        if (!isAdded) return

        val selectedDate = if (selectedDates.isNotEmpty()) {
            selectedDates.last() // Get the end date
        } else null

        val title = selectedDate?.let { date ->
            val day = String.format("%02d", date.dayOfMonth)
            val month = monthDisplayName(date.month, requireContext())
            val year = date.year
            "$day, $month $year"
        } ?: run {
            // Fallback logic if selection is empty
            if (!isWeekView) {
                binding.exOneCalendar.findFirstVisibleMonth()?.yearMonth?.let {
                    "${monthDisplayName(it.month, requireContext())} ${it.year}"
                } ?: return
            } else {
                // A week spanning two months is titled by the month of its first day. If no week
                // is visible, the subtitle stays unchanged.
                binding.exOneWeekCalendar.findFirstVisibleWeek()?.days?.let {
                    val firstElement=it.first().date
                    val lastElement=it.last().date
                    val month = monthDisplayName(firstElement.month, requireContext())
                    "$month ${firstElement.year}"
                } ?: return
            }
        }
        // The subtitle is set only when the host is EasyMainActivity.
        if(requireActivity() is EasyMainActivity){
            (requireActivity() as EasyMainActivity).setToolbarSubtitle(title)
        }


    }

}
