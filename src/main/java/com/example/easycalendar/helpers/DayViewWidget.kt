package com.example.easycalendar.helpers

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.widget.DayWidgetRefresher
import app.widget.cancelNotifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Day widget: today's date and events (EasyDayWidgetService); its refresh button sends REFRESH. */
class DayViewWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        refresh(context, appWidgetManager)

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == "REFRESH") refresh(context, AppWidgetManager.getInstance(context) ?: return)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        CoroutineScope(Dispatchers.IO).launch { context.cancelNotifications(appWidgetIds) }
    }

    private fun refresh(context: Context, manager: AppWidgetManager) {
        CoroutineScope(Dispatchers.Main).launch { DayWidgetRefresher(manager, context).refresh() }
    }
}
