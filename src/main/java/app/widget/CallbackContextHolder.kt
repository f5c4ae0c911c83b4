/*
 * Holds a fragment and an optional context together.
 */
package app.widget

import android.content.Context
import androidx.fragment.app.Fragment
import java.util.ArrayList

class CallbackContextHolder(callback: Fragment, context: Context?) {
    val callback: Fragment
    val context: Context?

    init {
        this.callback = callback
        this.context = context
        ArrayList<Any?>()
    }
}
