package app.calendar.ui

import android.widget.ImageView
import app.calendar.viewutils.ViewUtils

/**
 * Hides an image view in two steps: mode 0 fades its alpha to zero and sets a mode-1 instance as
 * the end action, which then hides the view.
 */
class FadeOutRunnable(private val view: ImageView, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                view.animate().alpha(0.0f).withEndAction(FadeOutRunnable(view, 1))
            }

            else -> {
                ViewUtils.hide(view)
            }
        }
    }
}
