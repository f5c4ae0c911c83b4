package app.calendar.ui

import androidx.recyclerview.widget.RecyclerView
import com.example.easycalendar.activities.EasyMainActivity

/** Once the user scrolls an event list away from today, the main screen shows its "back to today" badge. */
class ListScrollListener(private val fragment: BaseFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) (fragment.activity as? EasyMainActivity)?.setDateBadgeVisible(true)
    }
}
