package app.calendar.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.WeekPagerAdapter
import app.calendar.actions.getPreferences
import app.calendar.viewutils.TimeLabelCallback
import app.calendar.viewutils.YearNavigator
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.views.CustomScrollView
import com.example.easycalendar.views.CustomViewPager
import app.calendar.helpers.DateFormatter
import org.joda.time.DateTime
import theme.ThemeColors

/**
 * The week view: an hour column beside a pager of weeks (CalendarFragment pages), centred on the
 * week of "day_code". The pages share one scroll position and hour height.
 */
class WeekFragmentsHolder : BaseFragment(), YearNavigator, TimeLabelCallback {
    private val pageCount = 151
    lateinit var viewPager: CustomViewPager
    private lateinit var timeScroll: CustomScrollView
    private lateinit var timeColumn: LinearLayout
    private var weekStart = DateTime()
    private var weekStarts = ArrayList<Long>()
    /** The day code of the shown week's first day. */
    var pickedDay = ""
    var hasPendingUpdate = false
    override var scrollY = 0
    override val contentHeight: Int get() = if (this::viewPager.isInitialized) viewPager.height else 0
    override val viewType = EasyMainActivity.WEEKLY_VIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dayCode = arguments?.getString("day_code") ?: DateTime().toString("YYYYMMdd")
        weekStart = weekStartOf(DateFormatter.parseDayCode(dayCode))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_week_holder, container, false)
        timeScroll = root.findViewById(R.id.weekTimeScroll)
        timeColumn = root.findViewById(R.id.weekTimeColumn)
        viewPager = root.findViewById(R.id.weekViewPager)
        viewPager.id = (System.currentTimeMillis() % 100000).toInt()
        timeScroll.setScrollable(false)
        addTimeLabels()
        setupPager()
        return root
    }

    private fun weekStartOf(date: DateTime): DateTime {
        val firstDay = requireContext().getPreferences().firstDayOfWeek
        // Calendar numbers Sunday 1 .. Saturday 7, Joda Monday 1 .. Sunday 7.
        val jodaFirstDay = if (firstDay == 1) 7 else firstDay - 1
        var start = date.withTimeAtStartOfDay()
        while (start.dayOfWeek != jodaFirstDay) start = start.minusDays(1)
        return start
    }

    private fun addTimeLabels() {
        val rowHeight = (60 * resources.displayMetrics.density *
            requireContext().getPreferences().prefs.getFloat("weekly_view_item_height_multiplier", 1f)).toInt()
        timeColumn.removeAllViews()
        for (hour in 0 until 24) {
            timeColumn.addView(TextView(context).apply {
                text = String.format("%02d", hour)
                gravity = Gravity.CENTER_HORIZONTAL
                setTextColor(ThemeColors.getTextColor(context))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight))
        }
    }

    fun setupPager() {
        weekStarts = ArrayList((-pageCount / 2..pageCount / 2).map { weekStart.plusWeeks(it).millis / 1000L })
        val adapter = WeekPagerAdapter(childFragmentManager, weekStarts, this)
        viewPager.adapter = adapter
        timeScroll.setOnScrollviewListener(ScrollSyncListener(this, adapter))
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(YearsPageListener(this, weekStarts, 2))
        viewPager.currentItem = pageCount / 2
        pageSelected(pageCount / 2)
    }

    /** The pager shows week [position]: the title and the back-to-today badge follow it. */
    fun pageSelected(position: Int) {
        val start = DateTime(weekStarts[position] * 1000L)
        pickedDay = start.toString("YYYYMMdd")
        (activity as? EasyMainActivity)?.let {
            it.setToolbarTitle(start.toString("MMMM YYYY"))
            it.setDateBadgeVisible(position != pageCount / 2 || weekStart != weekStartOf(DateTime()))
        }
    }

    private fun pages() = (viewPager.adapter as? WeekPagerAdapter)?.fragments

    override fun previousPage() {
        viewPager.currentItem = viewPager.currentItem - 1
    }

    override fun nextPage() {
        viewPager.currentItem = viewPager.currentItem + 1
    }

    override fun refresh() {
        if (!this::viewPager.isInitialized) return
        for (offset in -1..1) pages()?.get(viewPager.currentItem + offset)?.apply { lastHash = 0; refreshEvents() }
    }

    override fun getCurrentDate(): DateTime? = if (pickedDay.isEmpty()) null else DateTime(weekStarts[viewPager.currentItem] * 1000L)

    override fun getDayCode(): String = pickedDay.ifEmpty { super.getDayCode() }

    override fun showDatePicker() {
        val date = getCurrentDate() ?: DateTime()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            weekStart = weekStartOf(DateTime(year, month + 1, day, 0, 0))
            setupPager()
        }, date.year, date.monthOfYear - 1, date.dayOfMonth).show()
    }

    override fun scrollTo(y: Int) {
        scrollY = y
        timeScroll.scrollTo(0, y)
    }

    override fun updateViewportHeight(height: Int) {
        val params = timeScroll.layoutParams as ViewGroup.MarginLayoutParams
        if (params.topMargin != height) {
            params.topMargin = height
            timeScroll.layoutParams = params
        }
    }

    override fun onRowHeightChanged(rowHeight: Int) {
        for (i in 0 until timeColumn.childCount) {
            val label = timeColumn.getChildAt(i)
            label.layoutParams = label.layoutParams.apply { height = rowHeight }
        }
        for (offset in -1..1) pages()?.get(viewPager.currentItem + offset)?.takeIf { offset != 0 }?.updateRowHeight()
    }

    /** The settings changed the number of days a page shows. */
    fun setWeeklyDays(days: Int) {
        requireContext().getPreferences().prefs.edit().putInt("weekly_view_days", days).apply()
    }

    fun refreshWeekViews() = setupPager()
}
