/*
 * Rebuilds the view tree of every placed event list widget and hands each one to the
 * AppWidgetManager. For each widget id it paints the header (background, month title, tinted
 * toolbar icons, a composed add button). It loads that widget's stored record off the caller
 * thread to learn its period, then binds the list to EasyWidgetService through an intent. Last, it
 * wires click PendingIntents for navigation, refresh, add, settings and list items. The month
 * shown in the title and sent to the service both come from the shared
 * EasyEventListWidget.currentMonth, so they match.
 */
package app.widget

import app.calendar.helpers.DateFormatter
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.calendar.actions.getDefaultStartTs
import app.calendar.actions.getPreferences
import app.calendar.extensions.getColoredBitmap
import theme.ThemeColors
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.activities.EasyWidgetListConfigureActivity
import com.example.easycalendar.helpers.EasyEventListWidget
import com.example.easycalendar.models.Widget
import com.example.easycalendar.services.EasyWidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Rebuilds the RemoteViews of every placed event list widget; size is the widget text colour that
 * tints each toolbar icon bitmap.
 */
class EventListWidgetUpdate(
    private val appWidgetManager: AppWidgetManager,
    private val widgetProvider: EasyEventListWidget,
    private val appContext: Context,
    private val size: Int
) {
    /**
     * Widgets are handled one after another, each suspending while its record loads. An empty id
     * array builds nothing. As an extension on CoroutineScope, it must be called from inside a
     * coroutine scope so that async has a receiver.
     */
    suspend fun CoroutineScope.updateAll() {

        val provider = ComponentName(appContext, EasyEventListWidget::class.java)
        val allWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(provider)

        for (appWidgetId in allWidgetIds) {
            val views = RemoteViews(appContext.packageName, R.layout.widget_event_list)
            // The background is set by a reflective setInt call on setBackgroundColor. Its colour
            // is re-read from preferences for each widget.
            views.setInt(
                R.id.widget_event_list_holder, "setBackgroundColor", appContext.getPreferences().widgetBgColor
            )
            // This is the same currentMonth value that is later sent to the service as millis, so
            // the title and the list describe one month.
            views.setTextViewText(
                R.id.widget_event_list_date, EasyEventListWidget.currentMonth.toString("MMMM YYYY")
            )
            val resources = appContext.resources
            views.setImageViewBitmap(
                R.id.img_btn_prev,
                resources.getColoredBitmap(R.drawable.ic_chevron_left_vector, size)
            )
            views.setImageViewBitmap(
                R.id.img_btn_next,
                resources.getColoredBitmap(R.drawable.ic_chevron_right_vector, size)
            )
            views.setImageViewBitmap(
                R.id.top_go_to_today,
                resources.getColoredBitmap(R.drawable.widget_calendar, size)
            )

            views.setImageViewBitmap(R.id.img_btn_refresh, resources.getColoredBitmap(R.drawable.refresh, size))
            views.setImageViewBitmap(R.id.img_settings, resources.getColoredBitmap(R.drawable.settings, size))
            // The theme's primary colour fills the circle behind the plus sign on the add button.
            val addButtonPrimaryColor: Int = ThemeColors.getPrimaryColor(appContext)

            // draw circle
            val circlePaint =
                GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(addButtonPrimaryColor) }
            // draw plus
            val wfePlusCol = ContextCompat.getDrawable(appContext, R.drawable.ic_plus_vector)?.constantState?.newDrawable()?.mutate()
                ?.apply {
                    // The drawable is cloned through constantState and mutated first, so tinting
                    // it white does not change other users of the same resource drawable.
                    setTint(
                        ContextCompat.getColor(
                            appContext,
                            R.color.md_grey_white
                        )
                    )
                }
            val layerDrawable = LayerDrawable(arrayOf(circlePaint, wfePlusCol))

            // The bitmap is 20 px larger than the layers' intrinsic size in each direction. For
            // example, a 24x24 plus gives a 44x44 bitmap, and both layers are then stretched over
            // all of it.
            val bitmap = Bitmap.createBitmap(
                layerDrawable.intrinsicWidth + 20,
                layerDrawable.intrinsicHeight + 20,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // A drawable with empty bounds draws nothing, so the bounds must cover the canvas
            // before draw.
            layerDrawable.setBounds(0, 0, canvas.width, canvas.height)
            layerDrawable.draw(canvas)
            views.setImageViewBitmap(R.id.img_btn_add, bitmap)

            // The record is loaded on the IO dispatcher and awaited at once. If no record exists,
            // widget is null and the period extra below is null.
            val widget: Widget? =
                async(kotlinx.coroutines.Dispatchers.IO) { loadWidgetData(appContext, appWidgetId) }.await()

            // intent for service
            val intent = Intent(appContext, EasyWidgetService::class.java)
            intent.putExtra("event_list_period", widget?.period)
            intent.putExtra("SELECTED_MONTH__IN_MILLIS", EasyEventListWidget.currentMonth.millis)
            // Intent equality ignores extras but compares data. Putting the intent's own URI into
            // data makes each period and month combination a distinct intent, so the host does not
            // reuse a list factory bound to other values.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            views.setRemoteAdapter(R.id.widget_event_list, intent)
            /**
             * PREV
             * */
            val prevIntent = Intent(appContext, EasyEventListWidget::class.java)
            // The provider receives this broadcast and reads its action. Requests 66 through 69
            // are separate, fixed request codes.
            prevIntent.action = "PREV"
            views.setOnClickPendingIntent(
                R.id.img_btn_prev,
                PendingIntent.getBroadcast(appContext, 66, prevIntent, PendingIntent.FLAG_IMMUTABLE)
            )
            /**
             * NEXT
             * */
            val nextIntent = Intent(appContext, EasyEventListWidget::class.java)
            nextIntent.action = "NEXT"
            views.setOnClickPendingIntent(
                R.id.img_btn_next,
                PendingIntent.getBroadcast(appContext, 67, nextIntent, PendingIntent.FLAG_IMMUTABLE)
            )
            // Today (back to this month) and the month title (opens the app) go through the provider.
            listOf(R.id.top_go_to_today to widgetProvider.goToTodayAction, R.id.widget_event_list_date to widgetProvider.launchCalAction).forEachIndexed { i, (id, action) ->
                views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(appContext, 68 + i,
                    Intent(appContext, EasyEventListWidget::class.java).setAction(action), PendingIntent.FLAG_IMMUTABLE))
            }
            /**
             * REFRESH
             * */
            val refreshIntent = Intent(appContext, EasyEventListWidget::class.java)
            refreshIntent.action = "REFRESH"
            views.setOnClickPendingIntent(
                R.id.img_btn_refresh,
                PendingIntent.getBroadcast(
                    appContext, 10, refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            )
            /**
             * ADD
             * */
            val addIntent = Intent(appContext, EasyStartActivity::class.java)
            addIntent.action = "shortcut_new_event"
            // The default start time is computed from today's day code on every rebuild.
            // FLAG_UPDATE_CURRENT replaces the extra kept in the existing PendingIntent with this
            // new value.
            addIntent.putExtra(
                "new_event_start_ts",
                appContext.getDefaultStartTs(DateFormatter.todayDayCode(), false)
            )
            // NEW_TASK is required because the activity is started from the widget host rather
            // than from an activity context.
            addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            views.setOnClickPendingIntent(
                R.id.img_btn_add,
                PendingIntent.getActivity(
                    appContext, 11, addIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            )
            /**
             * CONFIG
             * */
            val settingsIntent = Intent(appContext, EasyWidgetListConfigureActivity::class.java)
            settingsIntent.action = "SETTINGS"
            // The request code is appWidgetId. Because PendingIntent identity ignores extras, a
            // shared code combined with FLAG_UPDATE_CURRENT would let the last widget's id
            // overwrite every other widget's settings intent.
            settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            views.setOnClickPendingIntent(
                R.id.img_settings,
                PendingIntent.getActivity(
                    appContext, appWidgetId, settingsIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            )
            // set pendingintent template for list item
            views.setPendingIntentTemplate(
                R.id.widget_event_list, PendingIntent.getActivity(
                    appContext, 0, Intent(appContext, EasyMainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            )
            // The host shows the empty view whenever the remote adapter reports no items.
            views.setEmptyView(R.id.widget_event_list, R.id.widget_event_list_empty)

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
            // updateAppWidget alone can leave cached list rows in place. This call makes the
            // service's factory reload its data for the new month or period.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_event_list)
        }
    }
}
