package com.example.easycalendar.helpers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.calendar.actions.getPreferences
import app.widget.AbstractAppWidget
import app.widget.cancelNotifications
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.services.EasyDayWidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/** Month widget: the month's name over its events in start order; a row opens its event. */
class EasyWidgetMonthlyProvider : AbstractAppWidget() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        updateMonthWidgets(context, appWidgetManager, appWidgetIds, "MMMM", "yyyy")

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        CoroutineScope(Dispatchers.IO).launch { context.cancelNotifications(appWidgetIds) }
    }
}

/** Fills widget_monthly for each id: the two header texts from today, the list from this month's events. */
internal fun updateMonthWidgets(context: Context, manager: AppWidgetManager, ids: IntArray, first: String, second: String) {
    val now = DateTime.now()
    val prefs = context.getPreferences()
    ids.forEach { id ->
        val views = RemoteViews(context.packageName, R.layout.widget_monthly)
        views.setInt(R.id.widget_monthly_root, "setBackgroundColor", prefs.widgetBgColor)
        views.setTextViewText(R.id.widget_day_date, now.toString(first))
        views.setTextViewText(R.id.widget_day_day, now.toString(second))
        listOf(R.id.widget_day_date, R.id.widget_day_day, R.id.widget_event_list_empty).forEach { views.setTextColor(it, prefs.getWidgetTextColor()) }
        val adapter = Intent(context, EasyDayWidgetService::class.java).putExtra("SELECTED_MONTH__IN_MILLIS", now.withDayOfMonth(1).millis)
        adapter.data = Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.widget_day_and_monthly_list, adapter)
        views.setEmptyView(R.id.widget_day_and_monthly_list, R.id.widget_event_list_empty)
        views.setPendingIntentTemplate(R.id.widget_day_and_monthly_list, PendingIntent.getActivity(context, 0,
            Intent(context, EasyStartActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
        manager.updateAppWidget(id, views)
        manager.notifyAppWidgetViewDataChanged(id, R.id.widget_day_and_monthly_list)
    }
}
