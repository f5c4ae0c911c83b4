package app.util

import android.os.Bundle
import app.calendar.events.EventDetailFragment

/**
 * The detail screens' fragment factories. The library interfaces R8 merged into this class
 * (Glide loaders and transcoder, lifecycle report fragment, SQLite wrapper) are in
 * CompositeHandlerLibrary.kt, not built.
 */
class CompositeHandler(@JvmField var kind: Int) {

    companion object {
        @JvmStatic
        fun newEventFragment(eventId: Long, eventOccurrenceTs: Long): EventDetailFragment {
            return EventDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("event_id", eventId)
                    putLong("event_occurrence_ts", eventOccurrenceTs)
                }
            }
        }

        @JvmStatic
        fun newTaskFragment(taskId: Long, isDuplicateIntent: Boolean, occurrenceTs: Long, taskCompleted: Boolean): EventDetailFragment {
            return EventDetailFragment().apply {
                arguments = Bundle().apply {
                    // The task id goes under the event_id key, so one argument key serves both
                    // events and tasks.
                    putLong("event_id", taskId)
                    putBoolean("is_duplicate_intent", isDuplicateIntent)
                    putLong("event_occurrence_ts", occurrenceTs)
                    putBoolean("is_task_completed", taskCompleted)
                }
            }
        }
    }
}
