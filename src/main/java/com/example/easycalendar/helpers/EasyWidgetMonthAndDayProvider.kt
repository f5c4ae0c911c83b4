package com.example.easycalendar.helpers

import android.appwidget.AppWidgetManager
import android.content.Context
import app.widget.AbstractWidgetReceiver
import app.widget.cancelNotifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Month-and-day widget: today's day number and weekday over the month's events. */
class EasyWidgetMonthAndDayProvider : AbstractWidgetReceiver() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        updateMonthWidgets(context, appWidgetManager, appWidgetIds, "d", "MMMM, EEEE")

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        CoroutineScope(Dispatchers.IO).launch { context.cancelNotifications(appWidgetIds) }
    }
}
