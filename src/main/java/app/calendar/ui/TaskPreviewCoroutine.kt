/*
 * Opens the task preview dialog for an event, passing its required id, start time and completion
 * state to newTaskFragment.
 */
package app.calendar.ui

import app.ui.EnumLookup
import app.util.CompositeHandler
import com.example.easycalendar.models.Event

suspend fun DayEventsFragment.previewTaskCoroutine (event: Event) {
	val taskId = EnumLookup.requireEventId(event)

	CompositeHandler.newTaskFragment(
		taskId,
		false,
		event.startTS,
		event.isTaskCompleted
	).show(requireActivity().supportFragmentManager, "previewTask")
}
