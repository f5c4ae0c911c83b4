/*
 * Tears down a showing alarm by silencing its player, cancelling its notification and firing the
 * event's pending intent, then closing the task.
 */
package app.ui

import app.calendar.actions.createEventPendingIntent
import app.calendar.actions.getNotificationManager
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.models.Event

internal fun dismissAlarm(activity: FullAlarmLayoutActivity, event: Event) {
    activity.mediaPlayer.apply {
        if (isPlaying) stop()
        // Release runs whether or not playback was active, so the player must not be used after
        // dismissal.
        release()
    }

    activity.getNotificationManager().cancel(EnumLookup.requireEventId(event).toInt())
    createEventPendingIntent(activity, event, false).send()
    activity.finishAndRemoveTask()
}
