package app.calendar.api

import com.google.gson.annotations.SerializedName

/**
 * Calendar Event response data class
 *
 * Represents the response from Google Calendar
 *
 * @property kind Identifies what kind of resource this is.
 * @property etag ETag of the collection.
 * @property summary Title of the calendar.
 * @property updated Last modification time of the calendar.
 * @property timeZone The time zone of the calendar.
 * @property accessRole Identifies What access level the authenticated user has.
 * @property defaultReminders List of default reminders on the calendar for the authenticated user.
 * @property nextSyncToken Sync token returned with the items.
 * @property items List of events on the calendar
 */
class CalendarEvents {

    /**
     * The private fields are still filled by Gson; no caller can read them.
     */
    @SerializedName("kind")
    private var kind:String? = null
    @SerializedName("etag")
    private var etag:String? = null
    @SerializedName("summary")
    var summary:String? = null
        /**
         * The setter is private, so values change only when Gson writes them by reflection.
         */
        private set
    @SerializedName("updated")
    private var updated:String? = null
    @SerializedName("timeZone")
    private var timeZone : String? = null
    @SerializedName("accessRole")
    private var accessRole:String? = null
    @SerializedName("defaultReminders")
    private var defaultReminders : List<Any>? = null
    @SerializedName("nextSyncToken")
    private var nextSyncToken:String? = null
    @SerializedName("items")
    var items: List<CalendarEvent>? = null
        private set

}
