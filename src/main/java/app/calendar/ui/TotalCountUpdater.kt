/*
 * Shows a total count in txtTotalEventTaskCount, using the total_events string when type is 0 and
 * total_tasks otherwise. It then replaces the shimmer placeholder with the text.
 */
package app.calendar.ui

import calendar.agenda.planner.app.R
import com.example.easycalendar.fragments.EasyMineFragment
import app.calendar.viewutils.ViewUtils
import kotlin.jvm.internal.Ref

class TotalCountUpdater(
    private val type: Int,
    private val fragment: EasyMineFragment,
    private val count: Ref.IntRef
) {
    fun update() {
        // With no context, text is null and the TextView shows nothing.
        val text = if (type == 0) {
            fragment.context?.getString(
                R.string.total_events,
                count.element
            )
        } else {
            fragment.context?.getString(
                R.string.total_tasks,
                count.element
            )
        }
        fragment.binding.txtTotalEventTaskCount.text = text
        fragment.binding.shimmerTotal.stopShimmer()
        ViewUtils.show(fragment.binding.txtTotalEventTaskCount)
        ViewUtils.hide(fragment.binding.shimmerTotal)
    }
}
