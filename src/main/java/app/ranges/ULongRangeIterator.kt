/*
 * Iterates unsigned values from first toward last by a signed step; an empty range starts at last
 * with nothing remaining, so next() throws.
 */
package app.ranges

internal class ULongRangeIterator(first: ULong, private val last: ULong, private val step: Long) : Iterator<ULong> {
    private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last

    private var next = if (hasRemaining) first else last

    override fun hasNext(): Boolean = hasRemaining

    override fun next(): ULong {
        val value = next
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            // Wrapping addition of the converted step moves downward when step is negative, as
            // with 5uL, step -2, giving 3uL.
            next += step.toULong()
        }
        return value
    }

}
