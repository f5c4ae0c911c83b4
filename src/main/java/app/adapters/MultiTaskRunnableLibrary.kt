package app.adapters

import android.net.ConnectivityManager
import app.ui.PremiumStatus
import app.util2.ErrorHandler
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import requests.SyncRequest
import storage.DatabaseQueue
import sync.SyncHandler
import sync.SyncTask

/** Firebase transport sync step R8 merged into MultiTaskRunnable (any kind but 0 and 1); no app job uses it. */
internal class MultiTaskRunnableLibrary(val target: Any, val payload: Any, val count: Int, val extra: Any) : Runnable {
    override fun run() {
        when (1) {
            else -> {
                val task = target as SyncTask
                val request = payload as SyncRequest
                val followUp = extra as Runnable
                val syncHandler = task.syncHandler
                val dbQueue = task.queue
                try {
                    val dbHolder = task.databaseHolder

                    val storeAction = PremiumStatus(dbHolder, 15)

                    val queue = dbQueue as DatabaseQueue
                    queue.execute(storeAction)
                    val connectivityManager = task.context.getSystemService("connectivity") as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    // Offline: the request is rescheduled with count + 1. endTransaction runs even
                    // if schedule throws; the transaction is marked successful only after schedule
                    // returns.
                    if (networkInfo == null || !networkInfo.isConnected) {
                        val store = dbQueue
                        val database = store.openDatabase()
                        store.runWithHandler(PremiumStatus(database, 20), ErrorHandler(28))

                        val totalAttempts = count + 1
                        try {
                            (syncHandler as SyncHandler).schedule(request, totalAttempts, false)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } else {
                        task.process(request, count)
                    }
                } catch (t: SynchronizationException) {
                    val handler = syncHandler as SyncHandler
                    handler.schedule(request, count + 1, false)
                } finally {
                    // followUp runs on every path, including failures.
                    followUp.run()
                }
            }
        }
    }
}
