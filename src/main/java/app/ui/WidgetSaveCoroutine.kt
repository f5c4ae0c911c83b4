/*
 * Passes the configured widget to the alarm DAO's insertOrUpdate; saveWidget is a suspend
 * function, so it must be called from a coroutine or another suspend function.
 */
package app.ui

import app.calendar.actions.getAlarmDao
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.models.Widget

/**
 * Coroutine body that stores the configured [widget].
 */
class WidgetSaveCoroutine(
    @JvmField val activity: EasyWidgetMonthAndDayConfigureActivity,
    @JvmField val widget: Widget,
) {
    suspend fun saveWidget() {
        activity.getAlarmDao().insertOrUpdate(widget)
    }
}
