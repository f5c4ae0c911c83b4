/*
 * Keeps vertical scroll in step across week pages: the offset is stored on the holder and pushed
 * to the pages either side of the current one, which may be absent.
 */
package app.calendar.ui

import app.adapters.WeekPagerAdapter
import app.calendar.listeners.ScrollViewListener
import com.example.easycalendar.views.CustomScrollView

class ScrollSyncListener(
    private val timeColumnViewHost: WeekFragmentsHolder,
    private val weekViewPager: WeekPagerAdapter,
) : ScrollViewListener {
    override fun onScrolled(scrollView: CustomScrollView, scrollY: Int) {
        timeColumnViewHost.scrollY = scrollY
        var weekViewPagerIndex = timeColumnViewHost.viewPager.currentItem
        weekViewPager.fragments[weekViewPagerIndex - 1]?.syncScroll(scrollY)
        weekViewPager.fragments[weekViewPagerIndex + 1]?.syncScroll(scrollY)
    }
}
