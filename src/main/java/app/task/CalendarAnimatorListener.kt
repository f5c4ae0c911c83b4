/*
 * Reacts to animator callbacks with one fixed action chosen by edit. For edit 0, when the
 * animation ends, it settles a TaskHolderFragment into week or month view, turning the arrow and
 * sizing the month grid. It then sets the toolbar subtitle from what is visible. For edit 1, it
 * shows the month grid as the animation starts. Any other edit starts the given AnimatorSet when
 * this animation ends, so animations can run one after another.
 */
package app.task

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.example.easycalendar.activities.EasyMainActivity
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.WeekCalendarView

import java.time.LocalDate

import app.calendar.viewutils.ViewUtils

/**
 * activity must be a TaskHolderFragment for edits 0 and 1, and an AnimatorSet for any other edit.
 * Any other type throws ClassCastException.
 */
class CalendarAnimatorListener(val activity: Any?, val edit: Int) : Animator.AnimatorListener {
    /**
     * Left empty because an Android Animator also calls onAnimationEnd after a cancel, so the end
     * work still runs.
     */
    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        when (edit) {
            0 -> {
                val fragment = (activity as TaskHolderFragment)
                // Week view leaves only the week strip visible, with the arrow at 0 degrees. Month
                // view turns the arrow to 180 degrees and resets the grid's height.
                if (fragment.isWeekView) {
                    (fragment.binding.exOneWeekCalendar as WeekCalendarView).visibility = View.VISIBLE
                    (fragment.binding.exOneCalendar as CalendarView).visibility = View.INVISIBLE
                    (fragment.binding.arrow as AppCompatImageView).rotation = 0.0f
                } else {
                    (fragment.binding.arrow as AppCompatImageView).rotation = 180.0f
                    val calendarView = (fragment.binding.exOneCalendar as CalendarView)
                    val layoutParams = calendarView.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = -2
                    // Assigning layoutParams back, not only changing the object, makes the view
                    // lay itself out again with the new height.
                    calendarView.layoutParams = layoutParams
                }
                // selectedDates must hold at least one date, as first() throws on an empty
                // collection, and only its first date is tested below.
                val selectedDates = fragment.selectedDates
                // When the selected date is outside the visible range, the title shows the visible month
                if (!fragment.isWeekView) {
                    val calendarMonth = (fragment.binding.exOneCalendar as CalendarView).findFirstVisibleMonth()
                    if (calendarMonth != null) {
                        val month = calendarMonth.yearMonth
                        if (month != null) {
                            val localDate = selectedDates.first() as LocalDate
                            val firstDayOfMonth = month.atDay(1)
                            val endOfMonth = month.atEndOfMonth()
                            // Inclusive range test: a selected date equal to the first or last day
                            // of the visible month counts as inside. A date in the month before
                            // the visible one fails, so the subtitle becomes the visible month's
                            // name and year. A date inside keeps the fragment's own title.
                            if (!((localDate.isEqual(firstDayOfMonth) || localDate.isAfter(firstDayOfMonth)) &&
                                (localDate.isEqual(endOfMonth) || localDate.isBefore(endOfMonth)))) {
                                val context = fragment.requireContext()
                                (fragment.requireActivity() as EasyMainActivity).setToolbarSubtitle(
                                    ViewUtils.monthName(month.month, context) + " " + month.year
                                )
                            } else {
                                fragment.updateTitle()
                            }
                        }
                    }
                } else {
                    val weekRange = (fragment.binding.exOneWeekCalendar as WeekCalendarView).findFirstVisibleWeek()
                    if (weekRange != null) {
                        val localDate = selectedDates.first() as LocalDate
                        // A week may span two months, and the subtitle then names the month and
                        // year of its first day. A week that starts in one month and ends in the
                        // next is titled with the earlier month.
                        val firstDay = weekRange.days.first().date
                        val lastDay = weekRange.days.last().date
                        if (!((localDate.isEqual(firstDay) || localDate.isAfter(firstDay)) &&
                            (localDate.isEqual(lastDay) || localDate.isBefore(lastDay)))) {
                            val month = weekRange.days.first().date.month
                            val context = fragment.requireContext()
                            (fragment.requireActivity() as EasyMainActivity).setToolbarSubtitle(
                                ViewUtils.monthName(month, context) + " " +
                                        weekRange.days.first().date.year
                            )
                        } else {
                            fragment.updateTitle()
                        }
                    }
                }
            }
            // Edit 1 does its work in onAnimationStart and nothing at the end.
            1 -> return
            else -> (activity as AnimatorSet).start()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        when (edit) {
            1 -> {
                val fragment = activity as TaskHolderFragment
                if (!fragment.isWeekView) {
                    (fragment.binding.exOneWeekCalendar as WeekCalendarView).visibility = View.INVISIBLE
                    (fragment.binding.exOneCalendar as CalendarView).visibility = View.VISIBLE
                }
            }
        }
    }
}
