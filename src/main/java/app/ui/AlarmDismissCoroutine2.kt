/*
 * Dismisses a full-screen alarm: stops and frees the activity's media player, cancels the event's
 * notification, sends the event's pending intent and closes the task.
 */
package app.ui

import app.calendar.actions.createEventPendingIntent
import app.calendar.actions.getNotificationManager
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.models.Event

internal class AlarmDismissCoroutine2(private val activity: FullAlarmLayoutActivity, private val event: Event) {
    fun run() {
        val activity = this.activity
        if (activity.mediaPlayer.isPlaying) activity.mediaPlayer.stop()
        // Release follows whether or not the player was playing, so the activity's player is
        // unusable after this call.
        activity.mediaPlayer.release()
        getNotificationManager(activity).cancel(EnumLookup.requireEventId(event).toInt())
        createEventPendingIntent(activity, event, false).send()
        activity.finishAndRemoveTask()
    }
}
