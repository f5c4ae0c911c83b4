/*
 * Walks a set whose elements are chained through map entries. nextValue holds the element to
 * return next, and each next() looks that element up in the map and takes the following element
 * from its entry. index counts returned elements and ends iteration at the map's size.
 */
package app.collections

import app.ui.EventUtils
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentSetIterator<E>(private var nextValue: Any?, hashMap: v.b_2<E, Any?>) : Iterator<E> {
    private val map: Map<E, Any?> = hashMap
    private var index: Int = 0

    override fun hasNext(): Boolean = this.index < map.size


    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        // The cast is unchecked, so a wrong element type fails only where the caller uses it.
        val element = nextValue as E
        index++
        val value = map[element] ?: throw ConcurrentModificationException(
            "Hash code of an element ($element) has changed after it was added to the persistent set."
        )
        // The element's entry links to the next element, which the following call returns.
        nextValue = EventUtils.castEntry(value).next
        return element
    }
}
