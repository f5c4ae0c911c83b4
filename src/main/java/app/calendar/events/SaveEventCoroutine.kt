/*
 * Toggles a task's completion by copying the fragment's event with the latest update timestamp and
 * saving it.
 */
package app.calendar.events

import app.calendar.actions.setEventCompletion

internal class SaveEventCoroutine(
    private val fragment: EventDetailFragment,
) {
    fun run() {
        // shallow copy of the event
        val updatedEvent = fragment.mEvent.copy(lastUpdated = fragment.lastUpdateTimestamp)
        val ctx = fragment.requireActivity()
        // The inverse of isTaskCompleted is passed, so a completed task is saved as not completed
        // and the other way round.
        ctx.setEventCompletion(updatedEvent, !fragment.isTaskCompleted, true)
    }
}
