/*
 * Builds and posts one event's reminder notification, using the event id as the notification id.
 * Task events get their flags applied in place before the notification is built, so it reflects
 * them. On API 34 and up, an event marked for a full-screen alarm is opened through AlarmOverlay
 * when the notification manager reports it cannot use full-screen intents. If posting fails, the
 * error is shown as a toast.
 */
package app.calendar.actions

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.widget.AlarmOverlay
import com.example.easycalendar.models.Event

/**
 * Posts one event's reminder notification; task events first take their completion flags from the tasks table.
 */
class EventNotificationTask(
    private val eventRef: Event,
    private val context: Context,
    private val pendingIntent: PendingIntent,
    private val action: String,
    private val showFlag: Boolean
) {
    fun run() {
        val event = eventRef
        if (event.isTask()) {
            getEventRepository(context).applyTaskFlags(event)
        }
        val context = context
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val newNotification = context.buildReminderNotification(
            pendingIntent,
            event,
            action,
            showFlag
        )
        val sdkVersion = Build.VERSION.SDK_INT
        // canUseFullScreenIntent exists only from API 34, so the version check must short-circuit
        // first.
        if (sdkVersion >= 34 && event.fullScreenAlarm == 1 && !notificationManager.canUseFullScreenIntent()) {
            val calendarIntent = AlarmOverlay(
                context,
                event
            )
            calendarIntent.launchTask()
        }

        if (sdkVersion >= 34) {
            notificationManager.canUseFullScreenIntent()
        }
        try {
            notificationManager.notify(event.id!!.toInt(), newNotification)
        } catch (e: Exception) {
            context.showErrorToast(e)
        }
    }
}
