package app.comparators

import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.MemoModel

/**
 * The lists' sort orders, picked by kind: event types by title (6, 11, 26); memos pinned first
 * (7, 9, 20) and newest first (8, 10, 21). Other kinds keep the order.
 */
class IdMapper(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        6, 11, 26 -> (a as EventType).title.lowercase().compareTo((b as EventType).title.lowercase())
        7, 9, 20 -> (b as MemoModel).isPin.compareTo((a as MemoModel).isPin)
        8, 10, 21 -> (b as MemoModel).modified.compareTo((a as MemoModel).modified)
        else -> 0
    }
}
