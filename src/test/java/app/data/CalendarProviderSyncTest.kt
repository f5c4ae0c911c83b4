package app.data

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.provider.CalendarContract
import app.calendar.actions.getEventRepository
import app.widget.AppPreferences
import com.example.easycalendar.App
import com.example.easycalendar.models.Event
import com.example.easycalendar.receivers.EasyCalDAVSyncReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CalendarProviderSyncTest {
    @After
    fun tearDown() = closeDatabase()

    private val context = RuntimeEnvironment.getApplication()
    private val events = CalendarContract.Events.CONTENT_URI

    /** A provider calendar the app syncs, with sync turned on as CalendarSyncAction leaves it. */
    private fun syncedCalendar(): Long {
        Robolectric.setupContentProvider(TestCalendarProvider::class.java, TestCalendarProvider.AUTHORITY)
        val id = ContentUris.parseId(context.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Team")
            put(CalendarContract.Calendars.ACCOUNT_NAME, "me@example.com")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.example")
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        })!!)
        AppPreferences(context).apply { putString("caldav_synced_calendar_ids", id.toString()); setCaldavSync(true) }
        return id
    }

    private fun addProviderEvent(calendarId: Long, title: String) = context.contentResolver.insert(events, ContentValues().apply {
        put(CalendarContract.Events.CALENDAR_ID, calendarId)
        put(CalendarContract.Events.TITLE, title)
        put(CalendarContract.Events.DTSTART, 1_741_683_600_000L)
        put(CalendarContract.Events.DTEND, 1_741_687_200_000L)
    })

    private fun providerTitles(calendarId: Long) =
        context.contentResolver.query(events, arrayOf("title"), "calendar_id = ?", arrayOf(calendarId.toString()), null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun anEventOfASyncedCalendarSavedChangedAndDeletedInTheAppIsWrittenToTheProvider() {
        val calendarId = syncedCalendar()
        val db = openSeededDatabase()
        val repository = context.getEventRepository()
        val event = Event(null, 1_741_597_200L, 1_741_600_800L, title = "Stand-up", source = "${Event.SOURCE_CALDAV_PREFIX}$calendarId")

        io { repository.addEvent(event, addToCalDAV = true, showToasts = false) }
        assertEquals(listOf("Stand-up"), providerTitles(calendarId))

        val stored = io { db.getEventDao().getEventById(event.id!!) }!!
        io { repository.updateEvent(stored.copy(title = "Daily stand-up"), addToCalDAV = true, showToasts = false) }
        assertEquals(listOf("Daily stand-up"), providerTitles(calendarId))

        io { repository.deleteEvents(arrayListOf(event.id!!), deleteFromCalDAV = true) }
        assertEquals(emptyList<String>(), providerTitles(calendarId))
    }

    @Test
    fun aChangeInTheProviderIsPickedUpWhenTheSyncBroadcastArrives() {
        val calendarId = syncedCalendar()
        val db = openSeededDatabase()
        addProviderEvent(calendarId, "Review")

        context.sendBroadcast(Intent(context, EasyCalDAVSyncReceiver::class.java))
        ShadowLooper.idleMainLooper()

        val deadline = System.currentTimeMillis() + 10_000
        var titles = emptyList<String>()
        while (titles.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            titles = io { db.getEventDao().getEventsWithSource("${Event.SOURCE_CALDAV_PREFIX}$calendarId").map { it.title } }
        }
        assertEquals(listOf("Review"), titles)
        assertNotNull(io { db.getEventTypeDao().getEventTypeWithCalDAVCalendarId(calendarId.toInt()) })
    }

    @Test
    fun theAppsBackgroundSyncImportsEachProviderCalendarOnce() {
        val calendarId = syncedCalendar()
        AppPreferences(context).setCaldavSync(false)
        val db = openSeededDatabase()
        addProviderEvent(calendarId, "Review")

        (context as App).startBackgroundSyncIfNeeded()

        val source = "${Event.SOURCE_CALDAV_PREFIX}$calendarId"
        val deadline = System.currentTimeMillis() + 10_000
        while (io { db.getEventDao().getEventsWithSource(source) }.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("Review"), io { db.getEventDao().getEventsWithSource(source).map { it.title } })
        assertEquals(1, io { context.getEventRepository().getEventTypes() }.count { it.caldavCalendarId == calendarId.toInt() })
        assertEquals(true, AppPreferences(context).caldavSync)
    }
}
