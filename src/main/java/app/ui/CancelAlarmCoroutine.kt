/*
 * Stops and releases the alarm's media player, cancels the notification whose id is the event id,
 * and removes the alarm task. Any exception is printed and swallowed.
 */
package app.ui

import app.calendar.actions.getNotificationManager
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.models.Event

class CancelAlarmCoroutine : suspend (Any?) -> Unit {
    val activity: FullAlarmLayoutActivity
    val event: Event

    constructor(activity: FullAlarmLayoutActivity, event: Event) {
        this.activity = activity
        this.event = event
    }

    override suspend fun invoke(scope: Any?) {
        val act = activity
        try {
            if (act.mediaPlayer.isPlaying) act.mediaPlayer.stop()
            act.mediaPlayer.release()
            // A null event id throws here, so the catch skips finishAndRemoveTask and the alarm
            // screen stays open.
            act.getNotificationManager().cancel(
                event.id!!.toInt()
            )
            act.finishAndRemoveTask()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return
    }
}
