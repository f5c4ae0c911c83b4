/*
 * Maps small integer codes, starting at 1, to constant names and back, and adds a few string, map
 * and preference helpers. The name lookups handle unknown codes in two ways: some return the text
 * "null" from null.toString(), and others throw NullPointerException. The FromName parsers throw
 * NullPointerException for a null name and IllegalArgumentException for any name they don't match.
 * Codes and names round-trip: sortByName(2) gives "DATE_MODIFIED", and
 * sortByFromName("DATE_MODIFIED") gives 2. The object holds no state.
 */
package app.ui

import android.content.SharedPreferences
import app.calendar.viewutils.appendPlaceholders
import com.example.easycalendar.models.Event

object EnumLookup {

    /**
     * Unknown codes, including 0, fall to else and return the four-character string "null", not a
     * Kotlin null; sortByName below maps the same codes but throws instead.
     */
    fun sortFieldName(sortBy: Int): String = when (sortBy) {
        1 -> "DATE_ADDED"
        2 -> "DATE_MODIFIED"
        3 -> "DISPLAY_NAME"
        else -> null.toString()
    }

    fun ascDescName(order: Int): String = when (order) {
        1 -> "ASC"
        2 -> "DESC"
        else -> null.toString()
    }

    /**
     * Kinds 1 and 3 open with '{' and kinds 2 and 4 with '['. closeBracketFor uses the same kind
     * numbers, so for k in 1..4 the two results always form a matching pair; any other kind
     * throws.
     */
    fun openBracketFor(kind: Int): Char = when (kind) {
        1 -> '{'
        2 -> '['
        3 -> '{'
        4 -> '['
        else -> throw NullPointerException()
    }

    fun closeBracketFor(kind: Int): Char = when (kind) {
        1 -> '}'
        2 -> ']'
        3 -> '}'
        4 -> ']'
        else -> throw NullPointerException()
    }

    /**
     * Code 9 gives "NULL" in capitals, which differs from the lowercase "null" returned for codes
     * outside 1..10.
     */
    fun jsonTokenName(token: Int): String = when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> null.toString()
    }

    fun mergeModeName(mode: Int): String = when (mode) {
        1 -> "MERGE"
        2 -> "ADD"
        3 -> "SUBTRACT"
        4 -> "INTERSECT"
        5 -> "EXCLUDE_INTERSECTIONS"
        else -> null.toString()
    }

    /**
     * As with jsonTokenName, code 4's "NULL" is distinct from the lowercase "null" returned for
     * unknown types.
     */
    fun layerTypeName(type: Int): String = when (type) {
        1 -> "PRE_COMP"
        2 -> "SOLID"
        3 -> "IMAGE"
        4 -> "NULL"
        5 -> "SHAPE"
        6 -> "TEXT"
        7 -> "UNKNOWN"
        else -> null.toString()
    }

    /**
     * Returns lowercase names and, unlike the lookups that fall back to "null", throws for codes
     * outside 1..3.
     */
    fun deviceTypeName(type: Int): String = when (type) {
        1 -> "ctv"
        2 -> "mobile"
        3 -> "other"
        else -> throw NullPointerException()
    }

    fun uploadStateName(state: Int): String = when (state) {
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> null.toString()
    }

    fun indicatorTypeName(type: Int): String = when (type) {
        1 -> "NUMBER"
        2 -> "CHECK_MARK"
        else -> throw NullPointerException()
    }

    fun sortByName(sortBy: Int): String = when (sortBy) {
        1 -> "DATE_ADDED"
        2 -> "DATE_MODIFIED"
        3 -> "DISPLAY_NAME"
        else -> throw NullPointerException()
    }

    fun sortOrderName(sortOrder: Int): String = when (sortOrder) {
        1 -> "ASC"
        2 -> "DESC"
        else -> throw NullPointerException()
    }

    fun statusBarContentName(content: Int): String = when (content) {
        1 -> "LIGHT"
        2 -> "DARK"
        else -> throw NullPointerException()
    }

    /**
     * Returns its input for 1 and 2 and throws otherwise, so it only checks the range and changes
     * nothing; toCode does the same for 1..4.
     */
    fun identityCode(kind: Int): Int = when (kind) {
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }

    fun toCode(state: Int): Int = when (state) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * True only for 4 and 5 and false for 1..3; any other value throws.
     */
    fun isFlagSet(kind: Int): Boolean = when (kind) {
        1 -> false
        2 -> false
        3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }

    /**
     * Inverse of statusBarContentName. Matching is exact and case-sensitive, so "light" throws
     * IllegalArgumentException rather than returning 1.
     */
    fun statusBarContentFromName(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when (name) {
            "LIGHT" -> 1
            "DARK" -> 2
            else -> throw IllegalArgumentException("No enum constant com.nguyenhoanglam.imagepicker.model.StatusBarContent.$name")
        }
    }

    fun sortByFromName(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when (name) {
            "DATE_ADDED" -> 1
            "DATE_MODIFIED" -> 2
            "DISPLAY_NAME" -> 3
            else -> throw IllegalArgumentException("No enum constant com.nguyenhoanglam.imagepicker.model.SortBy.$name")
        }
    }

    fun sortOrderFromName(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when (name) {
            "ASC" -> 1
            "DESC" -> 2
            else -> throw IllegalArgumentException("No enum constant com.nguyenhoanglam.imagepicker.model.SortOrder.$name")
        }
    }

    fun indicatorTypeFromName(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when (name) {
            "NUMBER" -> 1
            "CHECK_MARK" -> 2
            else -> throw IllegalArgumentException("No enum constant com.nguyenhoanglam.imagepicker.model.IndicatorType.$name")
        }
    }

    /**
     * Adds offset to the string's hash before multiplying, and Int arithmetic wraps silently on
     * overflow. For example, a hash of 10 with offset 1 and factor 31 gives 341.
     */
    fun hashWith(text: String, offset: Int, factor: Int): Int = (text.hashCode() + offset) * factor

    /**
     * Appends one placeholder per list element through appendPlaceholders, then the suffix, and
     * returns the element count. StringBuilder writes a null suffix as the text "null".
     */
    fun appendSizePlaceholders(list: List<*>, builder: StringBuilder, suffix: String?): Int {
        val size = list.size
        builder.appendPlaceholders(size)
        builder.append(suffix)
        return size
    }

    /**
     * Throws NullPointerException when the event has no id.
     */
    fun requireEventId(event: Event): Long = event.id!!

    /**
     * Ints are appended as decimal text, so ("a", 1, "-", 2, "z") gives "a1-2z"; a null middle or
     * suffix becomes "null".
     */
    fun concatWithInts(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): String =
        StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()

    fun concat3(prefix: String, middle: String?, suffix: String?): String =
        StringBuilder(prefix).append(middle).append(suffix).toString()

    /**
     * String concatenation turns every null operand into "null", so (null, "a", null, "b") yields
     * "nullanullb".
     */
    fun concat4(first: String?, second: String?, third: String?, fourth: String?): String =
        first + second + third + fourth

    /**
     * Builds a new map with exactly one entry; HashMap accepts a null key.
     */
    fun singletonHashMap(key: String?, value: String?): HashMap<String?, String?> {
        val map = HashMap<String?, String?>()
        map[key] = value
        return map
    }

    /**
     * apply() updates the in-memory preferences at once but writes to disk asynchronously, and
     * reports no failure.
     */
    fun putIntPref(preferences: SharedPreferences, key: String?, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun putBooleanPref(preferences: SharedPreferences, key: String?, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Throws ClassCastException whatever value is passed.
     */
    fun throwClassCast(value: Any?) {
        throw ClassCastException()
    }

    fun appendAll4(first: String, second: String?, third: String?, fourth: String?): String =
        StringBuilder(first).append(second).append(third).append(fourth).toString()
}
