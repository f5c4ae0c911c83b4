/*
 * Relays an Animator's lifecycle for one view. The optional host hears start, end and cancel
 * first, and then subclasses handle start and end through the abstract hooks.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import anim.AnimationHost

abstract class ViewAnimatorListener(val view: View, val host: AnimationHost?) : AnimatorListenerAdapter() {

    final override fun onAnimationStart(animation: Animator) {
        host?.onViewAnimationBegan(view)
        onAnimationBegun(view)
    }

    final override fun onAnimationEnd(animation: Animator) {
        host?.onViewAnimationEnded(view)
        onAnimationFinished(view)
    }

    /**
     * Cancel has no subclass hook, but Android still calls onAnimationEnd after a cancel.
     */
    final override fun onAnimationCancel(animation: Animator) {
        host?.onViewAnimationCancelled(view)
    }

    abstract fun onAnimationBegun(view: View)
    abstract fun onAnimationFinished(view: View)
}
