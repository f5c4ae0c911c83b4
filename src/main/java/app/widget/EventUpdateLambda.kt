/*
 * Writes the new start and end timestamps into the event object, then hands it to the repository's
 * updateEvent with flag and the negated task check, and onDone is passed as that call's callback.
 */
package app.widget

import com.example.easycalendar.models.Event

class EventUpdateLambda(val repository:EventRepository,val event: Event,val startTime:Long,val endTime:Long,val flag:Boolean,val onDone:()->Unit) {

     operator fun invoke() {
        event.startTS = startTime
        event.endTS = endTime
        repository.updateEvent(event,!event.isTask(),flag, callback = onDone)
    }


}
