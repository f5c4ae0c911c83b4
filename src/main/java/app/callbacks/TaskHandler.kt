package app.callbacks

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Looper
import app.analytics.ConsentDismissListener
import app.analytics.ConsentInfoHolder
import app.calendar.actions.getPrefsStore
import app.remoteconfig.RemoteConfig
import com.example.easycalendar.activities.EasyStartActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import helpers.LocationTracker
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Shared callback whose behaviour is selected by [kind]; [target] and [argument] hold the values
 * the selected handler works on. Its Firebase and transport parts (realtime stream, dropped
 * counts, continuations, intent worker) are library code (TaskHandlerLibrary.kt, not built).
 */
class TaskHandler(val kind: Int, val target: Any?, val argument: Any?) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, OnCompleteListener<Any?> {

    /**
     * Ads are initialised only when the consent information allows requesting them. Otherwise
     * nothing happens.
     */
    fun onConsentGatheringComplete() {
        val consentManager = target as ConsentInfoHolder
        val activity = argument as EasyStartActivity
        if (consentManager.consentInformation.canRequestAds()) {
            activity.initAds()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onComplete(task: Task<Any?>) {
        // The value of kind selects the handler: 0 uses the last known location, 1 applies fetched
        // remote config.
        when (kind) {
            0 -> {
                val client = target as FusedLocationProviderClient
                val requestRef = argument as Ref.ObjectRef<*>
                try {
                    // If the task failed, task.result throws and the catch only prints it, so no
                    // location updates are requested. A null location instead starts updates on
                    // the current thread's looper, and the listener is not called.
                    val result = task.result as Location?
                    if (result != null) {
                        LocationTracker.lat = result.latitude
                        LocationTracker.lon = result.longitude
                        LocationTracker.listener?.onLocation(LocationTracker.lat, LocationTracker.lon)
                    } else
                        client.requestLocationUpdates(requestRef.element as LocationRequest, LocationTracker.callback, Looper.myLooper())
                } catch (ex: Exception) { ex.printStackTrace() }
            }
            1 -> {
                val remoteConfig = target as RemoteConfig
                val application = argument as Application
                // A failed fetch leaves every stored preference unchanged.
                if (task.isSuccessful) {
                    val configJson = remoteConfig.getString("remote_config_V31")
                    try {
                        // A parse failure, or a value of the wrong type, aborts the rest of this
                        // block. Edits already applied stay in place, and the three plain string
                        // values below are still read.
                        val json = JSONObject(configJson)

                        // Each key is written only when present, so an absent key keeps whatever
                        // an earlier fetch stored.
                        if (json.has("inAppUpdateFlexible")) {
                            application.getPrefsStore().prefs.edit()
                                .putBoolean("pref_in_app_update", json.getBoolean("inAppUpdateFlexible"))
                                .apply()
                        }

                        if (json.has("accuKey")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_accu_key", json.getString("accuKey"))
                                .apply()
                        }

                        if (json.has("meteoKey")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_meteo_key", json.getString("meteoKey"))
                                .apply()
                        }

                        if (json.has("accuBaseUrl")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_accu_base_url", json.getString("accuBaseUrl"))
                                .apply()
                        }

                        if (json.has("meteoBaseUrl")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_meteo_base_url", json.getString("meteoBaseUrl"))
                                .apply()
                        }

                        if (json.has("enableSales2")) {
                            application.getPrefsStore().prefs.edit()
                                .putBoolean("pref_enable_sales2", json.getBoolean("enableSales2"))
                                .apply()
                        }

                        if (json.has("enableSales1")) {
                            application.getPrefsStore().prefs.edit()
                                .putBoolean("pref_enable_sales1", json.getBoolean("enableSales1"))
                                .apply()
                        }

                        if (json.has("adsEnable")) {
                            application.getPrefsStore().prefs.edit()
                                .putBoolean("pref_ADS_ENABLED", json.getBoolean("adsEnable"))
                                .apply()
                        }

                        if (json.has("privacyPolicy")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_PRIVACY_POLICY", json.getString("privacyPolicy"))
                                .apply()
                        }

                        if (json.has("feedbackEmail")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_FEEDBACK_EMAIL", json.getString("feedbackEmail"))
                                .apply()
                        }

                        if (json.has("callerCardAdType")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_callerCardAdType", json.getString("callerCardAdType"))
                                .apply()
                        }

                        // This key and the next two are stored under their JSON names without the
                        // "pref_" prefix, so readers must use these exact names.
                        if (json.has("callerCardAdProvider")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("callerCardAdProvider", json.getString("callerCardAdProvider"))
                                .apply()
                        }

                        if (json.has("idApplovin")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("idApplovin", json.getString("idApplovin"))
                                .apply()
                        }

                        if (json.has("idAdMob")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("idAdMob", json.getString("idAdMob"))
                                .apply()
                        }

                        if (json.has("reviewEmail")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_reviewEmail", json.getString("reviewEmail"))
                                .apply()
                        }

                        if (json.has("adInterPriority")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_adInterPriority", json.getString("adInterPriority"))
                                .apply()
                        }

                        if (json.has("adNativePriority")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_adNativePriority", json.getString("adNativePriority"))
                                .apply()
                        }

                        if (json.has("adBannerPriority")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_adBannerPriority", json.getString("adBannerPriority"))
                                .apply()
                        }

                        if (json.has("holidayNativeSize")) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_holidayNativeSize", json.getString("holidayNativeSize"))
                                .apply()
                        }

                        if (json.has("splashAppOpenIntervalCount")) {
                            application.getPrefsStore().prefs.edit()
                                .putInt("pref_splashAppOpenIntervalCount", json.getInt("splashAppOpenIntervalCount"))
                                .apply()
                        }

                        if (json.has("splashAppOpenWaitTime")) {
                            application.getPrefsStore().prefs.edit()
                                .putInt("pref_splashAppOpenWaitTime", json.getInt("splashAppOpenWaitTime"))
                                .apply()
                        }

                        if (json.has("rateAppInterval")) {
                            application.getPrefsStore().prefs.edit()
                                .putInt("pref_rateAppInterval", json.getInt("rateAppInterval"))
                                .apply()
                        }

                        if (json.has("rateAppFeedbackInterval")) {
                            application.getPrefsStore().prefs.edit()
                                .putInt("pref_rateAppFeedbackInterval", json.getInt("rateAppFeedbackInterval"))
                                .apply()
                        }

                        if (json.has("eventListNativeRefreshTime")) {
                            application.getPrefsStore().prefs.edit()
                                .putInt("pref_eventListNativeRefreshTime", json.getInt("eventListNativeRefreshTime"))
                                .apply()
                        }

                        if (json.has("isCallerCardPermissionRequired")) {
                            application.getPrefsStore().prefs.edit()
                                .putBoolean("pref_isCallerCardPermissionRequired", json.getBoolean("isCallerCardPermissionRequired"))
                                .apply()
                        }

                        if (json.has("enableAIDescription")) {
                            application.getPrefsStore().prefs.edit()
                                .putBoolean("enableAIDescription", json.getBoolean("enableAIDescription"))
                                .apply()
                        }

                        // The "ump" value is stored under "CONSENT_FLAG_PREF", not under a pref_
                        // name.
                        if (json.has("ump")) {
                            application.getPrefsStore().prefs.edit()
                                .putBoolean("CONSENT_FLAG_PREF", json.getBoolean("ump"))
                                .apply()
                        }
                    } catch (ex: Exception) { ex.printStackTrace() }

                    // An empty value is ignored and the earlier one is kept. Only an exception
                    // clears the stored value to an empty string.
                    try {
                        val moreApps = remoteConfig.getString("moreApps")
                        if (moreApps.isNotEmpty()) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_moreApps", moreApps)
                                .apply()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        application.getPrefsStore().prefs.edit()
                            .putString("pref_moreApps", "")
                            .apply()
                    }

                    try {
                        val appUpdate = remoteConfig.getString("appUpdate")
                        if (appUpdate.isNotEmpty()) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_appUpdate", appUpdate)
                                .apply()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        application.getPrefsStore().prefs.edit()
                            .putString("pref_appUpdate", "")
                            .apply()
                    }

                    try {
                        val bottomToastBar = remoteConfig.getString("bottomToastBar")
                        if (bottomToastBar.isNotEmpty()) {
                            application.getPrefsStore().prefs.edit()
                                .putString("pref_bottomToastBar", bottomToastBar)
                                .apply()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        application.getPrefsStore().prefs.edit()
                            .putString("pref_bottomToastBar", "")
                            .apply()
                    }
                }
            }
        }
    }

    /**
     * The form is loaded and shown only when required. The TaskHandler in argument is wrapped so
     * that dismissal is reported back to it.
     */
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            target as Activity,
            ConsentDismissListener(argument as TaskHandler)
        )
    }
}
