/*
 * Finds every placed instance of the DayViewWidget provider and starts a separate update for each
 * one.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.example.easycalendar.helpers.DayViewWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DayWidgetRefresher(val appWidgetManager: AppWidgetManager, val context: Context) {
    suspend fun refresh() {
        for (appWidgetId in appWidgetManager.getAppWidgetIds(ComponentName(context, DayViewWidget::class.java))) {
            // Each id gets its own coroutine on the main dispatcher. refresh therefore returns
            // before the updates finish.
            CoroutineScope(Dispatchers.Main).launch {
                DayWidgetUpdater(this,context,appWidgetId,appWidgetManager).update()
            }
        }
    }
}
