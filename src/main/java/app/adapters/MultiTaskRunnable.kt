package app.adapters

import android.net.ConnectivityManager
import android.view.View
import android.widget.PopupWindow
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.ColorLambda
import app.dialogs.ColorPickerDialog2
import app.ui.PremiumStatus
import app.util2.ErrorHandler
import com.example.easycalendar.models.EventType
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import requests.SyncRequest
import storage.DatabaseQueue
import sync.SyncHandler
import sync.SyncTask

/**
 * One Runnable for three jobs chosen by kind. target, payload, extra and count change meaning with
 * kind, and the casts throw if they don't match.
 */
internal class MultiTaskRunnable(
    val target: Any,
    val payload: Any,
    val count: Int,
    val extra: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as EventTypeAdapter
                val anchorView = payload as View
                val window = extra as PopupWindow
                try {
                    val location = IntArray(2)
                    anchorView.getLocationOnScreen(location)
                    val topY = location[1]
                    // bottomY is the space below the anchor. Screen 2000, anchor top 1700, height
                    // 100 gives 200; popup height count 500 lifts it by 300.
                    val bottomY = owner.resources.displayMetrics.heightPixels - topY - anchorView.height
                    if (count > bottomY) {
                        window.update(anchorView, 0, -(count - bottomY), window.width, count)
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }

            1 -> {
                val owner = target as AddEventBottomSheet
                val colorInts = payload as IntArray
                val eventType = extra as EventType
                val callback = ColorLambda(count, owner, eventType)
                ColorPickerDialog2(owner.requireActivity(), colorInts, count, callback)
            }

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
