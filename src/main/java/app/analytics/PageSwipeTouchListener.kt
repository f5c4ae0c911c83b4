/*
 * Turns touches on a view into ViewPager2 page changes. ACTION_DOWN records the start point in
 * startX/startY, and ACTION_UP measures against it. Because of this, each UP depends on the
 * preceding DOWN delivered to the same listener. Down and up are consumed by returning true. Every
 * other action, including move and cancel, returns false.
 */
package app.analytics

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PageSwipeTouchListener(private val viewPager: ViewPager2) : View.OnTouchListener {

    private val swipeThreshold = 100 // Minimum swipe distance in pixels
    private var startX = 0f
    private var startY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event?.x?:0f
                startY = event?.y?:0f
                return true
            }
            MotionEvent.ACTION_UP -> {
                val endX = event?.x?:0f
                val endY = event?.y?:0f
                val diffX = endX - startX
                val diffY = endY - startY
                val currentItem = viewPager.currentItem
                // With no adapter, itemCount is 0, so no forward move can happen.
                val itemCount = viewPager.adapter?.itemCount ?: 0
                // A swipe must be mostly horizontal and longer than 100 px. For example, diffX
                // -150 with diffY 40 moves to the next page, while diffX 90 falls to the tap
                // branch. There, event.x is compared with half the pager width, using integer
                // division, and a tap exactly at the midpoint changes nothing.
                if (abs(diffX) > abs(diffY) && abs(diffX) > swipeThreshold) {
                    if (diffX > 0) {
                        // Swipe right - Go to previous page
                        if (currentItem > 0) {
                            // setCurrentItem(int) scrolls smoothly to the page.
                            viewPager.setCurrentItem(currentItem - 1)
                        }
                    } else {
                        // Swipe left - Go to next page
                        if (currentItem < itemCount - 1) {
                            viewPager.setCurrentItem(currentItem + 1)
                        }
                    }
                } else {
                    // Tap logic
                    if (event.x < viewPager.width / 2 && currentItem > 0) {
                        // Tap on the left - Go to the previous page
                        viewPager.setCurrentItem(currentItem - 1)
                    } else if (event.x > viewPager.width / 2 && currentItem < itemCount - 1) {
                        // Tap on the right - Go to the next page
                        viewPager.setCurrentItem(currentItem + 1)
                    }
                }
                return true
            }
            else -> {
                // Returning false leaves moves and cancels to other handlers.
                return false
            }
        }
    }
}
