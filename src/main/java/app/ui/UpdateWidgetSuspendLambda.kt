/*
 * Saves the monthly widget settings through the alarm DAO, synchronously on whichever thread calls
 * update.
 */
package app.ui

import app.calendar.actions.getAlarmDao
import com.example.easycalendar.activities.EasyWidgetMonthlyConfigureActivity
import com.example.easycalendar.models.Widget

class UpdateWidgetSuspendLambda(
    private val activity: EasyWidgetMonthlyConfigureActivity,
    private val widget: Widget
){
    fun update() {
        val dao = activity.getAlarmDao()
        dao.saveWidget(widget)
    }
}
