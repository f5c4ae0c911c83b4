/*
 * Watches the calendar provider's Calendars table through the activity's observer, then asks for a
 * sync of the calendar named in preferences.
 */
package app.ui

import android.content.Context
import android.provider.CalendarContract
import app.calendar.actions.getPreferences
import app.calendar.actions.requestCalendarSync

class RegisterCalendarObserverCoroutine(
    private val context: Context,
    private val activity: DelayedActionActivity
) {
    fun register()
    {
        val contentResolver = context.contentResolver
        val uri = CalendarContract.Calendars.CONTENT_URI
        // Unregistering first stops the same observer from being registered twice when register
        // runs again.
        contentResolver.unregisterContentObserver(activity.observer)
        // notifyForDescendants is false, so only changes reported for this exact URI reach the
        // observer.
        context.contentResolver.registerContentObserver(uri, false, activity.observer)
        context.requestCalendarSync(context.getPreferences().getCalendarSyncName(), true)
    }
}
