package app.calendar.api

import com.google.gson.annotations.SerializedName

/**
 * Calendar Event data class
 *
 * @property summary Title of the event.
 * @property description Description of the event.
 * @property updated Last modification time of the event (as a RFC3339 timestamp).
 * @property created Creation time of the event (as a RFC3339 timestamp).
 * @property id Opaque identifier of the event.
 */
class CalendarEvent {

    /**
     * Every field is nullable because Gson leaves absent keys at their defaults.
     */
    @SerializedName("kind")
    private var kind: String? = null
    @SerializedName("etag")
    private var etag: String? = null
    @SerializedName("id")
    var id: String? = null
        private set
    @SerializedName("status")
    private var status: String? = null
    @SerializedName("htmlLink")
    private var htmlLink: String? = null
    /**
     * Timestamps stay as raw strings; nothing here parses them.
     */
    @SerializedName("created")
    private var created: String? = null
    @SerializedName("updated")
    private var updated: String? = null
    @SerializedName("summary")
    var summary: String? = null
        private set
    @SerializedName("creator")
    private var creator: Creator? = null
    @SerializedName("organizer")
    private var organizer: Organizer? = null
    /**
     * Only date is read into start and end; Gson drops any other keys in those objects.
     */
    @SerializedName("start")
    var start: EventStart? = null
        private set
    @SerializedName("end")
    var end: EventEnd? = null
        private set
    @SerializedName("transparency")
    private var transparency: String? = null
    @SerializedName("visibility")
    private var visibility: String? = null
    @SerializedName("iCalUID")
    private var iCalUID: String? = null
    /**
     * This stays null when sequence is absent, rather than defaulting to 0.
     */
    @SerializedName("sequence")
    private var sequence: Int? = null
    @SerializedName("description")
    var description: String? = null
        private set

}
