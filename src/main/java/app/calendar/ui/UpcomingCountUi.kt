/*
 * Shows the upcoming count in its text view, stopping and hiding the shimmer placeholder and
 * making the number visible.
 */
package app.calendar.ui

import com.example.easycalendar.fragments.EasyMineFragment
import kotlin.jvm.internal.Ref
import app.calendar.viewutils.beGone
import app.calendar.viewutils.beVisible

fun EasyMineFragment.upcomingCountUi(count: Ref.IntRef) {
    binding.txtUpcomimg.text = count.element.toString()
    binding.shimmerUpcoming.stopShimmer()
    binding.shimmerUpcoming.beGone()
    binding.txtUpcomimg.beVisible()
}
