/*
 * Brings CalDAV calendars into local event types. It first records whether any calendars exist and
 * saves their distinct ids. If there are ids, it re-queries by the saved ids and creates an event
 * type for each calendar whose lowercased full title is not already a display title. It then
 * refreshes calendars and finally marks the app prepared. An exception from any step propagates,
 * so setPrepared is not reached.
 */
package app.tasks

import android.text.TextUtils
import app.calendar.actions.getCalDavHelper
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.widget.SaveEventTypeLambda
import com.example.easycalendar.App
import com.example.easycalendar.models.EventType
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class CalendarSyncAction(
    private val app: App
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val calendars = app.getCalDavHelper().getCalDAVCalendars("", false)
        app.getPreferences().setCaldavSync(calendars.isNotEmpty())

        val syncedCalendarIds = ArrayList<Int>()
        for (calendar in calendars) {
            val id = calendar.id
            // Duplicate ids are dropped in first-seen order. For example, ids 3, 5, 3 become
            // "3,5". No calendars stores an empty string.
            if (!syncedCalendarIds.contains(id)) {
                val index = calendar.id
                syncedCalendarIds.add(index)
            }
        }
        // apply() writes asynchronously.
        app.getPreferences().prefs.edit().putString("caldav_synced_calendar_ids", TextUtils.join(",", syncedCalendarIds)).apply()

        if (syncedCalendarIds.isNotEmpty()) {
            // Names are lowercased with the default locale so the title comparison ignores case.
            val currentDbNames = app.getEventRepository().getEventTypes().mapTo(ArrayList()) { it.displayTitle.lowercase(Locale.getDefault()) }
            val caldavDisplayNames = app.getCalDavHelper().getCalDAVCalendars(app.getPreferences().getCaldavSyncedCalendarIds(), false)

            for (calendar in caldavDisplayNames) {
                val fullTitle = calendar.fullTitle.lowercase(Locale.getDefault())
                if (!currentDbNames.contains(fullTitle)) {
                    val newEventType = EventType(null, calendar.displayName, calendar.color, calendar.id, calendar.displayName, calendar.accountName)
                    // The new title joins the list, so two calendars with the same full title in
                    // one run create only one event type.
                    currentDbNames.add(fullTitle.lowercase(Locale.getDefault()))
                    // The save runs immediately for each new calendar, not batched.
                    SaveEventTypeLambda(app.getEventRepository(), newEventType)()
                }
            }
            // The refresh runs only when at least one calendar id was saved.
            app.getCalDavHelper().refreshCalendars(false, true, null)
        }
        // The prepare screen waits for this before it opens the home screen.
        app.getPreferences().setPrepared(true)
    }
}
