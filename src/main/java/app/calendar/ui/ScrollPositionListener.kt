package app.calendar.ui

import app.calendar.listeners.ScrollViewListener
import com.example.easycalendar.views.CustomScrollView

/**
 * Forwards the vertical scroll offset of a [CustomScrollView] to [CalendarFragment].
 */
class ScrollPositionListener(private val host: CalendarFragment) : ScrollViewListener {
    /**
     * Only scrollY is forwarded, and the scroll view itself is not passed on.
     */
    override fun onScrolled(scrollView: CustomScrollView, scrollY: Int) {
        host.onScrollChanged(scrollY)
    }
}
