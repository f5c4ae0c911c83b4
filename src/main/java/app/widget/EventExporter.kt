package app.widget

import android.content.Context
import app.calendar.actions.getEventTypeDao
import com.example.easycalendar.models.Event
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.OutputStream

/** Writes events as an iCalendar (.ics) file: one VEVENT each, with its type as CATEGORIES and reminders as VALARMs. */
class EventExporter(private val context: Context) {
    fun export(out: OutputStream?, events: ArrayList<*>, showExportingToast: Boolean, callback: (ExportResult) -> Unit) {
        if (out == null) return callback(ExportResult.EXPORT_FAIL)
        var failed = 0
        val sb = StringBuilder("BEGIN:VCALENDAR\r\nPRODID:-//Easy Calendar//EN\r\nVERSION:2.0\r\n")
        for (event in events.filterIsInstance<Event>()) try {
            sb.append(vevent(event))
        } catch (e: Exception) {
            failed++
        }
        sb.append("END:VCALENDAR\r\n")
        try {
            out.bufferedWriter().use { it.write(sb.toString()) }
        } catch (e: Exception) {
            return callback(ExportResult.EXPORT_FAIL)
        }
        callback(if (failed == 0) ExportResult.EXPORT_OK else ExportResult.EXPORT_PARTIAL)
    }

    private fun vevent(e: Event): String {
        val lines = arrayListOf("BEGIN:VEVENT", "UID:" + e.importId.ifEmpty { "${e.id}-${e.startTS}@easycalendar" })
        if (e.isAllDay) {
            lines += "DTSTART;VALUE=DATE:" + day(e.startTS)
            lines += "DTEND;VALUE=DATE:" + day(e.endTS, 1)
        } else {
            lines += "DTSTART:" + utc(e.startTS)
            lines += "DTEND:" + utc(e.endTS)
        }
        lines += "SUMMARY:" + escape(e.title)
        if (e.description.isNotEmpty()) lines += "DESCRIPTION:" + escape(e.description)
        if (e.location.isNotEmpty()) lines += "LOCATION:" + escape(e.location)
        context.getEventTypeDao().getEventTypeById(e.eventType)?.let { lines += "CATEGORIES:" + escape(it.title) }
        rrule(e)?.let { lines += it }
        lines += "LAST-MODIFIED:" + utc(if (e.lastUpdated > 0) e.lastUpdated / 1000 else System.currentTimeMillis() / 1000)
        for (m in listOf(e.reminder1Minutes, e.reminder2Minutes, e.reminder3Minutes).filter { it != Event.REMINDER_OFF }) {
            lines += listOf("BEGIN:VALARM", "ACTION:DISPLAY", "TRIGGER:-PT${m}M", "END:VALARM")
        }
        lines += "END:VEVENT"
        return lines.joinToString("") { fold(it) + "\r\n" }
    }

    private fun rrule(e: Event): String? {
        val i = e.repeatInterval
        val (freq, n) = when {
            i <= 0 -> return null
            i % Event.YEAR == 0 -> "YEARLY" to i / Event.YEAR
            i % Event.MONTH == 0 -> "MONTHLY" to i / Event.MONTH
            i % Event.WEEK == 0 -> "WEEKLY" to i / Event.WEEK
            else -> "DAILY" to i / Event.DAY
        }
        val limit = when {
            e.repeatLimit > 0 -> ";UNTIL=" + utc(e.repeatLimit)
            e.repeatLimit < 0 -> ";COUNT=" + -e.repeatLimit
            else -> ""
        }
        return "RRULE:FREQ=$freq;INTERVAL=$n$limit"
    }

    companion object {
        fun utc(ts: Long): String = DateTime(ts * 1000, DateTimeZone.UTC).toString("yyyyMMdd'T'HHmmss'Z'")
        fun day(ts: Long, plus: Int = 0): String = DateTime(ts * 1000, DateTimeZone.getDefault()).plusDays(plus).toString("yyyyMMdd")
        fun escape(s: String) = s.replace("\\", "\\\\").replace("\n", "\\n").replace(",", "\\,").replace(";", "\\;")
        // Lines longer than 75 characters go on in continuation lines that start with a space.
        fun fold(line: String) = line.chunked(73).joinToString("\r\n ")
    }
}
