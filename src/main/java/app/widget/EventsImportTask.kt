package app.widget

import android.content.Context
import androidx.core.content.ContextCompat
import app.calendar.actions.getEventRepository
import app.calendar.actions.getSubTaskDao
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.File

/**
 * Reads an iCalendar (.ics) file into events. Events whose UID is already stored are skipped; the file's
 * CATEGORIES become event types unless ignoreEventTypes, when every event takes defaultEventTypeId.
 */
class EventsImportTask(private val context: Context) {
    fun importEvents(path: String, defaultEventTypeId: Long, calDAVCalendarId: Int, ignoreEventTypes: Boolean, reminders: ArrayList<Int>?): ImportResult {
        val lines = try {
            File(path).readText().replace("\r\n", "\n").replace("\n ", "").replace("\n\t", "").split("\n")
        } catch (e: Exception) {
            return ImportResult.IMPORT_FAIL
        }
        val existing = context.getSubTaskDao().getAllEvents().map { it.importId }.toHashSet()
        val events = ArrayList<Event>()
        var failed = 0
        var skipped = 0
        var props = HashMap<String, Pair<Map<String, String>, String>>()
        val alarms = ArrayList<Int>()
        var inAlarm = false
        for (line in lines) {
            val colon = line.indexOf(':').takeIf { it > 0 } ?: continue
            val head = line.substring(0, colon).split(';')
            val name = head[0].uppercase()
            val value = line.substring(colon + 1)
            val params = head.drop(1).associate { it.substringBefore('=').uppercase() to it.substringAfter('=') }
            when {
                name == "BEGIN" && value == "VEVENT" -> { props = HashMap(); alarms.clear() }
                name == "BEGIN" && value == "VALARM" -> inAlarm = true
                name == "END" && value == "VALARM" -> inAlarm = false
                inAlarm && name == "TRIGGER" -> minutesOf(value)?.let { alarms += it }
                name == "END" && value == "VEVENT" -> try {
                    val event = toEvent(props, alarms, reminders, if (ignoreEventTypes) defaultEventTypeId else null, defaultEventTypeId)
                    if (event.importId in existing) skipped++ else events += event
                } catch (e: Exception) {
                    failed++
                }
                !inAlarm -> props[name] = params to value
            }
        }
        context.getEventRepository().insertEvents(events, calDAVCalendarId != 0)
        return when {
            events.isEmpty() && skipped > 0 && failed == 0 -> ImportResult.IMPORT_NOTHING_NEW
            events.isEmpty() -> ImportResult.IMPORT_FAIL
            failed > 0 -> ImportResult.IMPORT_PARTIAL
            else -> ImportResult.IMPORT_OK
        }
    }

    private fun toEvent(p: Map<String, Pair<Map<String, String>, String>>, alarms: List<Int>, reminders: List<Int>?, typeId: Long?, defaultTypeId: Long): Event {
        val (startParams, startValue) = p["DTSTART"]!!
        val allDay = startParams["VALUE"] == "DATE" || startValue.length == 8
        val start = seconds(startValue, startParams["TZID"])
        val end = p["DTEND"]?.let { (params, v) -> seconds(v, params["TZID"]) } ?: start
        val mins = (reminders ?: alarms).take(3) + List(3) { Event.REMINDER_OFF }
        val event = Event(
            null, start, if (allDay && end > start) DateTime(end * 1000).minusDays(1).millis / 1000 else end, text(p, "SUMMARY"), text(p, "LOCATION"), text(p, "DESCRIPTION"),
            reminder1Minutes = mins[0], reminder2Minutes = mins[1], reminder3Minutes = mins[2],
            importId = p["UID"]?.second ?: "", flags = if (allDay) Event.FLAG_ALL_DAY else 0,
            eventType = typeId ?: p["CATEGORIES"]?.let { typeIdOf(unescape(it.second.substringBefore(','))) } ?: defaultTypeId,
            lastUpdated = System.currentTimeMillis(), source = "imported-ics"
        )
        p["RRULE"]?.second?.let { rule ->
            val parts = rule.split(';').associate { it.substringBefore('=') to it.substringAfter('=') }
            val n = parts["INTERVAL"]?.toIntOrNull() ?: 1
            event.repeatInterval = n * when (parts["FREQ"]) { "YEARLY" -> Event.YEAR; "MONTHLY" -> Event.MONTH; "WEEKLY" -> Event.WEEK; else -> Event.DAY }
            event.repeatLimit = parts["UNTIL"]?.let { seconds(it, null) } ?: parts["COUNT"]?.toLongOrNull()?.let { -it } ?: 0L
        }
        return event
    }

    private fun typeIdOf(title: String): Long {
        val repo = context.getEventRepository()
        val id = repo.getEventTypeIdByTitle(title)
        return if (id != -1L) id else repo.insertOrUpdateEventType(EventType(null, title, ContextCompat.getColor(context, R.color.default_primary_color)))
    }

    private fun text(p: Map<String, Pair<Map<String, String>, String>>, name: String) = unescape(p[name]?.second ?: "")

    private fun unescape(s: String) = s.replace("\\n", "\n").replace("\\N", "\n").replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\")

    // "-PT15M", "-PT1H", "-P1D" and the like, as minutes before the start.
    private fun minutesOf(trigger: String): Int? {
        val m = Regex("-?P(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?)?").matchEntire(trigger) ?: return null
        val (w, d, h, min) = m.destructured
        return (w.toIntOrNull() ?: 0) * 10080 + (d.toIntOrNull() ?: 0) * 1440 + (h.toIntOrNull() ?: 0) * 60 + (min.toIntOrNull() ?: 0)
    }

    private fun seconds(value: String, tzId: String?): Long {
        val zone = when {
            value.endsWith("Z") -> DateTimeZone.UTC
            tzId != null -> try { DateTimeZone.forID(tzId) } catch (e: Exception) { DateTimeZone.getDefault() }
            else -> DateTimeZone.getDefault()
        }
        val pattern = if (value.length == 8) "yyyyMMdd" else "yyyyMMdd'T'HHmmss"
        return DateTimeFormat.forPattern(pattern).withZone(zone).parseMillis(value.removeSuffix("Z")) / 1000
    }
}
