/*
 * Stops and releases the alarm's media player, cancels the event's notification, reschedules the
 * event by the stored snooze time, and removes the alarm task. Unlike CancelAlarmCoroutine, it has
 * no catch, so a failure in any step stops the steps after it.
 */
package app.ui

import app.calendar.actions.getNotificationManager
import app.calendar.actions.getPrefsStore
import app.calendar.actions.snoozeEvent
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.models.Event

class DismissAlarmCoroutine : suspend (Any?) -> Unit {
    val activity: FullAlarmLayoutActivity
    val event: Event

    constructor(activity: FullAlarmLayoutActivity, event: Event) {
        this.activity = activity
        this.event = event
    }

    override suspend fun invoke(scope: Any?) {
        val act = activity
        if (act.mediaPlayer.isPlaying) act.mediaPlayer.stop()
        act.mediaPlayer.release()
        act.getNotificationManager().cancel(
            EnumLookup.requireEventId(
                event
            ).toInt()
        )
        act.snoozeEvent(
            event,
            act.getPrefsStore().getSnoozeTime()
        )
        act.finishAndRemoveTask()
    }
}
