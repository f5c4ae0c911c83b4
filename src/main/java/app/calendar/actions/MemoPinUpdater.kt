/*
 * Toggles a memo's pin flag, storing 0 when it was 1 and 1 otherwise, then calls onDone on the UI
 * thread.
 */
package app.calendar.actions

import android.app.Activity
import com.example.easycalendar.models.MemoModel

class MemoPinUpdater(
    private val activity: Activity,
    private val memo: MemoModel,
    private val onDone: () -> Unit
) {
    fun run() {
        val newPinState = if (memo.isPin == 1) 0 else 1
        activity.getCalendarDao().updatePinStatus(memo.id!!, newPinState)
        activity.runOnUiThread {
            onDone()
        }
    }
}
