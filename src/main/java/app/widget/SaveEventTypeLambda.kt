/*
 * Coroutine body that inserts or updates one event type through the repository.
 */
package app.widget

import com.example.easycalendar.models.EventType

class SaveEventTypeLambda(private val viewModel: EventRepository, private val eventType: EventType) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.insertOrUpdateEventType(eventType)
    }
}
