package app.comparators

import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.MemoModel

/**
 * The lists' sort orders, picked by kind: event types by title (6, 11, 26); memos pinned first
 * (7, 9, 20) and newest first (8, 10, 21); events by start (12); attendees with the user's own
 * entry last, the first key of the avatar order (13, 14). Other kinds keep the order (kind 1 is a
 * lock object).
 */
class IdMapper(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        6, 11, 26 -> (a as EventType).title.lowercase().compareTo((b as EventType).title.lowercase())
        7, 9, 20 -> (b as MemoModel).isPin.compareTo((a as MemoModel).isPin)
        8, 10, 21 -> (b as MemoModel).modified.compareTo((a as MemoModel).modified)
        12 -> (a as Event).startTS.compareTo((b as Event).startTS)
        13, 14 -> (a as Attendee).isMe.compareTo((b as Attendee).isMe)
        else -> 0
    }
}
