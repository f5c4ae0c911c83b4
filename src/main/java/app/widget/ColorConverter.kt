package app.widget

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.provider.CalendarContract
import app.compat.CompatShim
import com.example.easycalendar.models.CalDAVCalendar
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import org.joda.time.DateTimeZone

/**
 * The phone's calendar provider (the app calls it CalDAV): reads its calendars and their colours,
 * imports each synced calendar as an event type with its events (source "Caldav-<calendar id>",
 * importId "<calendar id>-<event id>"), and writes local changes back. Provider times are epoch
 * milliseconds, the app's are seconds.
 */
class ColorConverter(val context: Context) {

    private val database get() = CompatShim.getEventsDatabase(context)

    /**
     * The provider's calendars whose ids are in the comma-separated [ids], or all of them for "".
     * Without calendar permission the list is empty.
     */
    fun getCalDAVCalendars(ids: String, showToasts: Boolean): ArrayList<CalDAVCalendar> {
        val calendars = ArrayList<CalDAVCalendar>()
        val idList = ids.split(",").mapNotNull { it.trim().toIntOrNull() }
        val selection = if (idList.isEmpty()) null else "${CalendarContract.Calendars._ID} IN (${idList.joinToString(",")})"
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
        )
        query(CalendarContract.Calendars.CONTENT_URI, projection, selection, null) { cursor ->
            calendars.add(
                CalDAVCalendar(
                    cursor.getInt(0),
                    cursor.getString(1) ?: "",
                    cursor.getString(2) ?: "",
                    cursor.getString(3) ?: "",
                    cursor.getString(4) ?: "",
                    cursor.getInt(5),
                    cursor.getInt(6)
                )
            )
        }
        return calendars
    }

    fun getCalendars(ids: String, showToasts: Boolean) = getCalDAVCalendars(ids, showToasts)

    /**
     * The colours the calendar's account offers for [colorType] (0 calendar, 1 event), each with
     * its colour key.
     */
    fun getColorKeys(eventType: EventType, colorType: Int): Map<Int, String> {
        val calendar = getCalDAVCalendars(eventType.caldavCalendarId.toString(), false).firstOrNull() ?: return emptyMap()
        val colors = LinkedHashMap<Int, String>()
        val selection = "${CalendarContract.Colors.COLOR_TYPE} = ? AND ${CalendarContract.Colors.ACCOUNT_NAME} = ? AND ${CalendarContract.Colors.ACCOUNT_TYPE} = ?"
        val args = arrayOf(colorType.toString(), calendar.accountName, calendar.accountType)
        val projection = arrayOf(CalendarContract.Colors.COLOR, CalendarContract.Colors.COLOR_KEY)
        query(CalendarContract.Colors.CONTENT_URI, projection, selection, args) { cursor ->
            colors[cursor.getInt(0)] = cursor.getString(1)
        }
        return colors
    }

    fun getCalendarColors(eventType: EventType, colorType: Int) = getColorKeys(eventType, colorType)

    fun getCalendarMap(eventType: EventType, colorType: Int) = getColorKeys(eventType, colorType)

    fun loadEvents(eventType: EventType, colorType: Int) = getColorKeys(eventType, colorType)

    /** The colour shown for a provider colour: saturation ×1.3 (at most 1), brightness ×0.8. */
    fun convertColor(color: Int): Int {
        val hsv = FloatArray(3).also { Color.colorToHSV(color, it) }
        hsv[1] = minOf(hsv[1] * 1.3f, 1f)
        hsv[2] *= 0.8f
        return Color.HSVToColor(hsv)
    }

    /**
     * Imports every synced calendar (the ids stored under caldav_synced_calendar_ids): one event
     * type per calendar, kept in step with its name and colour, and its events.
     */
    fun refreshCalendars(showToasts: Boolean, scheduleNextSync: Boolean, callback: (() -> Unit)?) {
        val ids = AppPreferences(context).getCaldavSyncedCalendarIds()
        if (ids.isNotEmpty()) {
            getCalDAVCalendars(ids, showToasts).forEach { importCalendar(it) }
        }
        callback?.invoke()
    }

    fun refreshEvents(showToasts: Boolean, scheduleNextSync: Boolean, callback: (() -> Unit)?) =
        refreshCalendars(showToasts, scheduleNextSync, callback)

    fun syncEvents(showToasts: Boolean, scheduleNextSync: Boolean, callback: (() -> Unit)?) =
        refreshCalendars(showToasts, scheduleNextSync, callback)

    /**
     * Stores the calendar as an event type (created, or updated when its name or colour changed)
     * and its events, and removes the local copies of events the calendar no longer has. Returns
     * the type's id.
     */
    fun importCalendar(calendar: CalDAVCalendar): Long {
        val eventTypeDao = database.getEventTypeDao()
        val existing = eventTypeDao.getEventTypeWithCalDAVCalendarId(calendar.id)
        val eventTypeId = if (existing == null) {
            eventTypeDao.insertOrUpdate(
                EventType(null, calendar.displayName, calendar.color, calendar.id, calendar.displayName, calendar.accountName)
            )
        } else {
            if (existing.title != calendar.displayName || existing.color != calendar.color) {
                existing.title = calendar.displayName
                existing.caldavDisplayName = calendar.displayName
                existing.color = calendar.color
                eventTypeDao.insertOrUpdate(existing)
            }
            existing.id!!
        }
        importEvents(calendar.id, eventTypeId)
        return eventTypeId
    }

    private fun importEvents(calendarId: Int, eventTypeId: Long) {
        val eventDao = database.getEventDao()
        val source = "${Event.SOURCE_CALDAV_PREFIX}$calendarId"
        val stored = eventDao.getEventsWithSource(source).associateBy { it.importId }
        val seen = HashSet<String>()
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.AVAILABILITY
        )
        val selection = "${CalendarContract.Events.CALENDAR_ID} = ? AND ${CalendarContract.Events.DELETED} = 0"
        query(CalendarContract.Events.CONTENT_URI, projection, selection, arrayOf(calendarId.toString())) { cursor ->
            val importId = "$calendarId-${cursor.getLong(0)}"
            seen.add(importId)
            val startTS = cursor.getLong(4) / 1000L
            // An event without an end (one given by a duration) ends where it starts.
            val endTS = if (cursor.isNull(5)) startTS else cursor.getLong(5) / 1000L
            val event = Event(
                stored[importId]?.id,
                startTS,
                endTS,
                title = cursor.getString(1) ?: "",
                description = cursor.getString(2) ?: "",
                location = cursor.getString(3) ?: "",
                importId = importId,
                timeZone = cursor.getString(7) ?: DateTimeZone.getDefault().id,
                flags = if (cursor.getInt(6) == 1) Event.FLAG_ALL_DAY else 0,
                eventType = eventTypeId,
                source = source,
                availability = cursor.getInt(8)
            )
            // A stored copy keeps what only the app holds; it is rewritten only when the calendar
            // changed the event.
            val old = stored[importId]
            if (old != null) {
                event.repetitionExceptions = old.repetitionExceptions
                event.attendees = old.attendees
                event.lastUpdated = old.lastUpdated
            }
            if (event != old) {
                event.lastUpdated = System.currentTimeMillis()
                eventDao.insertEvent(event)
            }
        }
        stored.keys.filterNot { it in seen }.forEach { eventDao.deleteBySourceAndImportId(source, it) }
    }

    /**
     * Writes a new local event of a provider calendar to that calendar and stores the provider's
     * event id in the event's importId.
     */
    fun syncInsert(event: Event) {
        val calendarId = event.calDAVCalendarId
        if (calendarId == 0) return
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues(event, calendarId)) ?: return
        val importId = "$calendarId-${ContentUris.parseId(uri)}"
        event.importId = importId
        database.getEventDao().updateImportIdAndSource(importId, event.source, event.id ?: return)
    }

    /**
     * Writes the local changes of a provider calendar's event back to its provider row.
     */
    fun syncUpdate(event: Event) {
        val calendarId = event.calDAVCalendarId
        if (calendarId == 0 || event.calDAVEventId == 0L) return
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.calDAVEventId)
        context.contentResolver.update(uri, eventValues(event, calendarId), null, null)
    }

    /**
     * After the provider row of [event] was deleted: removes what is left of its local copies.
     */
    fun handleDeletedEvent(event: Event) {
        database.getEventDao().deleteBySourceAndImportId(event.source, event.importId)
    }

    private fun eventValues(event: Event, calendarId: Int) = ContentValues().apply {
        put(CalendarContract.Events.CALENDAR_ID, calendarId)
        put(CalendarContract.Events.TITLE, event.title)
        put(CalendarContract.Events.DESCRIPTION, event.description)
        put(CalendarContract.Events.EVENT_LOCATION, event.location)
        put(CalendarContract.Events.DTSTART, event.startTS * 1000L)
        put(CalendarContract.Events.DTEND, event.endTS * 1000L)
        put(CalendarContract.Events.ALL_DAY, if (event.isAllDay) 1 else 0)
        put(CalendarContract.Events.EVENT_TIMEZONE, event.timeZoneString)
        put(CalendarContract.Events.AVAILABILITY, event.availability)
    }

    // Each row of the query; nothing without calendar permission or provider.
    private fun query(uri: android.net.Uri, projection: Array<String>, selection: String?, args: Array<String>?, row: (Cursor) -> Unit) {
        try {
            context.contentResolver.query(uri, projection, selection, args, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    row(cursor)
                }
            }
        } catch (e: SecurityException) {
        }
    }
}
