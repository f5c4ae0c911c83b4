package app.data

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import app.widget.AppPreferences
import app.widget.ColorConverter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarProviderImportTest {
    @After
    fun tearDown() = closeDatabase()

    private val context = RuntimeEnvironment.getApplication()

    private fun addEvent(calendarId: Long, title: String, startMillis: Long) =
        ContentUris.parseId(context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, startMillis)
            put(CalendarContract.Events.DTEND, startMillis + 3_600_000L)
            put(CalendarContract.Events.EVENT_TIMEZONE, "UTC")
        })!!)

    @Test
    fun aSyncedProviderCalendarIsImportedAsAnEventTypeWithItsEvents() {
        // Robolectric registers no calendar provider, so a minimal one stands in for it.
        Robolectric.setupContentProvider(TestCalendarProvider::class.java, TestCalendarProvider.AUTHORITY)
        val calendarId = ContentUris.parseId(context.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Team")
            put(CalendarContract.Calendars.ACCOUNT_NAME, "me@example.com")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.example")
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF3366CC.toInt())
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        })!!)
        val standup = addEvent(calendarId, "Stand-up", 1_741_597_200_000L)
        addEvent(calendarId, "Review", 1_741_683_600_000L)
        AppPreferences(context).putString("caldav_synced_calendar_ids", calendarId.toString())
        val db = openSeededDatabase()

        io { ColorConverter(context).refreshCalendars(false, false, null) }

        val type = io { db.getEventTypeDao().getEventTypeWithCalDAVCalendarId(calendarId.toInt()) }!!
        assertEquals("Team", type.title)
        assertEquals("me@example.com", type.caldavEmail)
        val events = io { db.getEventDao().getEventsByTypeId(type.id!!) }.sortedBy { it.startTS }
        assertEquals(listOf("Stand-up", "Review"), events.map { it.title })
        assertEquals(listOf(1_741_597_200L, 1_741_683_600L), events.map { it.startTS })
        assertEquals(standup, events[0].calDAVEventId)
        assertEquals(calendarId.toInt(), events[0].calDAVCalendarId)

        // A change made in the app goes back to the provider's row.
        io { ColorConverter(context).syncUpdate(events[0].copy(title = "Daily stand-up")) }
        context.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, standup), arrayOf("title"), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("Daily stand-up", it.getString(0))
        }
    }
}
