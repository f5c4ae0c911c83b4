package app.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps encoded data readable if this class is moved or renamed.
 */
@Serializable
@SerialName("com.example.easycalendar.attendees.EmailAddress")
data class EmailAddress(
    val value: String,
    val type: Int,
    val label: String,
    val normalizedEmail: String,
    val isPrimary: Boolean = false
)
