package app.calendar.events

import android.os.Bundle
import app.calendar.actions.getEventDao
import app.calendar.actions.getEventTypeDao

/** Loads the event types and the event with the given id, then hands both to the sheet on the UI thread. */
fun loadEvent(p: AddEventBottomSheet, eventId: Long, args: Bundle?) {
    // The types are stored on the sheet before the lookup so the UI step can read them.
    p.attendeeTypes = ArrayList(p.requireActivity().getEventTypeDao().getAllEventTypes())

    val ev = p.requireActivity().getEventDao().getById(eventId)
    // Id 0 stands for a new event, so only a nonzero id that finds no row closes the sheet.
    if (eventId != 0L && ev == null) { p.dismissSafely(); return }
    // Null when no type matches the default calendar id.
    val row = p.attendeeTypes.firstOrNull { it.id == p.appPref.defaultCalendarId }
    p.requireActivity().runOnUiThread { if (p.isAdded) p.setupEvent(ev) }
}
