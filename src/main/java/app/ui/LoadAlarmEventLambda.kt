/*
 * Looks up the task whose id arrives in the activity's "event_id" extra, or 0 when absent, and
 * passes it to a dispatch runnable on the UI thread.
 */
package app.ui

import app.calendar.actions.getSubTaskDao
import app.dispatch.DispatchRunnable
import com.example.easycalendar.activities.FullAlarmLayoutActivity

class LoadAlarmEventLambda(private val activity: FullAlarmLayoutActivity){
    fun load() {
        val subTaskDao = activity.getSubTaskDao()
        val task = subTaskDao.getEventWithId(activity.intent.getLongExtra("event_id", 0L))
        activity.runOnUiThread(DispatchRunnable(24, task, activity))
    }
}
