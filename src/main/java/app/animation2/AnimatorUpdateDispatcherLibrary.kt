package app.animation2

import android.animation.ValueAnimator
import com.applovin.exoplayer2.ui.b_2
import com.dalvodex.card.utils.CallerCadExpandableLayout
import app.animation2.a_2
import app.animation2.x
import q8.k_2
import t7.c_2

/**
 * The library branches of [AnimatorUpdateDispatcher], not built: the animation drawable (0), the
 * ad player's controls (1), the card SDK's expandable layout that no layout uses (2) and two fades
 * (4, else).
 */
internal fun animatorUpdateDispatcherLibraryBranches(target: Any, type: Int, animation: ValueAnimator) {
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
