/*
 * Gson model of an event's organizer; all three fields are private with no accessors, so Gson
 * fills them through reflection.
 */
package app.calendar.api

import com.google.gson.annotations.SerializedName

class Organizer {

    @SerializedName("email")
    private var email: String? = null
    @SerializedName("displayName")
    private var displayName: String? = null
    @SerializedName("self")
    private var self: Boolean? = null

}
