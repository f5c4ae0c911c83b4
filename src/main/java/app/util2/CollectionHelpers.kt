@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import be.StringPadding
import be.StringPrefixes
import be.StringUtils
import hd.Functions
import md.ArrayHelpers
import md.ListUtils2
import md.ReadOnlyArrayList
import pd.FunctionSequence
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import kotlin.collections.builders.ListBuilder

/**
 * Collection and string helpers, plus reflection lookups that subclasses provide.
 */
abstract class CollectionHelpers : Disposable {

    constructor(value: Int)

    constructor(source: Any?)

    companion object {

        /**
         * Returns a [FunctionSequence] built from the given [functions].
         *
         * @param functions The functions the sequence is built from.
         *
         * @return A new [FunctionSequence].
         *
         * @throws IllegalArgumentException In case the given [functions] is empty.
         */
        @JvmStatic
        fun composeFunctions(vararg functions: Function1<Any?, Any?>): FunctionSequence {
            // An empty vararg is rejected here with IllegalArgumentException, so the sequence
            // always holds at least one function.
            require(functions.isNotEmpty())
            return FunctionSequence(functions)
        }

        /**
         * Compares two nullable values; `null` is ordered before any other value.
         */
        @JvmStatic
        fun compareNullable(valueA: Comparable<Any?>?, valueB: Comparable<Any?>?): Int {
            // Identical references, including two nulls, compare equal here, so below at most one
            // side is null.
            if (valueA === valueB) {
                return 0
            }
            return when {
                valueA == null -> -1
                valueB == null -> 1
                else -> valueA.compareTo(valueB)
            }
        }

        /**
         * Returns the shared empty list.
         */
        @JvmStatic
        inline fun <T> emptyList(): List<T> {
            return kotlin.collections.emptyList<T>()
        }

        /**
         * Returns the index of the last element, or -1 for an empty list.
         */
        @JvmStatic
        inline fun List<Any?>.lastIndex(): Int {
            // An empty list gives -1, which the trim helpers use so that no index matches a last
            // line.
            return size.dec()
        }

        /**
         * Returns an immutable list holding only [element].
         */
        @JvmStatic
        inline fun singletonList(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        /**
         * Returns the given [elements] as a list, or the empty list when there are none.
         */
        @JvmStatic
        inline fun listOfElements(vararg elements: Any?): List<Any?> {
            // No elements yield the shared empty list instead of a list over a zero-length array.
            return if (elements.size > 0) {
                ArrayHelpers.asList(elements)
            } else {
                emptyList()
            }
        }

        /**
         * Replaces an empty list by the shared empty list and a one-element list by a singleton list.
         */
        @JvmStatic
        inline fun normalizeList(list: List<Any?>): List<Any?> {
            // Sizes 0 and 1 are swapped for the shared empty list and a singleton; larger lists
            // are returned as they are.
            return if (list.size == 0) {
                emptyList<Any?>()
            } else if (list.size == 1) {
                singletonList(list[0])
            } else {
                list
            }
        }

        /**
         * If this is a `NaN` number throws an [IllegalArgumentException].
         * If not, rounds the current value to the closest `Int` value.
         */
        @JvmStatic
        fun Float.roundToInt(): Int {
            if (isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round returns 0 for NaN, hence the check above; halves round up, so 2.5f gives
            // 3 and -2.5f gives -2, and values beyond the Int range clamp to Int.MIN_VALUE or
            // Int.MAX_VALUE.
            return Math.round(this)
        }

        @JvmStatic
        fun throwCountOverflow(): Nothing {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }


        /**
         * Appends [element] to this builder, passing it through [transform] when one is given.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun <T> StringBuilder.appendElement(
            element: T,
            transform: Function1<T, CharSequence?>?,
        ) {
            when {
                transform != null -> append(transform(element))
                // A null element is appended as the text "null"; a Char is appended as the
                // character, not its code.
                element == null || element is CharSequence -> append(element as CharSequence?)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }


        /**
         * Returns an _array list_ of all elements.
         */
        @JvmStatic
        fun toArrayList(vararg elements: Any?): ArrayList<Any?> {
            // With no elements a fresh empty ArrayList is returned, which the caller may still add
            // to.
            return if (elements.size == 0) ArrayList() else ArrayList(ReadOnlyArrayList(elements, true))
        }

        /** Finishes this builder; returns it, or the shared empty builder when it holds no elements. */
        @JvmStatic
        fun <E> ListBuilder<E>.asList(): ListBuilder<*> {
            this.g()
            this.d = true
            return if (this.c > 0) this else ListBuilder.f
        }

        /**
         * Removes leading whitespace followed by `|` from every line, dropping a blank first and last line.
         */
        @JvmStatic
        fun trimMargin(text: String): String {
            val marginPrefix = "|"
            // A blank prefix would match after any indent; with the fixed "|" this always passes.
            require(!StringUtils.isBlank(marginPrefix)) { "marginPrefix must be non-blank string." }
            val lines = StringUtils.lines(text)
            // The input length is only an initial capacity for the builder.
            val targetCount = text.length
            val transform = Functions.lineTransform
            val lastIndex = lines.lastIndex()
            val builder = StringBuilder(targetCount)
            ListUtils2.joinTo(
                lines.mapIndexedNotNull { index, line ->
                    if ((index == 0 || index == lastIndex) && StringUtils.isBlank(line)) {
                        null
                    } else {
                        // Lines without the margin prefix are kept unchanged
                        firstNonBlankSpaceIndexOrNull(line)?.let { firstNonBlankSpaceIndex ->
                            if (StringPrefixes.startsWith(firstNonBlankSpaceIndex, line, marginPrefix, false)) {
                                line.substring(marginPrefix.length + firstNonBlankSpaceIndex)
                            } else {
                                null
                            }
                        }?.let { transform(it) as String? } ?: line
                    }
                },
                builder,
            )
            return builder.toString()
        }

        /**
         * Returns the index of the first non-whitespace character of [text], or `null` when there is none.
         */
        private inline fun firstNonBlankSpaceIndexOrNull(text: String): Int? {
            // Counts chars, so an empty or all-whitespace string yields null.
            var index = 0
            for (char in text) {
                if (!char.isWhitespace()) {
                    return index
                }
                index++
            }
            return null
        }


        /**
         * Removes the indent common to all non-blank lines, dropping a blank first and last line.
         */
        @JvmStatic
        fun trimIndent(text: String): String {
            val lines = StringUtils.lines(text)

            // Blank lines are ignored, and all-blank input gives 0. Every whitespace char, tab
            // included, counts as one, so "  a" and "    b" give 2.
            val minCommonIndent = lines
                .filter { !StringUtils.isBlank(it) }
                .map { it.takeWhile { char -> char.isWhitespace() }.count() }
                .minOrNull() ?: 0

            val targetCount = text.length

            val transform = Functions.lineTransform
            val lastIndex = lines.lastIndex()
            val builder = StringBuilder(targetCount)
            ListUtils2.joinTo(
                lines.mapIndexedNotNull { index, s ->
                    if ((index == 0 || index == lastIndex) && StringUtils.isBlank(s)) null
                    else transform(StringPadding.drop(minCommonIndent, s)) as String? ?: s
                },
                builder,
            )
            return builder.toString()
        }
    }

    override fun begin() {}

    override fun end() {}

    abstract fun methodFor(type: Class<*>, field: Field): Method

    abstract fun constructorFor(type: Class<*>): Constructor<*>

    abstract fun namesOf(type: Class<*>): Array<String>

    abstract fun isSupported(type: Class<*>): Boolean
}
