/*
 * Shows 61 consecutive years in a CustomViewPager centred on selectedYear. onCreate sets
 * selectedYear and thisYear before onCreateView inflates the pager and calls setupPager.
 * setupPager builds the year list, adapter and page listener, then jumps to the centre page, and
 * pageSelected keeps selectedYear, the toolbar title and the date badge in step. The year dialog
 * and resetToToday rebuild through setupPager.
 */
package app.calendar.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.YearPagerAdapter
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.ViewUtils
import app.calendar.viewutils.YearNavigator
import app.ui.binding.DaysHolderBinding
import app.calendar.helpers.DateFormatter
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.views.CustomViewPager
import org.joda.time.DateTime

class YearsFragment : BaseFragment(), YearNavigator {

	/**
	 * Half of 61 is 30, so the pager covers selectedYear - 30 through selectedYear + 30.
	 */
	val pageCount = 61
	val preloadCount = 2
	lateinit var viewPager: CustomViewPager
	var centerPage = 0
	var thisYear = 0
	var selectedYear = 0
	var changed = false

	companion object {
		@JvmField val INITIAL_MODE = 0
	}

	override fun getCurrentDate(): DateTime? {
		return null
	}

	fun getTitle (): String {
		return DateFormatter.todayDayCode()
	}

	@JvmName("preloadCountOf")
	fun getPreloadCount (): Int {
		return preloadCount
	}

	override fun nextPage() {
		viewPager.currentItem = viewPager.currentItem + 1
	}

	override fun previousPage () {
		viewPager.currentItem = viewPager.currentItem - 1
	}

	fun resetToToday () {
		selectedYear = thisYear
		setupPager()
	}

	override fun refresh () {
		// Does nothing without a YearPagerAdapter; otherwise it reloads the current page and its
		// two neighbours and skips null entries.
		val adapter = viewPager.adapter as? YearPagerAdapter? ?: return
		val fragments = adapter.fragments
		val current = viewPager.currentItem

		for (i in -1 until 2) {
			val key = fragments[current + i] as YearPageFragment?
			key?.reloadData()
		}
	}

	fun isYearChanged(): Boolean {
		return selectedYear != thisYear
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val yearToOpen = arguments?.getString("year_to_open")
		// A year_to_open argument is parsed by Joda's DateTime.parse; without it the current time
		// is used, and only the four-digit year is kept.
		selectedYear = (if (yearToOpen != null) DateTime.parse(yearToOpen) else DateTime())
			.toString("YYYY")
			.toInt()

		thisYear = DateTime()
			.toString("YYYY")
			.toInt()
	}

	override fun onCreateView (
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_years_holder, container, false)
		if (view == null) {
			throw NullPointerException("rootView")
		}
		val pager = view as CustomViewPager
		val binding = DaysHolderBinding(pager, pager, 3)
		viewPager = pager

		// The pager id comes from the clock modulo 100000, so it falls in 0..99999.
		viewPager.id = (System.currentTimeMillis() % 100000).toInt()

		setupPager()

		if (requireActivity() is EasyMainActivity) {
			(requireActivity() as EasyMainActivity).setToolbarTitle(selectedYear.toString())
		}

		return binding.root
	}

	override fun showDatePicker() {
		if (activity == null) {
			return
		}

		val dp = datePicker()

		// Framework ids for the day and month fields are looked up so those fields can be hidden,
		// which leaves only the year to choose.
		val days = Resources.getSystem().getIdentifier("day", "id", "android")
		ViewUtils.hide(
			dp.findViewById<View>(days)
		)

		val months = Resources.getSystem().getIdentifier("month", "id", "android")
		ViewUtils.hide(
			dp.findViewById<View>(months)
		)

		val century = DateTime(
			DateFormatter.parseDayCode("${selectedYear}0523").toString()
		)

		// Android DatePicker months are zero-based, hence the minus one; the day is fixed at 1.
		dp.init(century.getYear(), century.getMonthOfYear()-1, 1, null)

		val builder = activity?.newAlertDialogBuilder()
		builder!!.setNegativeButton(R.string.cancel, null)
		builder.setPositiveButton(R.string.ok, YearPickerClickListener(
			this,
			dp
		))

		activity?.let {
			it.showStyledDialog(dp, builder)
		}
	}

	fun hidePager () {
		// viewPager is only assigned in onCreateView, so this can be called before or without a
		// view.
		if (this::viewPager.isInitialized) {
			ViewUtils.hideView(viewPager)
		}
	}

	fun setupPager() {
		val centuriesList = ArrayList<Int>(pageCount)
		IntRange(
				start = selectedYear - pageCount / 2,
				endInclusive = selectedYear + pageCount / 2
			).toCollection(
			centuriesList
		)

		val pagerAdapter = YearPagerAdapter(
			requireActivity().supportFragmentManager,
			centuriesList.map { it.toLong() },
			this)

		centerPage = centuriesList.size / 2
		viewPager.adapter = pagerAdapter
		// Old listeners are cleared so that repeated setupPager calls don't stack them.
		viewPager.clearOnPageChangeListeners()
		viewPager.addOnPageChangeListener(
			YearsPageListener(
				owner = this,
				list = centuriesList,
				mode = 4
			)
		)

		viewPager.currentItem = centerPage
		// Called directly so the title and badge match the centre page at once; position 30 maps
		// back to the same selectedYear.
		pageSelected(centerPage)
	}

	/** The pager shows year [position]: it becomes the selected year and the title. */
	fun pageSelected(position: Int) {
		selectedYear = (viewPager.adapter as YearPagerAdapter).years[position].toInt()
		(activity as? EasyMainActivity)?.let {
			it.setToolbarTitle(selectedYear.toString())
			it.setDateBadgeVisible(isYearChanged())
		}
	}
}
