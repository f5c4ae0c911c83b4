/*
 * Callback for DayEventsFragment, chosen by mode. Mode 0 takes a freshly loaded event list, drops
 * repeats, sorts it and posts it to the UI thread through DispatchRunnable. Any other mode takes
 * one tapped Event and either runs a task action on the IO dispatcher or opens the event preview
 * dialog.
 */
package app.calendar.ui

import app.calendar.actions.DispatchRunnable
import app.calendar.actions.getPreferences
import kotlinx.coroutines.launch
import app.ui.EnumLookup
import app.calendar.events.EventDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.example.easycalendar.models.Event

class EventClickHandler(
	val owner: DayEventsFragment,
	val mode: Int,
) : (Any) -> Unit {

	override fun invoke (param: Any) {
		when( mode ) {
			0 -> {
				val list = param as ArrayList<*>
				val hashCode = list.hashCode()
				// skip re-sorting when the same events arrive again
				if (hashCode != owner.lastEventsHash && owner.isAdded) {
					// The hash is stored before the post, so if the activity is gone and nothing
					// is posted, the same list is still skipped next time; while the fragment is
					// not added, nothing is stored.
					owner.lastEventsHash = hashCode
					val context = owner.requireContext()
					val replaceDescription = getPreferences(context).replaceDescription
					// Sort order: timed before all-day, then start, end and title, and finally the
					// location or description, as the replace-description setting says.
					val sortedEvents = ArrayList(
						(list as ArrayList<Event>).sortedWith(
							compareBy(
								SelectorLambda.DAY_EVENTS_NOT_ALL_DAY::eventKey,
								SelectorLambda.DAY_EVENTS_START_TS::eventKey,
								SelectorLambda.DAY_EVENTS_END_TS::eventKey,
								SelectorLambda.DAY_EVENTS_TITLE::eventKey,
								{ if (replaceDescription) it.location else it.description }
							)
						)
					)
					owner.activity?.runOnUiThread(DispatchRunnable(1, owner, sortedEvents))
				}
			}
			else -> {
				val event = param as Event
				if (event.isTask) {
					CoroutineScope(Dispatchers.IO).launch {
						EventStoreLambda(owner, event)()
					}
				} else {
					EventDetailsFragment.newInstance(
						EnumLookup.requireEventId(event),
						event.startTS
					).show(owner.requireActivity().supportFragmentManager, "previewEvent")
				}
			}
		}
	}
}
