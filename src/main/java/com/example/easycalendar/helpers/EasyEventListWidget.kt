/*
 * Home-screen widget provider for the event list. onUpdate refreshes preferences and rebuilds
 * every widget through EventListWidgetUpdate on a main-thread coroutine. onReceive handles custom
 * actions: open a new event, open the calendar, jump to today, refresh, and step to the next or
 * previous month. The companion's currentMonth is the shared month state those actions change. It
 * is always set to the first day of a month, and adding or subtracting months keeps it there.
 * Deleting widgets cancels their notifications on an IO coroutine.
 */
package com.example.easycalendar.helpers

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.calendar.helpers.DateFormatter
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.services.EasyWidgetServiceEmpty
import app.calendar.actions.getFontSize
import app.calendar.actions.getPreferences
import app.calendar.actions.openNewEventScreen
import app.calendar.actions.updateEventListWidgets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.widget.cancelNotifications
import app.widget.EventListWidgetUpdate

class EasyEventListWidget : AppWidgetProvider() {
    val newEventAction = "new_event"
    val launchCalAction = "launch_cal"
    val goToTodayAction = "go_to_today"


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Preferences are reloaded before the rebuild, so the update reads current settings.
        context.getPreferences().refresh()
        updateWidgets(context)
    }

    fun updateWidgets(context: Context) {
        context.getFontSize()
        // The value passed to the update as listId is the widget text color from preferences.
        val listId = context.getPreferences().getWidgetTextColor()

        // Returns without updating when the system gives no widget manager.
        val appWidgetManager = AppWidgetManager.getInstance(context) ?: return
        CoroutineScope(Dispatchers.Main).launch {
            with(EventListWidgetUpdate(appWidgetManager, this@EasyEventListWidget, context, listId)) { updateAll() }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Notification cancelling for the removed widget ids runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch { context.cancelNotifications(appWidgetIds) }
    }

    override fun onReceive(context: Context, intent: Intent) {

        // The base class first routes standard widget broadcasts to onUpdate and onDeleted. Those
        // actions match none of the strings below, so they fall through.
        super.onReceive(context, intent)

        when {
            intent.action == newEventAction -> {
                context.openNewEventScreen()
            }
            intent.action == launchCalAction -> {
                Intent(context, EasyMainActivity::class.java).apply {
                    // Opens today's day code in the view stored under "list_widget_view_to_open",
                    // or view 5 when unset.
                    putExtra("day_code", DateFormatter.toDayCode(DateTime()))
                    putExtra(
                        "view_to_open",
                        context.getPreferences().prefs.getInt(
                            "list_widget_view_to_open",
                            5
                        )
                    )
                    // Required because the activity is started from a receiver context, not from
                    // an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
            }
            intent.action == goToTodayAction -> {
                // Resets the shared month to the first day of the current month, for example 17
                // March becomes 1 March.
                currentMonth = DateTime.now().withDayOfMonth(1)
                AppWidgetManager.getInstance(context)?.apply {
                    getAppWidgetIds(ComponentName(context, EasyEventListWidget::class.java)).forEach {
                        val views =
                            RemoteViews(context.packageName, R.layout.widget_event_list)

                        Intent(context, EasyWidgetServiceEmpty::class.java).apply {
                            // Setting data to the intent's own URI form makes it differ under
                            // Intent.filterEquals from a bare intent, so the adapter binding is
                            // not matched to an earlier one.
                            data = Uri.parse(this.toUri(Intent.URI_INTENT_SCHEME))
                            views.setRemoteAdapter(R.id.widget_event_list, this)
                        }

                        // Each widget first gets the empty-service adapter. updateWidgets then
                        // rebuilds all of them for the reset month.
                        updateAppWidget(it, views)
                    }

                    updateWidgets(context)
                }
            }
            intent.action == "REFRESH" -> {
                context.updateEventListWidgets()
            }
            intent.action == "NEXT" -> {
                // Because currentMonth is always a first day, 1 January becomes 1 February, and no
                // end-of-month clamping occurs.
                currentMonth = currentMonth.plusMonths(1)
                context.updateEventListWidgets()
            }
            intent.action == "PREV" -> {
                currentMonth = currentMonth.minusMonths(1)
                context.updateEventListWidgets()
            }
        }
    }

    companion object {
        @JvmField
        var currentMonth = DateTime.now().withDayOfMonth(1)

    }
}
