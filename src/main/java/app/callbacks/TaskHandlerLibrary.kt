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

/** The library parts of [TaskHandler] (Firebase Remote Config and Messaging, transport store), not built. */
internal class TaskHandlerLibrary(val kind: Int, val target: Any?, val argument: Any?) : GuardedWork, Sink, Continuation<Any?, Any?> {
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

    fun onComplete(task: Task<Any?>) {
        (target as IntentWorker).complete(argument as Intent)
    }
}
