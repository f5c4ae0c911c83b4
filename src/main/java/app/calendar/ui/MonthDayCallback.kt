/*
 * Callback for MonthDayFragment, chosen by mode: mode 0 stores loaded events and posts d_2 to the
 * UI thread, mode 1 makes a tapped day the selected day and refreshes its list, and other modes
 * open a preview for a tapped ListEvent.
 */
package app.calendar.ui

import androidx.activity.d_2
import app.util.CompositeHandler
import app.calendar.events.EventDetailsFragment
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.DayMonthly
import com.example.easycalendar.models.ListEvent

class MonthDayCallback(
	val owner: MonthDayFragment,
	val mode: Int,
) : (Any?) -> Unit {

	override fun invoke (obj: Any?) {
		if( mode == 0 ) {
			@Suppress("UNCHECKED_CAST")
			owner.events = obj as ArrayList<Event>
			owner.activity?.runOnUiThread(d_2(owner, 25))
		}
		else if( mode == 1 ) {
			val dayMonthly = obj as DayMonthly
			owner.selectedDayCode = dayMonthly.code
			MonthDayFragment.updateEventsList(owner)
		} else {
			// Objects that are not ListEvent are ignored.
			if (obj is ListEvent) {
				if (obj.isTask) {
					CompositeHandler.newEventFragment(
						obj.id,
						obj.startTS
					).show(owner.requireActivity().supportFragmentManager, "previewTask")
				} else {
					EventDetailsFragment.newInstance(
						obj.id,
						obj.startTS
					).show(owner.requireActivity().supportFragmentManager, "previewEvent")
				}
			}
		}
	}
}
