/*
 * Iterates unsigned values from first toward last by a signed step, ending only once the value
 * equal to last is returned, so last must be reachable.
 */
package app.ranges

internal class UIntRangeIterator(first: UInt, private val last: UInt, private val step: Int) : Iterator<UInt> {
    private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last

    private var next = if (hasRemaining) first else last

    override fun hasNext(): Boolean = hasRemaining

    override fun next(): UInt {
        val value = next
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            // A negative step converts to a large UInt whose wrapping addition subtracts, so 5u
            // with step -2 gives 3u.
            next += step.toUInt()
        }
        return value
    }

}
