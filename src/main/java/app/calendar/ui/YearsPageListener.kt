package app.calendar.ui

import androidx.viewpager.widget.ViewPager
import app.task.DaysPagerFragment

/** Tells a paged view which page is shown, by [mode]: 1 months, 2 weeks, 4 years, 5 days. */
class YearsPageListener(
    private val owner: BaseFragment,
    private val list: List<*>,
    private val mode: Int
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        if (position !in list.indices) return
        when (mode) {
            1 -> (owner as MonthsHolderFragment).pageSelected(position)
            2 -> (owner as WeekFragmentsHolder).pageSelected(position)
            4 -> (owner as YearsFragment).pageSelected(position)
            else -> (owner as DaysPagerFragment).pageSelected(position)
        }
    }
}
