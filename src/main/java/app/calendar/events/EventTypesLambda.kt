/*
 * Forwards EventDetailsFragment callbacks to coroutines. Mode 0 ignores the list and launches the
 * event type fetch. Any other mode launches an event action with the Int, but only while the
 * fragment is attached.
 */
package app.calendar.events

import app.widget.AppUtils

class EventTypesLambda(val mode: Int, val p: EventDetailsFragment) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) { when (mode) { 0 -> onEventTypesLoaded(p1 as ArrayList<*>) else -> onEventAction((p1 as Number).toInt()) } }

    private fun onEventTypesLoaded(eventTypes: ArrayList<*>) { AppUtils.launchInScope { FetchEventTypeLambda(p).invoke() } }

    private fun onEventAction(p1: Int) { if (p.isAdded) AppUtils.launchInScope(EventActionCoroutine2(p1, p)) }
}
