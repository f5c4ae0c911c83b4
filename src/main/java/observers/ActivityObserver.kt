package observers

import android.database.ContentObserver
import android.os.Handler
import app.ui.DelayedActionActivity

/**
 * Kind 2 watches the calendar provider for a DelayedActionActivity: a change (re)schedules the
 * activity's callback delayMillis later, so a burst of changes runs it once.
 */
class ActivityObserver(
    private val activity: DelayedActionActivity,
    handler: Handler,
    private val kind: Int
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val callback = activity.callback ?: return
        activity.handler.removeCallbacksAndMessages(null)
        activity.handler.postDelayed({ callback.invoke() }, activity.delayMillis)
    }
}
