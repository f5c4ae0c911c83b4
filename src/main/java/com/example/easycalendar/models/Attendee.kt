package com.example.easycalendar.models

import java.io.Serializable

/**
 * An event attendee, stored as JSON in the events table and passed between screens as a
 * Serializable extra. status and relationship hold CalendarContract.Attendees values.
 */
data class Attendee(
    val contactId: Int,
    var name: String,
    val email: String,
    var status: Int,
    var photoUri: String?,
    var isMe: Boolean,
    var relationship: Int
) : Serializable {
    /** The name, or the email when there is no name. */
    val publicName: String
        get() = name.ifEmpty { email }
}
