/*
 * Forwards each listener event name to logEvent on the object returned by app.getAgendaHelper().
 */
package app.tasks

import app.calendar.actions.getAgendaHelper
import com.dalvodex.card.keep.CallerFirebaseEventListener
import com.example.easycalendar.App

class AnalyticsEventForwarder(
    private val app: App
) : CallerFirebaseEventListener {
    override fun onEventListen(eventName: String) {
        app.getAgendaHelper().logEvent(eventName)
    }
}
