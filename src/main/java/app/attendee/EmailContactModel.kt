/*
 * Holds one contact entry with a mutable name and photo and an optional email; compareTo sorts the
 * entries by name.
 */
package app.attendee

import app.calendar.actions.normalizeString

data class EmailContactModel(
    val rawId: Int,
    val contactId: Int,
    var name: String,
    var photoUri: String,
    val emailAddress: EmailAddress? = null,
    val isMe: Boolean = false
) : Comparable<EmailContactModel> {

    // Names starting with a letter come first, empty names last, the rest alphabetically ignoring case
    override fun compareTo(other: EmailContactModel): Int {
        // Both names are normalized first, so every test uses the normalized text; for example,
        // "Bob", "5th" and "" sort in that order.
        val name1 = name.normalizeString()
        val name2 = other.name.normalizeString()
        return when {
            (name1.firstOrNull()?.isLetter() == true && name2.firstOrNull()?.isLetter()?.not() == true) -> -1
            (name1.firstOrNull()?.isLetter()?.not() == true && name2.firstOrNull()?.isLetter() == true) -> 1
            (name1.isEmpty() && name2.isNotEmpty()) -> 1
            (name1.isNotEmpty() && name2.isEmpty()) -> -1
            else -> name1.compareTo(name2, ignoreCase = true)
        }
    }
}
