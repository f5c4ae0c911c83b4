/*
 * Gson-based conversion of stored JSON strings into lists of strings or attendees. On any parse
 * failure it returns an empty list.
 */
package app.widget

import com.example.easycalendar.models.Attendee
import com.google.gson.Gson
import java.lang.reflect.Type

class JsonListConverter {
    val gson = Gson()
    val stringListType: Type = StringListType().type
    val attendeeListType: Type = AttendeeListType().type

    init {
        LongListType().type
    }

    fun parseStringList(value: String): List<String> {
        var input = value
        // A value that is not already an array is wrapped, so "a","b" becomes ["a","b"]. An empty
        // string is left as is. Gson then yields null, the !! throws, and the catch returns an
        // empty list.
        if (input.length > 0 && !input.startsWith("[")) input = "[" + input + "]"
        try {
            return gson.fromJson<Any?>(input, stringListType)!! as List<String>
        } catch (e: Exception) { return emptyList() }
    }

    fun parseAttendees(value: String): List<Attendee> {
        if (value.isEmpty()) return emptyList()
        try {
            // A null parse result becomes a new empty list.
            return gson.fromJson<Any?>(value, attendeeListType) as ArrayList<Attendee>? ?: ArrayList()
        } catch (e: Exception) { return emptyList() }
    }
}
