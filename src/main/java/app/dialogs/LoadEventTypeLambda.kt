/*
 * Looks up the event type whose id is the importer's delayMillis, then hands it to the UI thread
 * in a TaskDispatcher built with the value 9.
 */
package app.dialogs

import app.calendar.actions.getEventTypeDao
import app.dispatch2.TaskDispatcher
import app.ui.binding.EventBinding

class LoadEventTypeLambda(
    val importer: EventsImporter,
    val binding: EventBinding
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val eventType = importer.activity
            .getEventTypeDao()
            .getEventTypeWithId(importer.delayMillis)

        // Views must be touched on the UI thread, so the lookup result is posted rather than
        // applied here.
        importer.activity.runOnUiThread(
            TaskDispatcher(binding, eventType, importer, 9)
        )

        return Unit
    }
}
