package app.widget

import android.content.Context
import app.calendar.viewutils.ResultCallback
import java.util.ArrayList

/**
 * Pairs a result callback with a context that may be null.
 */
class CallbackContextHolder(callback: ResultCallback, context: Context?) {
    val callback: ResultCallback
    val context: Context?

    init {
        this.callback = callback
        this.context = context
        ArrayList<Any?>()
    }
}
