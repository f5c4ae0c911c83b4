/*
 * Gson model of an event's end, holding only its date string.
 */
package app.calendar.api

import com.google.gson.annotations.SerializedName

class EventEnd{
    @SerializedName("date")
    var date: String? = null
        private set
}
