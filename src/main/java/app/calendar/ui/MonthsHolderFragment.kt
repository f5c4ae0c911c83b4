/*
 * Hosts a pager of month pages built around the selected day, and keeps the toolbar title and a
 * back-to-today badge in step with the visible page. It also offers a month-and-year picker that
 * recentres the pager. setupAdapter rebuilds the page list and adapter from selectedDayCode, so
 * each path here that moves to another month sets selectedDayCode and then calls it. Paging, the
 * current date, the day code and refreshing are exposed through YearNavigator. refresh and
 * getDayCode reach into the adapter's MonthDayFragment pages.
 */
package app.calendar.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.helpers.DateFormatter
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.views.CustomViewPager
import app.adapters.DayCodePagerAdapter
import org.joda.time.DateTime
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.normalizeDayCode
import app.calendar.viewutils.YearNavigator
import app.calendar.viewutils.clearViewPager
import app.calendar.viewutils.hide

class MonthsHolderFragment : BaseFragment(), YearNavigator {

    /**
     * With 251 pages the month offsets run from -125 to 125, giving 125 months on either side of
     * the selected one.
     */
    private val pageCount = 251
    private val weekLength = 7
    private var todayCode = ""
    private var selectedDayCode = ""

    var centerIndex = 0
    var pendingRefresh = false
    var hasPendingUpdate = false
    lateinit var viewPager: CustomViewPager

    override fun nextPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1)
    }

    override fun previousPage() {
        viewPager.currentItem = viewPager.currentItem - 1
    }

    /**
     * Returns null only when selectedDayCode is empty; otherwise the parsed code's string form is
     * turned back into a DateTime.
     */
    override fun getCurrentDate(): DateTime? = selectedDayCode.run {
        if (this != "") DateTime(DateFormatter.parseDayCode(this).toString()) else null
    }

    override fun getDayCode(): String {
        var dayCode: String? = null
        (viewPager.adapter as? DayCodePagerAdapter)?.run {
            // Prefers the day picked on the visible month page. A blank pick falls through to the
            // final line, and an exception while reading it yields today's code.
            with(this.fragments[viewPager.currentItem] as MonthDayFragment) {
                try {
                    if (selectedDayCode.trim().isNotEmpty()) {
                        dayCode = this.selectedDayCode
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dayCode = DateFormatter.todayDayCode()
                }
            }
            dayCode?.let { return it }
        }
        // After normalizing both codes, selectedDayCode is returned when it differs from today;
        // otherwise today's code is returned.
        return if (hasChangedDay()) selectedDayCode else todayCode
    }

    fun getWeekLength() = weekLength

    fun resetToToday() {
        selectedDayCode = todayCode
        setupAdapter()
    }

    override fun refresh() {
        (viewPager.adapter as? DayCodePagerAdapter)?.run {
            viewPager.currentItem.run {
                // Reloads the month of the visible page and of one page on each side of it.
                for (offset in -1..1) {
                    (fragments[this + offset] as MonthDayFragment?)?.apply {
                        eventsLoader?.updateMonth(DateFormatter.parseDayCode(dayCode), true)
                    }
                }
            }
        }
    }

    fun hasChangedDay(): Boolean = selectedDayCode.normalizeDayCode() != todayCode.normalizeDayCode()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedDayCode = arguments?.getString("day_code") ?: DateFormatter.todayDayCode()
        todayCode = DateFormatter.todayDayCode()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_months_days_holder, container, false)
            ?: throw NullPointerException("rootView")
        val view = rootView as CustomViewPager
        viewPager = view
        // Each time the view is created, the pager gets a new ID from 0 to 99999, taken from the
        // clock.
        view.id = (System.currentTimeMillis() % 100000).toInt()
        setupAdapter()
        (requireActivity() as? EasyMainActivity)?.setToolbarTitle(
            DateFormatter.shortMonthLabel(requireContext(), selectedDayCode)
        )

        return view
    }

    override fun showDatePicker() {
        getActivity() ?: return

        val picker = datePicker()
        // Only month and year can be picked, so the day column is hidden
        picker.findViewById<View>(
            Resources.getSystem().getIdentifier("day", "id", "android")
        ).hide()

        val dateTime = getCurrentDate()!!
        // DatePicker months are zero-based, hence monthOfYear minus 1 here and picker.month plus 1
        // on confirm. The day is fixed to 1.
        picker.init(dateTime.year, dateTime.monthOfYear.minus(1), 1, null)

        val builder = getActivity()?.newAlertDialogBuilder()!!
        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            selectedDayCode = DateFormatter.toDayCode(dateTime.withDate(picker.year, picker.month + 1, 1))
            setupAdapter()
        }
        getActivity()?.showStyledDialog(picker, builder)
    }

    fun unbindViewPager() {
        if (::viewPager.isInitialized) {
            viewPager.clearViewPager()
        }
    }

    private fun setupAdapter() {
        // An empty code falls back to today, so parseDayCode below receives a day code.
        if (selectedDayCode.isEmpty()) {
            selectedDayCode = DateFormatter.todayDayCode()
        }

        // One page per month, centred on the month of the selected day
        val dayCodes = ArrayList<String>(pageCount).apply {
            // The pages are first-of-month codes. With 251 pages, index 0 is 125 months before the
            // selected month, and centerIndex 125 is the selected month itself.
            DateFormatter.parseDayCode(selectedDayCode).withDayOfMonth(1).let {
                for (offset in -pageCount / 2..pageCount / 2) {
                    add(DateFormatter.toDayCode(it.plusMonths(offset)))
                }
            }
        }

        val pagerAdapter = DayCodePagerAdapter(
            requireActivity().supportFragmentManager,
            dayCodes,
            this,
        )
        centerIndex = dayCodes.size / 2
        viewPager.apply {
            adapter = pagerAdapter
            // Old listeners are removed first, so repeated setupAdapter calls do not stack
            // YearsPageListener instances.
            clearOnPageChangeListeners()
            addOnPageChangeListener(YearsPageListener(this@MonthsHolderFragment, dayCodes, 1))
            currentItem = centerIndex
        }
        // Called directly so that the title and badge match the centre page right after the
        // rebuild.
        pageSelected(centerIndex)
    }

    /** The pager shows month [position]: the title and the back-to-today badge follow it. */
    fun pageSelected(position: Int) {
        val dayCode = (viewPager.adapter as? DayCodePagerAdapter)?.dayCodes?.getOrNull(position) ?: return
        (activity as? EasyMainActivity)?.let {
            it.setToolbarTitle(DateFormatter.shortMonthLabel(requireContext(), dayCode))
            // The badge shows when the first six characters of the page's code differ from
            // today's.
            it.setDateBadgeVisible(dayCode.take(6) != todayCode.take(6))
        }
    }

    companion object {
        private const val PAGE_FLAG = 0
    }
}
