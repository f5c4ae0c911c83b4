package app.ui

import app.calendar.actions.ContextExtensionsKt
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.models.Event

class DismissAlarmCoroutine : suspend (Any?) -> Unit {
    val activity: FullAlarmLayoutActivity
    val event: Event

    constructor(activity: FullAlarmLayoutActivity, event: Event) {
        this.activity = activity
        this.event = event
    }

    /**
     * Stops the alarm sound, clears its notification, snoozes the event by the stored snooze time,
     * and closes the task.
     */
    override suspend fun invoke(scope: Any?) {
        val act = activity
        // The player is released after stopping, so it cannot play again.
        act.mediaPlayer.stop()
        act.mediaPlayer.release()
        // The notification id is the event id converted to an Int.
        ContextExtensionsKt.getNotificationManager(act).cancel(
            AppUtils.requireEventId(
                event
            ).toInt()
        )
        ContextExtensionsKt.snoozeEvent(
            act,
            event,
            ContextExtensionsKt.getPrefsStore(act).getSnoozeTime()
        )
        act.finishAndRemoveTask()
    }
}
