/*
 * Suspend callable that saves the widget through the DAO from getAlarmDao; insertOrUpdate lets the
 * same call handle both new and existing widgets.
 */
package app.ui

import app.calendar.actions.getAlarmDao
import com.example.easycalendar.activities.EasyWidgetListConfigureActivity
import com.example.easycalendar.models.Widget

class SaveWidgetCoroutine(val activity: EasyWidgetListConfigureActivity, val widget: Widget) {
    suspend operator fun invoke() {
        activity.getAlarmDao().insertOrUpdate(widget)
    }
}
