/*
 * Pairs session data and app info with an event type.
 */
package app.sessions

data class SessionEvent private constructor(
    val eventType: SessionEventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo
) {
    /**
     * The public constructor always uses SESSION_START.
     */
    constructor(
        sessionData: SessionData,
        applicationInfo: ApplicationInfo
    ) : this(SessionEventType.SESSION_START, sessionData, applicationInfo)
}
