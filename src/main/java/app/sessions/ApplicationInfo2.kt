/*
 * Describes the app, the device and the OS for session reporting.
 */
package app.sessions

data class ApplicationInfo private constructor(
    val appId: String,
    val deviceModel: String,
    val sessionSdkVersion: String,
    val osVersion: String,
    val logEnvironment: LogEnvironment,
    val androidAppInfo: AndroidApplicationInfo
) {
    /**
     * The public constructor always sets sessionSdkVersion to "2.0.0" and logEnvironment to
     * LOG_ENVIRONMENT_PROD. The primary constructor is private, so callers cannot choose these
     * values.
     */
    constructor(
        appId: String,
        deviceModel: String,
        osVersion: String,
        androidAppInfo: AndroidApplicationInfo
    ) : this(appId, deviceModel, "2.0.0", osVersion, LogEnvironment.LOG_ENVIRONMENT_PROD, androidAppInfo)
}
