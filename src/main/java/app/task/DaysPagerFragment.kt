/*
 * Pages through days around one chosen day, whose code is held in originalDayCode. onCreate reads
 * that code from the arguments. setupPager runs from onCreateView and again whenever the day is
 * reset or picked, and each time it builds a fresh list of day codes and a new adapter around that
 * day. It then hands the centre page to pageSelected, which stores the day. Outside the preview,
 * pageSelected titles the toolbar with that day; in the preview, it posts the day as a DATE_CHANGE
 * event.
 */
package app.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.adapters.DayPagerAdapter2

import app.calendar.helpers.DateFormatter

import calendar.agenda.planner.app.R

import com.example.easycalendar.views.CustomViewPager

import app.ui.binding.DaysHolderBinding

import app.calendar.actions.getAlertDialogBuilder
import app.calendar.actions.showStyledDialog

import app.calendar.ui.BaseFragment
import app.calendar.ui.YearsPageListener
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.MessageEvent
import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import app.calendar.viewutils.ViewUtils
import app.calendar.viewutils.YearNavigator

class DaysPagerFragment(val isPreview: Boolean = false) : BaseFragment(), YearNavigator {
    lateinit var viewPager: CustomViewPager
    var currentIndex = 0
    val itemCount = 251
    var showTasks = false
    var originalDayCode: String = ""
    var todayCode: String = ""
    val swipeThreshold = 5
    var isActive = true
    var hasPendingUpdate = false
    /** False while the task tab moves the pager to its own selected day, so that page is not sent back to it. */
    var scrollEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalDayCode = arguments?.getString("day_code") ?: ""
        todayCode = DateFormatter.todayDayCode()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DaysHolderBinding.inflate(inflater, container)
        viewPager = binding.viewPager
        // The id comes from the clock modulo 100000, so it falls in 0..99999.
        viewPager.id = (System.currentTimeMillis() % 100000).toInt()
        setupPager()
        return binding.root
    }

    override fun nextPage() {
        val pager = viewPager
        pager.setCurrentItem(pager.getCurrentItem() + 1)
    }

    override fun previousPage() {
        val pager = viewPager
        pager.setCurrentItem(pager.getCurrentItem() - 1)
    }

    override fun getCurrentDate(): DateTime? {
        // An empty code gives null, which showDatePicker cannot accept.
        return if (originalDayCode != "") DateFormatter.parseDayCode(originalDayCode) else null
    }

    override fun getDayCode(): String {
        return originalDayCode
    }

    fun getMaxSwipeCount(): Int {
        return swipeThreshold
    }

    fun isNotToday(): Boolean {
        return originalDayCode != todayCode
    }

    fun resetToToday() {
        // Rebuilds the pager around today, after which isNotToday returns false until another day
        // is selected.
        originalDayCode = todayCode
        viewPager.adapter = null
        setupPager()
    }

    override fun refresh() {
        val pager = viewPager;
        val adapter = pager.getAdapter();
        var fragment = adapter as? DayPagerAdapter2;
        if (fragment != null) {
            val index = viewPager.getCurrentItem()
            // Reloads the shown page and the pages on either side of it, skipping any index with
            // no cached fragment.
            for (i in -1..1) {
                val dayFragment = fragment.fragmentCache[index + i] as DayFragment?
                if (dayFragment != null) {
                    GlobalScope.launch(Dispatchers.Main, block = DayFragmentCoroutine(dayFragment))
                }
            }
        }
    }

    fun refreshPager() {
        // May be called before onCreateView, in which case nothing happens.
        if (::viewPager.isInitialized) {
            ViewUtils.refresh(viewPager)
        }
    }

    override fun showDatePicker() {
        if (getActivity() == null) {
            return
        }
        val datePicker = datePicker()
        val dateTime = getCurrentDate()!!
        // Joda months run 1 to 12 and the picker's run 0 to 11, so monthOfYear 3 goes in as 2, and
        // the OK handler adds 1 back.
        datePicker.init(dateTime.year, dateTime.monthOfYear - 1, dateTime.dayOfMonth, null)
        val builder = getActivity()?.getAlertDialogBuilder()
        builder!!.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            originalDayCode = DateFormatter.toDayCode(DateTime(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth, 0, 0))
            // Rebuilds the list around the picked day and centres the pager on it.
            setupPager()
        }
        getActivity()?.let { it.showStyledDialog(datePicker, builder) }
    }

    fun setupPager() {
        val dayCode = originalDayCode

        // Day codes from half the item count before the current day to half after it
        val dayCodeList = ArrayList<String>(itemCount)
        val dayTime = DateFormatter.parseDayCode(dayCode)
        // With itemCount 251, itemCount / 2 is 125, so offsets run from -125 to 125 and give 251
        // codes, the middle one being the starting day.
        for (offset in -itemCount / 2..itemCount / 2) {
            dayCodeList.add(DateFormatter.toDayCode(dayTime.plusDays(offset)))
        }
        val dayPagerAdapter = DayPagerAdapter2(
            requireActivity().getSupportFragmentManager(),
            dayCodeList,
            this,
            isPreview
        )
        // 251 / 2 is 125, the index of offset 0, so the pager opens on the starting day.
        val countInit = dayCodeList.size / 2
        currentIndex = countInit
        viewPager.adapter = dayPagerAdapter
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(YearsPageListener(this, dayCodeList, 5))
        viewPager.setCurrentItem(currentIndex)
        pageSelected(currentIndex)
        // Re-enabled only after pageSelected, so while the task tab has turned it off, the rebuilt
        // centre page is not posted back as DATE_CHANGE.
        scrollEnabled = true
    }

    /** The pager shows day [position]: it becomes the day new items start on, and the title follows it. */
    fun pageSelected(position: Int) {
        // Before an adapter of this type is set there is nothing to read, and the call is ignored.
        val adapter = viewPager.adapter as? DayPagerAdapter2 ?: return
        originalDayCode = adapter.dayCodes[position]
        if (!isPreview) (activity as? EasyMainActivity)?.let {
            it.setToolbarTitle(DateFormatter.parseDayCode(originalDayCode).toString("d MMMM YYYY"))
            it.setDateBadgeVisible(isNotToday())
        }
        // In the task tab a swiped-to day becomes the calendars' selected day.
        if (isPreview && scrollEnabled) EventBus.getDefault().post(MessageEvent("DATE_CHANGE", originalDayCode))
    }
}
