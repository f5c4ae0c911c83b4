/*
 * Schedules one reminder for the first event that has a qualifying offset, then returns; completed
 * tasks are passed over when skipCompleted is set. The saving toast is shown only when no event
 * qualifies and showToast is set.
 */
package app.calendar.actions

import android.content.Context
import com.example.easycalendar.models.Event
import calendar.agenda.planner.app.R

class ReminderNotifier(
    private val skipCompleted: Boolean,
    private val reminderOffsets: List<Int>,
    private val thresholdSeconds: Long,
    private val context: Context,
    private val showToast: Boolean
) : (ArrayList<Event>) -> Unit {

    override fun invoke(events: ArrayList<Event>) {
        if (events.isNotEmpty()) {
            for (event in events) {
                if (skipCompleted && event.isTaskCompleted()) {
                    continue
                }
                // First offset whose reminder time is after the threshold: start 10000, offsets
                // [600, 60] and threshold 9500 give 9400 (rejected), then 9940, so offset 60 is
                // used.
                val triggerOffset = reminderOffsets.firstOrNull { event.eventStartTS - it > thresholdSeconds }
                if (triggerOffset != null) {
                    val reminderTime = (event.eventStartTS - triggerOffset.toLong()) * 1000
                    context.scheduleReminder(reminderTime, event, showToast)
                    return
                }
            }
        }
        if (showToast) {
            context.showToastResource(R.string.saving, 0)
        }
    }
}
