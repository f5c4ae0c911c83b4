/*
 * Builds a home-screen widget that shows today's date and the earliest event or task of the day.
 * For each widget id, onUpdate fills a RemoteViews with the date image and the month name,
 * attaches a click intent that opens the start activity, and starts a coroutine that reads today's
 * events on the IO dispatcher and then fills the event row. Both steps share the same RemoteViews
 * object. Only the coroutine sends it to the AppWidgetManager, so the click intent goes out with
 * that update.
 */
package com.example.easycalendar.helpers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import calendar.agenda.planner.app.R

import com.example.easycalendar.activities.EasyStartActivity

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import app.calendar.actions.getEventDao
import app.calendar.actions.getPreferences
import app.calendar.actions.loadBitmapFromAssets

class TodayWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        context.getPreferences().getWidgetText()

        // Each widget id gets its own RemoteViews and its own database read.
        appWidgetIds.forEach { appWidgetId ->

            context.getPreferences().getWidgetText()

            val views = RemoteViews(context.packageName, R.layout.today_widget)

            val calendar = Calendar.getInstance()

            // DAY_OF_MONTH runs from 1 to 31 and picks the matching asset, so the 7th loads
            // date_widget/date_7.webp.
            views.setImageViewBitmap(R.id.img_date, context.loadBitmapFromAssets("date_widget/date_${calendar.get(Calendar.DAY_OF_MONTH)}.webp"))
            views.setTextViewText(R.id.today_widget_day_txt, DateTime().toString("MMMM"))

            // These are today's bounds in epoch seconds. The integer division drops the
            // milliseconds, so the end is 23:59:59.
            var calendar_startTS = DateTime().withTime(0, 0, 0, 0).millis/1000;
            var calendar_endTS = DateTime().withTime(23, 59, 59, 999).millis/1000

            // launch on Dispatchers.Main queues the block instead of running it inline. The click
            // intent below is therefore set on views before the update inside runs.
            CoroutineScope(Dispatchers.Main).launch {
                // The flow emits a single list, so collectIndexed runs once. The query runs on IO
                // through flowOn, and the list is sorted by ascending startTS.
                flow { emit(context.getEventDao().getEventsInRange(calendar_endTS, calendar_startTS).sortedBy { it.startTS }) }.flowOn(Dispatchers.IO).collectIndexed { code, value ->

                    if (value.isEmpty()) {
                        views.setViewVisibility(R.id.event_StrikeIcon, View.GONE)
                        views.setImageViewBitmap(R.id.event_Icon, context.loadBitmapFromAssets("calendar_widget/ic_close.webp"))
                        views.setTextViewText(R.id.event_Name, context.getString(R.string.there_are_no_events_today))
                        views.setViewVisibility(R.id.event_Time, View.GONE)
                    } else {
                        views.setViewVisibility(R.id.event_StrikeIcon, View.VISIBLE)
                        // Only the earliest-starting item is shown, and the rest of the list is
                        // ignored.
                        val event = value[0]

                        views.setImageViewBitmap(R.id.event_Icon, context.loadBitmapFromAssets("calendar_widget/ic_tick.webp"))
                        views.setTextViewText(R.id.event_Name, event.title)
                        views.setViewVisibility(R.id.event_Time, View.VISIBLE)
                        // A flagged (important) item uses the strike-line image; others use the
                        // plain strike image.
                        if (event.taskFlag > 0) {
                            views.setImageViewBitmap(R.id.event_StrikeIcon, context.loadBitmapFromAssets("calendar_widget/ic_strike_line.webp"))
                        } else{
                            views.setImageViewBitmap(R.id.event_StrikeIcon, context.loadBitmapFromAssets("calendar_widget/ic_strike.webp"))
                        }

                        val event_time = if (event.isAllDay) {
                            "All Day"
                        } else {
                            // startTS and endTS are in seconds and are scaled to milliseconds for
                            // DateTime. For example, a start at 9:30 and an end at 10:15 local
                            // time show "09:30 - 10:15".
                            DateTime((event.startTS * 1000).toLong()).toString("HH:mm") + " - " + DateTime((event.endTS * 1000).toLong()).toString("HH:mm")
                        }

                        views.setTextViewText(R.id.event_Time, event_time)
                    }

                    // Runs on the flow's one emission, today's items as the events table holds
                    // them now.
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }

            // OPEN NEW TASK IN ACTIVITY
            run {
                val intent = Intent(context, EasyStartActivity::class.java)
                intent.action = "OPEN_TODAY_EVENT_NEW_TASK"
                // FLAG_UPDATE_CURRENT makes a repeat call with the same request code replace the
                // extras of the existing PendingIntent.
                views.setOnClickPendingIntent(
                    R.id.today_widget_holder,
                    PendingIntent.getActivity(
                        context,
                        6001,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
        }

        }
    }

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }
}
