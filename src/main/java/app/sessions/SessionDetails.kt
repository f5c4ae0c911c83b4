/*
 * Identifies one session: its id, the first session's id, its index and start timestamp.
 */
package app.sessions

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
