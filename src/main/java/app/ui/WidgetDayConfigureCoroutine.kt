/*
 * Saves the given widget through the alarm DAO's insertOrUpdate when invokeSuspend is called,
 * synchronously on the calling thread.
 */
package app.ui

import app.calendar.actions.getAlarmDao
import com.example.easycalendar.activities.EasyWidgetDayConfigureActivity
import com.example.easycalendar.models.Widget

class WidgetDayConfigureCoroutine(
    val activity: EasyWidgetDayConfigureActivity,
    val widget: Widget

) {

    fun invokeSuspend() {
        activity.getAlarmDao().insertOrUpdate(widget)
    }
}
