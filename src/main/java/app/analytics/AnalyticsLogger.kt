/*
 * Sends Firebase Analytics events for an Android context. Every path first checks
 * context.isAnalyticsEnabled() and does nothing when it is false. The methods differ only in the
 * event name and bundle they send: a bare event, one string keyed by the event name, a fixed
 * first-session event, or a "screen_name" parameter. logEventDaily stores the last value in shared
 * preferences so a value is not logged twice. Any exception while building or sending is caught
 * and discarded.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger(
    private val context: Context,
) {
    fun logEvent(paramName: String) {
        if (context.isAnalyticsEnabled()) {
            try {
                // The build's ad mode, "livead", marks a live build: in any other build the event
                // is dropped, not queued.
                if (!"livead".contains("live", false)) {
                    return
                }
                // The Firebase instance is fetched on every call, and the class keeps no reference
                // to it.
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                // The bundle is left empty, so the event carries only its name.
                mFirebaseAnalytics.logEvent("$paramName", bundle)
            } catch (e: Exception) {
            }
        }
    }

    fun logEventWithParam(paramName: String, message: String?) {
        if (context.isAnalyticsEnabled()) {
            try {
                val params = Bundle()
                // The key is the event name itself, so ("open", "home") is sent as event "open"
                // with bundle {open=home}. A null message is stored as a null value.
                params.putString(paramName, message)
                if (!"livead".contains("live", false)) {
                    params.toString()
                    return
                }
                params.toString()
                FirebaseAnalytics.getInstance(context).logEvent(paramName, params)
            } catch (e: Exception) {
            }
        }
    }

    fun logFirstSessionEvent(eventName: String?, message: String?) {
        if (context.isAnalyticsEnabled()) {
            try {
                val params = Bundle()
                params.putString(eventName, message)
                if (!"livead".contains("live", false)) {
                    params.toString()
                    return
                }
                params.toString()
                // The event name is fixed here, and eventName is used only as the bundle key.
                FirebaseAnalytics.getInstance(context).logEvent("app_first_session_bev_first_tracking", params)
            } catch (e: Exception) {
            }
        }
    }

    /** Logs the event with the screen that raised it as "screen_name". */
    fun logEvent(eventName: String, screen: String?) {
        if (context.isAnalyticsEnabled()) {
            try {
                if (!"livead".contains("live", false)) {
                    return
                }
                val params = Bundle()
                // A null screen is put as a null "screen_name" value.
                params.putString("screen_name", screen)
                FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * This has no handling of its own and behaves exactly like logEventWithParam.
     */
    fun logEventWithValue(paramName: String, message: String?) = logEventWithParam(paramName, message)

    /** Logs at most once per value, e.g. once a day when the value is today's date. */
    fun logEventDaily(paramName: String, message: String?) {
        val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
        val key = "logged_$paramName"
        // With "a" stored, "a" is skipped and "b" is logged and replaces it. A null message with
        // nothing stored matches the null default, so it is never logged. The value is saved
        // before logEventWithParam checks analytics, so a value seen while analytics is off is not
        // logged later.
        if (prefs.getString(key, null) != message) {
            prefs.edit().putString(key, message).apply()
            logEventWithParam(paramName, message)
        }
    }

    /** Reports an install source, such as "app_google_cpc". */
    fun report(eventName: String) = logEvent(eventName)
}
