/*
 * Drives the height of a task fragment's calendar from a running ValueAnimator. On each frame, for
 * dispatch type 3, the animated Int becomes the calendar's layout height, and every child of the
 * calendar is asked to lay out again.
 */
package app.animation2

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.task.TaskHolderFragment

class AnimatorUpdateDispatcher(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only type 3 has a branch, so any other type makes each update do nothing.
        when(type) {
            3 -> {
                val fragment = target as TaskHolderFragment
                val calendar: View = fragment.binding.exOneCalendar
                val layoutParams = calendar.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                // animatedValue is cast to Int, so the animator must produce int values; float
                // values would throw ClassCastException here.
                layoutParams.height = animation.animatedValue as Int
                calendar.layoutParams = layoutParams
                val calendarView: View = fragment.binding.exOneCalendar
                // Children are re-laid out after each height change so they follow the new size on
                // every frame. The cast requires the calendar view to be a ViewGroup.
                for (child in (calendarView as ViewGroup).children) {
                    child.requestLayout()
                }
            }
            // 0, 1, 2, 4 and the rest are library code (AnimatorUpdateDispatcherLibrary.kt, not built).
        }
    }

}
