/*
 * Applies each frame of a ValueAnimator to one target object by casting it to the kind that
 * fieldType names. Kinds 2, 3 and the default read a Float frame value, kind 0 reads an Int, and
 * kind 1 ignores the value and only schedules a redraw.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import widget.AnimatedView

class ValueUpdateListener<T>(val `object`: T, val fieldType: Int) : ValueAnimator.AnimatorUpdateListener {

    // fieldType selects which kind of target the animated value is applied to.
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(fieldType) {
            0 -> {
                (`object` as View).let {
                    it.layoutParams.height = animator.animatedValue as Int
                    // Changing layoutParams.height does not remeasure the view by itself, so
                    // requestLayout is needed for the new height to take effect.
                    it.requestLayout()
                }
            }
            1 -> (`object` as AnimatedView).postInvalidate()
            2 -> {
                val floatValue = animator.animatedValue as Float
                (`object` as BottomSheetBehavior<*>).i?.m(floatValue)
            }
            3 -> (`object`  as TextInputLayout).x0.k(animator.animatedValue as Float)
            else -> {
                (animator.animatedValue as? Float)?.let { floatValue ->
                    `object` as CircularProgressBar
                    // Only Float frame values reach this block, because the safe cast above skips
                    // any other value.
                    `object`.run {
                        if (indeterminateMode) CircularProgressBar.b(this, floatValue) else progress = floatValue
                        if (indeterminateMode) {
                            // Scales a 0–100 value to degrees, so 50 gives 180.
                            val f = floatValue * 360 / 100
                            // The angle is negated when e(A) is false and then shifted by 270, so
                            // 50 gives 90 or 450.
                            CircularProgressBar.c(this, (if (!CircularProgressBar.e(A)) -f else f) + 270f)
                        }
                    }
                }
            }
        }
    }
}
