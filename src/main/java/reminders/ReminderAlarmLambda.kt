package reminders

import android.content.Context
import android.content.Intent
import app.calendar.helpers.DateFormatter
import app.calendar.actions.getSubTaskDao
import app.calendar.actions.scheduleEventReminders
import app.calendar.actions.showEventReminder
import com.example.easycalendar.receivers.EasyNotificationReceiver

class ReminderAlarmLambda(private val receiver: EasyNotificationReceiver, private val context: Context, private val intent: Intent) : suspend () -> Unit {
    override suspend fun invoke() {
        val logTag = EasyNotificationReceiver.requestCode
        // A missing extra yields -1, and then nothing is shown or scheduled.
        val eventId = intent.getLongExtra("event_id", -1L)
        if (eventId != -1L) {
            val event = getSubTaskDao(context).getEventById(eventId)
            if (event != null && event.reminders.any { reminder -> reminder.type == 0 }) {
                val todayCode = DateFormatter.todayDayCode()
                // If the code from DateFormatter.todayDayCode() is an exception, the event is neither shown nor
                // rescheduled. Otherwise it is always rescheduled, but shown only when its start
                // code is not excepted.
                if (!event.repetitionExceptions.contains(todayCode)) {
                    if (!event.repetitionExceptions.contains(DateFormatter.dayCodeFromSeconds(event.startTS))) {
                        context.showEventReminder(event)
                    }
                    context.scheduleEventReminders(event, false)
                }
            }
        }
    }
}
