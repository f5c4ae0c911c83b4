package pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.easycalendar.activities.NewSplashActivity

/** Kind 2 is the onboarding intro pager: a swipe by the user stops its auto-scroll. */
class PageChangeCallback(
    private val kind: Int,
    private val activity: NewSplashActivity,
    private val adapter: RecyclerView.Adapter<*>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            activity.splashController.autoScrollJob?.cancel()
        }
    }
}
