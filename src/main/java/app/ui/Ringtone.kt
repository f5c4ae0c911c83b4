/*
 * Holds a ringtone's id, title and URI string, compared by value.
 */
package app.ui

data class Ringtone(
    val id: String,
    val title: String,
    val uri: String
)
