package app.widget

import com.example.easycalendar.models.Event

class EventUpdateLambda(val repository:EventsHelper,val event: Event,val startTime:Long,val endTime:Long,val flag:Boolean,val onDone:()->Unit) {

     operator fun invoke() {
        repository.updateEventTimes(event, startTime, endTime)
        // New times are set first. The boolean is true for events and false for tasks.
        repository.updateEvent(event,!event.isTask(),flag, onDone)
    }


}
