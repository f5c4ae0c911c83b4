/*
 * Decides what a click in Sales2Activity does, based on a numeric action code. Codes 0 to 3 each
 * pass an action string to sendActionAndFinish and print any exception it throws. Any other code
 * cancels notification 0, logs a dismissal unless the activity was opened from an action, and
 * finishes the activity.
 */
package app.sales2

import android.app.NotificationManager
import android.content.Context
import android.view.View
import app.calendar.actions.getAgendaHelper
import com.example.easycalendar.sales2.Sales2Activity

/**
 * The action code is fixed at construction, so each distinct click behavior needs its own listener
 * instance.
 */
class Sales2ClickListener(private val activity: Sales2Activity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                try {
                    activity.sendActionAndFinish("sales2")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                try {
                    activity.sendActionAndFinish("sales2")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                // A missing extra reads as false, so code 2 sends OPEN_TODAY_EVENT_NEW_TASK unless
                // the launching intent set fetchUpComing to true.
                val fetchUpComing =
                    activity.intent.getBooleanExtra("fetchUpComing", false)
                try {
                    if (!fetchUpComing) {
                        activity.sendActionAndFinish("OPEN_TODAY_EVENT_NEW_TASK")
                    } else {
                        activity.sendActionAndFinish("sales2")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            3 -> {
                try {
                    activity.sendActionAndFinish("shortcut_new_event")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Any other action dismisses the promotion
            else -> {
                val notificationManager: NotificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(0)
                // Launches opened from an action finish without adding a sales2_dismissed event.
                if (!activity.openedFromAction)
                    activity.getAgendaHelper().logEvent("sales2_dismissed", "Sales2Activity")
                activity.finish()
            }
        }
    }
}
