/*
 * Imports holiday items as all-day events under an event type named after the holiday set. run
 * looks up the type with that title and calendar type 3. If the type exists, its events are
 * deleted unless keepExisting is set; if it does not exist, the type is created with the default
 * holiday color. Items already stored under the same import id are skipped, each remaining item is
 * inserted with three reminders and an adjusted end, and onComplete receives the type's id.
 */
package app.calendar.actions

import android.app.Activity
import androidx.core.content.ContextCompat
import app.calendar.api.CalendarEvent
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.Reminder
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class HolidayImporter(
    private val activity: Activity,
    private val holidayName: String,
    private val keepExisting: Boolean,
    private val holidayItems: List<CalendarEvent>,
    private val onComplete: (holidayEventTypeId: Long) -> Unit,
    private val reminderMinutes: List<Int>,
) {
    fun run() {
        val context = activity
        val calendarType = 3
        // -1 means no type with this title and type exists yet.
        var holidayEventTypeId = context.getEventRepository().getEventTypeIdByTitleAndType(calendarType, holidayName)
        if (holidayEventTypeId != -1L) {
            if (!keepExisting) {
                val eventsToDelete = ArrayList(context.getSubTaskDao().getEventIdsByEventType(holidayEventTypeId))
                context.getEventRepository().deleteEvents(eventsToDelete, false)
            }
        } else {
            val holidayColor = ContextCompat.getColor(activity, R.color.default_holidays_color)
            val eventType = EventType(
                id = null,
                title = holidayName,
                color = holidayColor,
                type = calendarType
            )
            holidayEventTypeId = context.getEventRepository().insertOrUpdateEventType(eventType)
        }

        // Import ids of all stored events
        val existingImportIds = context.getSubTaskDao().getAllEvents().map { it.importId }.distinct()
        // The import id is the id's hashCode as a string, so an item is skipped when any stored
        // event carries that string. Because this list is read after the deletion above, deleted
        // holidays are imported again. An empty id is skipped, and a null id throws.
        val holidaysToImport = holidayItems.filter { it.id!!.isNotEmpty() && !existingImportIds.contains(it.id.hashCode().toString()) }

        holidaysToImport.forEach { holidayEvent ->
            val startTime = holidayEvent.start!!.date!!.parseIcsDate()
            val endTime = holidayEvent.end!!.date!!.parseIcsDate()
            val title = holidayEvent.summary!!
            val description = holidayEvent.description!!
            // Each reminder gets type 0; indices 0 to 2 are read below, so fewer than three
            // reminderMinutes entries make this throw.
            val mappedReminders = reminderMinutes.map { Reminder(it, 0) }

            val repetitionExceptions = ArrayList<String>()
            val importId = holidayEvent.id.hashCode().toString()
            val event = Event(
                null,
                startTime,
                endTime,
                title,
                location = "",
                description = description,
                reminder1Minutes = mappedReminders[0].minutes,
                reminder2Minutes = mappedReminders[1].minutes,
                reminder3Minutes = mappedReminders[2].minutes,
                reminder1Type = mappedReminders[0].type,
                reminder2Type = mappedReminders[1].type,
                reminder3Type = mappedReminders[2].type,
                repeatInterval = 0,
                repeatRule = 0,
                repeatLimit = 0L,
                repetitionExceptions = repetitionExceptions,
                attendees = emptyList(),
                importId = importId,
                timeZone = DateTimeZone.getDefault().id,
                flags = Event.FLAG_ALL_DAY,
                eventType = holidayEventTypeId,
                parentId = 0L,
                lastUpdated = 0L,
                source = "GoogleHoliday-${holidayEvent.id!!}",
                availability = 1,
                type = 0
            )

            // Move an end that lies after the start back by 12 hours, evening out a one-hour shift
            if (event.endTS > startTime && !event.isTask()) {
                // Worked numbers: an end of start+46800 becomes start+3600, so start-end is -3600
                // and the end drops to start. An end of start+39600 becomes start-3600, so
                // start-end is 3600 and the end rises to start.
                event.endTS -= 43200
                if (event.startTS - event.endTS == 3600L) {
                    event.endTS += 3600
                } else if (event.startTS - event.endTS == -3600L) {
                    event.endTS -= 3600
                }
            }

            context.getEventRepository().insertEvent(event, false, false)
        }
        onComplete(holidayEventTypeId)
    }
}

// "yyyy-MM-dd" to the epoch seconds of that day's local start.
private fun String.parseIcsDate(): Long = LocalDate.parse(this).toDateTimeAtStartOfDay().millis / 1000L
