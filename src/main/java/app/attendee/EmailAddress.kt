package app.attendee

/** One email of a contact, with its type, label and whether it is the primary one. */
data class EmailAddress(
    val value: String,
    val type: Int,
    val label: String,
    val normalizedEmail: String,
    val isPrimary: Boolean = false
)
