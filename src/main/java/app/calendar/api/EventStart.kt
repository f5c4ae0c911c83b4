/*
 * Gson model of an event's start, holding only its date string.
 */
package app.calendar.api

import com.google.gson.annotations.SerializedName

class EventStart {
    @SerializedName("date")
    var date: String? = null
        private set
}
