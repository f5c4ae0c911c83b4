package app.animation2

import android.animation.ValueAnimator
import android.view.View
import ce.g0_2
import com.applovin.exoplayer2.ui.b_2
import com.dalvodex.card.utils.CallerCadExpandableLayout
import app.animation2.a_2
import app.animation2.x
import q8.k_2
import t7.c_2
import app.task.TaskHolderFragment

/**
 * type selects how target is cast, so a target passed with the wrong type fails with
 * ClassCastException on the first frame.
 */
class AnimatorUpdateDispatcher(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            0 -> {
                val drawable = target as x
                // ENABLED mode redraws itself; otherwise the animator's value goes straight to the layer
                if ((drawable.L ?: a_2.AUTOMATIC) == a_2.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.q?.r(drawable.c.d())
                }
            }
            1 -> b_2.a(target as b_2, animation)
            2 -> CallerCadExpandableLayout.onExpandAnimationUpdate(target as CallerCadExpandableLayout,animation)
            3 -> {
                val fragment = target as TaskHolderFragment
                val calendar: View = fragment.binding.exOneCalendar
                val layoutParams = calendar.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                // The animator must produce Int values, as ofInt does. Reassigning layoutParams
                // makes the calendar lay out again at the new height.
                layoutParams.height = animation.animatedValue as Int
                calendar.layoutParams = layoutParams
                val calendarView: View = fragment.binding.exOneCalendar
                for (child in g0_2.p(calendarView)) {
                    child.requestLayout()
                }
            }
            4 -> {
                val fadeTarget = target as c_2
                val value = animation.animatedValue as Float
                // The 0..1 animator value is scaled to the 0..255 alpha range and truncated, so
                // 0.5 gives 127. The raw fraction is kept in x.
                fadeTarget.j.setAlpha((255.0f * value).toInt())
                fadeTarget.x = value
            }
            else -> {
                val fadeTarget = target as k_2
                // This branch needs Float values and passes the fraction through unscaled.
                fadeTarget.d.setAlpha(animation.animatedValue as Float)
            }
        }
    }

}
