/*
 * Hands each insets update to the callback as WindowInsetsCompat, then lets the view apply the
 * insets and returns them unchanged.
 */
package app.calendar.actions

import android.view.View
import android.view.WindowInsets
import app.calendar.callbacks2.CallbackLambda
import androidx.core.view.WindowInsetsCompat

/** @suppress */
class InsetsListener(val callback: CallbackLambda) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        callback(WindowInsetsCompat.toWindowInsetsCompat(insets))
        view.onApplyWindowInsets(insets)
        return insets
    }
}
