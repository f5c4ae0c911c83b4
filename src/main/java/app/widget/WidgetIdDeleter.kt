/*
 * Removes stored rows for widgets whose ids are passed in.
 */
package app.widget

import android.content.Context
import app.calendar.actions.getAlarmDao

class WidgetIdDeleter(val appWidgetIds: IntArray,val context: Context) {
    suspend fun delete() {
        for (appWidgetId in appWidgetIds) {
            // The ids are deleted one at a time. An empty array does nothing.
            context.getAlarmDao().deleteWidgetId(appWidgetId)
        }
    }
}
