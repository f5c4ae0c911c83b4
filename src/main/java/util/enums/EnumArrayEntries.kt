/*
 * Exposes an enum's values array as a read-only EnumEntries list, answering membership and index
 * lookups in constant time through ordinals. The suppressions let this file reach Kotlin's
 * internal checkElementIndex and EnumEntriesSerializationProxy. Serialization writes the proxy in
 * place of this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.enums

import java.io.Serializable
import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesSerializationProxy

class EnumArrayEntries<E : Enum<E>>(
    val entries: Array<E>,
) : AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        // The identity check at the element's ordinal needs entries in ordinal order. An ordinal
        // past the end yields null, so the result is false.
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each enum constant occurs once, so its first index is also its last.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)
}
