/*
 * Writes a completed count into txtCompleted and swaps out its shimmer placeholder, stopping the
 * shimmer before hiding it and showing the text.
 */
package app.calendar.ui

import app.calendar.viewutils.ViewUtils
import com.example.easycalendar.fragments.EasyMineFragment

class CompletedCountUpdater(private val fragment: EasyMineFragment, private val count: Int) {

    fun update() {
        fragment.binding.apply {
            txtCompleted.text = count.toString()
            shimmerCompleted.run {
                stopShimmer()
                ViewUtils.hide(this)
            }
            ViewUtils.show(txtCompleted)
        }
    }
}
