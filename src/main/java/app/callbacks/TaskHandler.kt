package app.callbacks

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Looper
import app.analytics.ConsentDismissListener
import app.analytics.ConsentInfoHolder
import app.calendar.actions.getPrefsStore
import app.database.schema.DatabaseQueue
import app.remoteconfig.RemoteConfig
import com.applovin.impl.iv
import com.example.easycalendar.activities.EasyStartActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import viewbinding.DialogActionHolder
import helpers.LocationTracker
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import kotlin.jvm.internal.Ref
import messaging.IntentWorker
import messaging.PendingRequests
import metrics.DropReason
import pipeline.Signal
import pipeline.Sink
import sync.GuardedWork
import org.json.JSONObject

/**
 * Shared callback whose behaviour is selected by [kind]; [target] and [argument] hold the values
 * the selected handler works on.
 */
class TaskHandler(val kind: Int, val target: Any?, val argument: Any?) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, GuardedWork, Sink, Continuation<Any?, Any?>,
    OnCompleteListener<Any?> {

    /**
     * Whatever happens, this returns a completed task with a null result. The outcome reaches the
     * client only through the calls in the finally block.
     */
    private fun openRealtimeStream(): Task<*> {
        val client = target as ConfigRealtimeHttpClient
        val task = argument as Task<*>
        var connection: HttpURLConnection? = null
        var statusCode: Int? = null
        try {
            // A failed connection task becomes an IOException so it takes the same path as a
            // network error: statusCode stays null and the attempt is treated as retryable.
            if (!task.isSuccessful) throw IOException(task.exception)
            synchronized(client) { client.b = true }
            connection = task.result as HttpURLConnection
            statusCode = connection.responseCode
            // Only a 200 response goes on to read the stream. Every other code falls through to
            // the finally block.
            if (statusCode == 200) {
                synchronized(client) { client.c = 8 }
                client.o.d(0, ConfigMetadataClient.f)
                client.i(connection).q()
            }
        } catch (e: IOException) {
            // a failed connection is handled by the backoff and retry logic below
        } finally {
            // This runs on every path, including when the connection is still null because the
            // task failed before a result was taken.
            ConfigRealtimeHttpClient.b(connection)
            // The flag set inside the client lock before reading the result is always cleared
            // here, even when reading the response or stream throws.
            synchronized(client) { client.b = false }
            // A null status, meaning no response code was ever read, counts as retryable, as does
            // any code for which the static check on ConfigRealtimeHttpClient returns true.
            val isRetryable = statusCode == null || ConfigRealtimeHttpClient.c(statusCode)
            if (isRetryable) {
                client.j(Date(client.n.currentTimeMillis()))
            }
            // Retryable codes and 200 share the same follow-up call. Only a non-retryable, non-200
            // code reaches the error branch, so statusCode is never null there.
            if (isRetryable || statusCode == 200) {
                client.g()
            } else {
                val message = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    statusCode
                )
                // For 403 the detail is read from the error stream instead of the generic message.
                // The connection is non-null here because a status code was read from it.
                val detail = if (statusCode == 403) ConfigRealtimeHttpClient.e(connection!!.errorStream) else message
                client.f(FirebaseRemoteConfigServerException(statusCode!!, detail, 0))
            }
        }
        return Tasks.forResult(null)
    }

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

    /**
     * Each signal goes to target first, then argument. If the first sink throws, the second never
     * receives it.
     */
    override fun accept(signal: Signal) {
        (target as Sink).accept(signal)
        (argument as Sink).accept(signal)
    }

    /**
     * When kind is 3, event rows are deleted by id. Every other kind records dropped counts.
     */
    override fun execute(): Any? {
        when (kind) {
            3 -> {
                val holder = target as DialogActionHolder
                val ids = argument as Iterable<*>
                val store = holder.eventStore as DatabaseQueue
                // An empty id collection issues no statement at all.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + DatabaseQueue.toIdList(ids)
                    store.getDatabase().compileStatement(sql).execute()
                }
            }
            else -> {
                val holder = target as DialogActionHolder
                val counts = argument as Map<*, *>
                // One drop record is written per entry. A value that is not an Int, or a key that
                // is not a String, throws and stops the remaining entries.
                for (entry in counts.entries) {
                    val count = (entry.value as Int).toLong()
                    // Every entry is logged under the same reason, whatever its key.
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    val counter = holder.dropCounter as DatabaseQueue
                    counter.logDropped(iv(key, count, reason))
                }
            }
        }
        return null
    }

    @SuppressLint("MissingPermission")
    override fun onComplete(task: Task<Any?>) {
        // The value of kind selects the handler: 0 uses the last known location, 1 applies fetched
        // remote config, and any other kind completes the intent on the worker.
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
            else -> (target as IntentWorker).complete(argument as Intent)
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

    /**
     * The value of kind selects the continuation: 6 drops a pending request, 7 records fetch
     * status, 8 hands the task on with headers, and any other kind opens the realtime stream.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            6 -> {
                val pending = target as PendingRequests
                val key = argument as String
                // Removal happens while holding the map's own lock. The incoming task is returned
                // as is, so callers chained after this see the same result.
                synchronized(pending) {
                    pending.requests.remove(key)
                    task
                }
            }
            7 -> {
                val fetchHandler = target as ConfigFetchHandler
                val fetchTime = argument as Date
                // On success, status -1 is written with the fetch time. Throttling writes 2 and
                // any other failure writes 1. A failed task with no exception writes nothing.
                // Every write happens inside the same synchronized block on the metadata lock.
                if (task.isSuccessful) {
                    val metadata = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            val metadata = fetchHandler.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadata = fetchHandler.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // The original task is returned so its result passes through to the next
                // continuation untouched.
                task
            }
            8 -> {
                val fetchHandler = target as ConfigFetchHandler
                @Suppress("UNCHECKED_CAST")
                val customHeaders = argument as Map<String, String>
                fetchHandler.b(0L, task, customHeaders)
            }
            else -> openRealtimeStream()
        }
    }
}
