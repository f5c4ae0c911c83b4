package app.animation

import android.view.View
import searchview.SearchAnimationCallback

/**
 * Any visibilityMode outside 0 to 3 leaves visibility untouched at both start and end.
 */
class VisibilityAnimatorListener(val anchorView: View, view: View, host: SearchAnimationCallback?, val visibilityMode: Int) : ViewAnimatorListener(view, host) {

    // Modes 0 and 3 make the view visible when the animation starts.
    override fun onAnimationBegun(view: View) {
        when (visibilityMode) {
            0 -> view.visibility = View.VISIBLE
            1 -> {
            }
            3 -> view.visibility = View.VISIBLE
            2 -> {
            }
        }
    }

    // Modes 1 and 2 hide the view once the animation ends.
    override fun onAnimationFinished(view: View) {
        when (visibilityMode) {
            // Since end also follows a cancel, a cancelled hide still ends as GONE.
            1 -> view.visibility = View.GONE
            0 -> {
            }
            2 -> view.visibility = View.GONE
            3 -> {
            }
        }
    }
}
