/*
 * Handles the install-referrer connection result for the start activity and turns the referrer
 * query string into a report label. Any exception along the way is caught and dropped.
 */
package app.ui

import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getPreferences
import app.calendar.viewutils.ViewUtils
import com.example.easycalendar.activities.EasyStartActivity

// Reads the install referrer, parses utm_medium / utm_source and reports the install
// source once per install (guarded by a preference).
class ReferrerTracker(private val activity: EasyStartActivity) {

    // Called when the install referrer setup has finished; only a result of 0 is handled.
    fun onConnectionResult(responseCode: Int) {
        val activity = this.activity
        if (responseCode == 0) {
            try {
                // Both !! checks throw on null; the catch below absorbs that, so no report is sent
                // and the flag stays unset.
                val client = activity.installReferrerClient!!
                val details = client.installReferrer
                // Read the install-referrer fields from the bundle
                val referrer = details.bundle.getString("install_referrer")!!
                // These three values are read and discarded.
                details.bundle.getLong("referrer_click_timestamp_seconds")
                details.bundle.getLong("install_begin_timestamp_seconds")
                details.bundle.getBoolean("google_play_instant")
                // A missing parameter becomes an empty string, which the length checks below treat
                // as not set.
                val medium = activity.getQueryParameter(referrer, "utm_medium") ?: ""
                val source = activity.getQueryParameter(referrer, "utm_source") ?: ""
                // Without internet nothing is reported and the flag stays false, so a later call
                // can still report.
                if (ViewUtils.hasInternet(activity)) {
                    val prefs = getPreferences(activity).prefs
                    if (!prefs.getBoolean("reportAppInstalled", false)) {
                        if (source.length > 0) {
                            if (medium.length > 0) {
                                // For source google and medium cpc the label is app_google_cpc.
                                getAgendaHelper(activity).report("app_${source}_$medium")
                            } else {
                                getAgendaHelper(activity).report("app_${source}_none")
                            }
                        } else {
                            getAgendaHelper(activity).report("app_source_not_set")
                        }
                        // The flag is written only after report returns, so a report that throws
                        // leaves it unset.
                        getPreferences(activity).prefs.edit()
                            .putBoolean("reportAppInstalled", true).apply()
                    }
                }
            } catch (e: Exception) {
                e.cause.toString()
            }
        }
    }
}
