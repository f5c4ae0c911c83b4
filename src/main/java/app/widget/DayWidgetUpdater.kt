/*
 * Rebuilds one day-view home screen widget and pushes the result to AppWidgetManager. It first
 * loads the widget's stored settings on the IO dispatcher. It then fills RemoteViews with the date
 * text, a painted add button, the event list adapter, click targets and contrast-adjusted colors.
 * Every color follows the widgetBgColor preference. The list contents come from
 * EasyDayWidgetService, which receives the period and selected date as intent extras.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.calendar.helpers.DateFormatter
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.activities.EasyWidgetDayConfigureActivity
import com.example.easycalendar.helpers.DayViewWidget
import com.example.easycalendar.models.Widget
import com.example.easycalendar.services.EasyDayWidgetService
import app.calendar.actions.getDefaultStartTs
import app.calendar.actions.getPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.joda.time.DateTime
import theme.ThemeColors
import utils.CursorUtils

class DayWidgetUpdater(val scope: CoroutineScope, val context: Context, val appWidgetId: Int, val appWidgetManager: AppWidgetManager) {
    suspend fun update() {
        // The load runs on IO and is awaited. The result is cast to Widget?, so a missing row
        // leaves period null in the service intent.
        val data = scope.async(Dispatchers.IO, block = LoadEventLambda(context, appWidgetId)).await() as Widget?
        val views = RemoteViews(context.packageName, R.layout.day_view_widget)

        views.setInt(R.id.day_widget_root, "setBackgroundColor", context.getPreferences().widgetBgColor)
        val t = DateTime.now()


        // The large number is the day of the month. The second line joins the abbreviated month
        // with the weekday, for example "Mar, Tue".
        val widget__day_date_val = DateFormatter.dateTimeFromSeconds(AppUtils.getCurrentTimeSeconds())
        var day_text = widget__day_date_val.toString("d")
        views.setTextViewText(R.id.widget_day_date, day_text)
        day_text = DateFormatter.dateTimeFromSeconds(AppUtils.getCurrentTimeSeconds()).toString("MMM") + ", " + t.toString("EEE")
        views.setTextViewText(R.id.widget_day_day, day_text)
        val themeColor: Int = ThemeColors.getPrimaryColor(context)
        val ovalGradientDrawable = GradientDrawable()
        ovalGradientDrawable.setShape(GradientDrawable.OVAL)
        ovalGradientDrawable.setColor(themeColor)
        val plusdraw = ContextCompat.getDrawable(context, R.drawable.ic_plus_vector);
        var tempImage: Bitmap? = null


        // The plus icon is copied and mutated before tinting, so the tint does not reach other
        // users of that drawable. It sits above the oval, which is filled with the theme's primary
        // color.
        var layerDrawable = LayerDrawable(arrayOf<Drawable?>(ovalGradientDrawable, plusdraw?.constantState?.newDrawable()?.mutate()?.apply { setTint(ContextCompat.getColor(context, R.color.md_grey_white)) }))
        // extra room around the add button icon
        tempImage = Bitmap.createBitmap(layerDrawable.intrinsicWidth + 20, layerDrawable.intrinsicHeight + 20, Bitmap.Config.ARGB_8888)
        val tempCanvas = Canvas(tempImage)
        // Both layers are stretched over the whole bitmap, so the 20 extra pixels enlarge the
        // drawn button. For example, a 24-pixel icon is drawn at 44 pixels.
        layerDrawable.setBounds(0, 0, tempCanvas.width, tempCanvas.height)
        layerDrawable.draw(tempCanvas)
        views.setImageViewBitmap(R.id.img_btn_add, tempImage)


        val svcIntent = Intent(context, EasyDayWidgetService::class.java)
        svcIntent.putExtra("event_list_period",data?.period)
        svcIntent.putExtra("SELECTED_DATE", t.millis)
        // Putting the intent's own URI into its data keeps intents with different extras from
        // counting as equal. Otherwise the system could reuse a cached adapter or PendingIntent.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)))
        views.setRemoteAdapter(R.id.widget_day_list, svcIntent)

        // This is the template for list item clicks. Items supply fill-in intents that are merged
        // into it, which needs FLAG_MUTABLE.
        val clickIntent = PendingIntent.getActivity(context, 0, Intent(context, EasyStartActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        views.setPendingIntentTemplate(R.id.widget_day_list, clickIntent)
        val refreshIntent = Intent(context, DayViewWidget::class.java)
        refreshIntent.action = "REFRESH"
        // Request codes 0, 4, 1 and 2 keep the four PendingIntents apart. Under
        // FLAG_UPDATE_CURRENT, a shared code with an equal intent would overwrite one of them.
        views.setOnClickPendingIntent(R.id.img_btn_refresh, PendingIntent.getBroadcast(context, 4, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

        //Refresh
        views.setInt(R.id.img_btn_refresh, "setColorFilter", CursorUtils.getContrastColor(context.getPreferences().widgetBgColor))

        //Settings
        views.setInt(R.id.img_settings, "setColorFilter", CursorUtils.getContrastColor(context.getPreferences().widgetBgColor))

        //Text Colors
        views.setTextColor(R.id.widget_event_list_empty, CursorUtils.getContrastColor(context.getPreferences().widgetBgColor))
        views.setTextColor(R.id.widget_day_day, CursorUtils.getContrastColor(context.getPreferences().widgetBgColor))
        views.setTextColor(R.id.widget_day_date, CursorUtils.getContrastColor(context.getPreferences().widgetBgColor))
        val newEventIntent = Intent(context, EasyStartActivity::class.java)
        newEventIntent.action = "shortcut_new_event"
        // The new-event shortcut opens with a start time derived from today's day code.
        val newEventDayCode = context.getDefaultStartTs(DateFormatter.todayDayCode(), false)
        newEventIntent.putExtra("new_event_start_ts", newEventDayCode)
        newEventIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        views.setOnClickPendingIntent(R.id.img_btn_add, PendingIntent.getActivity(context, 1, newEventIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

        val settingsIntent = Intent(context, EasyWidgetDayConfigureActivity::class.java)
        settingsIntent.action = "SETTINGS"
        settingsIntent.putExtra("appWidgetId", appWidgetId)
        // The data URI carries this widget id, so each widget gets its own settings PendingIntent
        // even though request code 2 is shared.
        settingsIntent.setData(Uri.parse(settingsIntent.toUri(Intent.URI_INTENT_SCHEME)))
        views.setOnClickPendingIntent(R.id.img_settings, PendingIntent.getActivity(context, 2, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

        views.setEmptyView(R.id.widget_day_list, R.id.widget_event_list_empty)

        // The views are pushed first. The notify call then makes the list adapter reload its data.
        appWidgetManager.updateAppWidget(appWidgetId, views)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_day_list)
    }
}
