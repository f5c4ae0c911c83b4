package app.calendar.actions

import android.content.Context
import app.ui.binding.EventCardBinding
import com.example.easycalendar.models.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

public class EventTypeLookupLambda(
    private val eventRef: Event,
    private val context: Context,
    private val binding: EventCardBinding
) : suspend () -> Unit {
    public override suspend fun invoke() {
        // Tasks are looked up by taskCategory and events by eventType.
        if (eventRef.isTask()) {
            // The DAO lookup runs in the caller's coroutine before launching, so only the binding
            // update goes to the main thread.
            GlobalScope.launch(
                Dispatchers.Main,
                block = { TaskTitleSetter(
                    context.getEventTypeDao().getEventTypeWithId(eventRef.taskCategory),
                    binding
                ).run() }
            )
        } else {
            GlobalScope.launch(
                Dispatchers.Main,
                block = EventTypeTitleLambda(
                    eventType = context.getEventTypeDao().getEventTypeWithId(eventRef.eventType),
                    binding = binding
                )
            )
        }
    }
}
