/*
 * Picks one upcoming event for the holiday card and hands it to a Main-thread updater. It first
 * draws from the event types whose type value is 3, then from the calendar event type ids saved in
 * preferences, and shows the empty state when neither gives an event.
 */
package app.cards.actions

import app.calendar.actions.getEventTypeDao
import app.calendar.actions.getPreferences
import app.calendar.actions.getSubTaskDao
import app.widget.AppUtils
import com.example.easycalendar.callSDK.card.HolidayEventCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HolidayEventLoader(
    private val view: HolidayEventCard
) {
    suspend operator fun invoke() {

        val now = AppUtils.getCurrentTimeSeconds()
        val holidaysEventTypes = view.context.getEventTypeDao().getEventTypesByType(3)

        val eventDao = view.context.getSubTaskDao()
        // The ids of the holiday event types are the list the events are looked up by.
        val holidayEventsIds = holidaysEventTypes.mapNotNull { it.id }
        val holidayUpcomingEvents =
            eventDao.getUpcomingEventsOfTypes(holidayEventsIds.toList(), now)

        if (holidayUpcomingEvents.isNotEmpty()) {
            // An event is drawn at random, so repeated loads can show different upcoming holidays.
            val event = holidayUpcomingEvents.random()
            val eventType =
                view.context.getEventTypeDao().getEventType(event.eventType)

            // Binding runs on the Main dispatcher in a fresh scope, and invoke does not wait for
            // it, so it may return before the card changes.
            CoroutineScope(Dispatchers.Main).launch {
                HolidayEventCardUpdateLambda(view,event,eventType).invoke(this)
            }
        } else {
            //Load calendar events
            val calendarEventIds = view.context.getPreferences().getCalendarEventTypeIds()

            // The preference ids are turned into Longs before the same upcoming-events query is
            // run.
            val calendarEvents = eventDao.getUpcomingEventsOfTypes(
                calendarEventIds.map { it.toLong() }.toList(),
                now
            )

            if (calendarEvents.isNotEmpty()) {
                val event = calendarEvents.random()
                val eventType =
                    view.context.getEventTypeDao().getEventType(event.eventType)

                CoroutineScope(Dispatchers.Main).launch {
                    // This fallback path uses the refresh lambda rather than the update lambda
                    // used for holidays.
                    HolidayEventCardRefreshLambda(view,event,eventType).invoke(this)
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    HolidayEventCardEmptyUpdateLambda(view).invoke(this)
                }
            }
        }
    }

}
