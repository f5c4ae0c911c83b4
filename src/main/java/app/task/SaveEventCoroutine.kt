/*
 * Saves a task from a DayFragment, adding it when it has no id yet and updating it otherwise, then
 * opens its detail dialog.
 */
package app.task

import com.example.easycalendar.models.Event

import app.ui.EnumLookup

import app.calendar.actions.getEventRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.calendar.events.EventDetailFragment

class SaveEventCoroutine(val fragment: DayFragment, val event: Event) {
    suspend operator fun invoke() {
        fragment.requireActivity().getEventRepository().run { if (event.id == null) addTask(event, false) {} else updateEvent(event, true, false) }
        // The dialog is shown from a new main-thread scope, since fragment transactions must run
        // on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val eventDialog = EventDetailFragment.newTaskFragment(EnumLookup.requireEventId(event), false, event.startTS, event.isTaskCompleted)
            eventDialog.show(fragment.requireActivity().supportFragmentManager, "previewTask")
        }
    }
}
