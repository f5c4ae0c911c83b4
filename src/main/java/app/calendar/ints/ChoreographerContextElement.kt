package app.calendar.ints

import app.calendar.coroutines4.CalendarUtils
import app.coroutines.DispatcherSource
import app.handlers.HandlerHolder

/**
 * Initialized once, on first access; if init throws, the object stays unusable.
 */
object ChoreographerContextElement : DispatcherElement {
    init {
        // Fetches the Choreographer on the handler's thread while this object initializes
        CalendarUtils.runBlockingCompat(
            (DispatcherSource.dispatcher as HandlerHolder).dispatchContext,
            ChoreographerLambda()
        )
    }
}
