/*
 * Lets the user style the event-list home-screen widget before it is placed, and previews the
 * choices on a card filled with sample events. onCreate reads the stored widget colours and splits
 * the background into alpha and baseColor. It then sets up the transparency seek bar, the click
 * listeners and a preview list built by createSampleEvents. alpha, baseColor, backgroundColor and
 * textColor are shared state: updateBackgroundColor and updateTextColors repaint the preview from
 * them, and saveWidget stores backgroundColor and textColor. saveWidget then records the widget
 * id, asks the provider to redraw, answers RESULT_OK, may request pinning, and finishes.
 */
package com.example.easycalendar.activities

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle

import app.calendar.helpers.DateFormatter as AppHelpers

import app.adapters.EventListAdapter2
import app.adapters.SelectableAdapter2

import calendar.agenda.planner.app.R

import com.example.easycalendar.helpers.EasyEventListWidget
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.Widget

import databinding.WidgetListConfigureBinding

import app.calendar.actions.SeekBarListener
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getBottomInset
import app.calendar.actions.getPreferences
import app.calendar.actions.getAlarmDao
import app.calendar.callbacks2.CallbackLambda

import java.util.ArrayList

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import androidx.core.content.ContextCompat as ColorResources

import theme.ThemeColors

import app.ui.DelayedActionActivity
import app.ui.ThemeClickListener3
import app.ui.WidgetConfigClickListener

import app.calendar.viewutils.adjustAlpha
import app.calendar.viewutils.getContrastColor

import app.calendar.viewutils.applyBottomCardShape
import app.calendar.viewutils.applyTopCardShape
import app.calendar.viewutils.color

class EasyWidgetListConfigureActivity : DelayedActionActivity() {
    /**
     * Background opacity as a fraction from 0 to 1; the seek bar shows it as a percentage.
     */
    var alpha = 0f
    /**
     * Id of the widget being configured; it stays UNSET_VALUE, which is 0 (the platform's invalid
     * id), when the launching intent carries none.
     */
    var appWidgetId = UNSET_VALUE

    /**
     * Preview background, recomputed by updateBackgroundColor from alpha and baseColor and written
     * to preferences by saveWidget.
     */
    var backgroundColor = 0
    /**
     * Opaque RGB part of the background, combined with alpha to give backgroundColor.
     */
    var baseColor = 0
    var textColor = 0


    /**
     * Inflated on first access; NONE skips locking, so the binding must only be touched from the
     * main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { WidgetListConfigureBinding.inflate(layoutInflater) }
    companion object {
        private const val UNSET_VALUE = AppWidgetManager.INVALID_APPWIDGET_ID
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme = false
        super.onCreate(savedInstanceState)
        // Answering cancelled first means that leaving the screen tells the widget host not to add
        // the widget; saveWidget replaces this with RESULT_OK.
        setResult(RESULT_CANCELED)
        setContentView(binding.root)

        backgroundColor = getPreferences(this).getWidgetBgColor()

        // Splits the stored colour: for 0x80FFFFFF, alpha = 128 / 255 ≈ 0.502 and baseColor =
        // 0xFFFFFFFF.
        alpha = Color.alpha(backgroundColor) / 255.toFloat()
        baseColor = Color.rgb(Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))


        val configureWidgetBgTransparencySeekbar = binding.configBgSeekbar
        // Progress is alpha as a truncated percentage, so 0.502 becomes 50 and the label reads
        // 50%.
        configureWidgetBgTransparencySeekbar.progress = (alpha * 100).toInt()
        binding.configBgPercentText.text = "${configureWidgetBgTransparencySeekbar.progress}%"
        configureWidgetBgTransparencySeekbar.setOnSeekBarChangeListener(SeekBarListener { CallbackLambda(this, 13)(it) })

        updateBackgroundColor()
        textColor = getPreferences(this).getWidgetTextColor()

        // The theme's primary colour is used only when the stored text colour still equals the
        // default and the auto-theme flag is on (true when the key is absent); every other case
        // takes the text_color resource.
        if (textColor == resources.getColor(R.color.default_widget_text_color) && getPreferences(this).prefs.getBoolean("is_using_auto_theme", true)) {
            textColor = ThemeColors.getPrimaryColor(this)
        } else {
            textColor = resources.getColor(R.color.text_color)
        }

        intent.extras?.apply {
            getBoolean("is_customizing_colors")
        }

        // Missing extras and a missing key both give 0, because Bundle.getInt defaults to 0 and
        // INVALID_APPWIDGET_ID is 0.
        appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        binding.apply {


            // The bottom panel uses a fixed dark card colour in dark theme and the theme
            // background otherwise.
            if (ThemeColors.isDarkTheme(this@EasyWidgetListConfigureActivity)) {
                configBottom.background.color(
                    ColorResources.getColor(this@EasyWidgetListConfigureActivity, R.color.dark_widget_top_card_bg),
                )
            } else {
                configBottom.background.color(ThemeColors.getBackgroundColor(this@EasyWidgetListConfigureActivity))
            }


            // Bottom padding equals the inset returned by getBottomInset, which keeps the panel's
            // content above that inset.
            configBottom.setPadding(0, 0, 0, getBottomInset(this@EasyWidgetListConfigureActivity))
            ThemeColors.styleBottomBar(this@EasyWidgetListConfigureActivity, configBottom)
            listWidgetCardOne.setCardBackgroundColor(ThemeColors.getPrimaryColor(this@EasyWidgetListConfigureActivity))
            listWidgetCardTwo.setCardBackgroundColor(ThemeColors.getPrimaryColor(this@EasyWidgetListConfigureActivity))

            configureEventList.setOnClickListener(WidgetConfigClickListener(this@EasyWidgetListConfigureActivity, 0))
            listWidgetAddConfigureEvent.backgroundTintList = ColorStateList.valueOf(ThemeColors.getPrimaryColor(this@EasyWidgetListConfigureActivity))
            // From here on the preview uses a fixed base colour but keeps the alpha read from
            // preferences; the updateBackgroundColor call below applies both.
            baseColor = getColor(R.color.md_grey_black_dark)

            listWidgetCardOne.applyTopCardShape()
            listWidgetCardTwo.applyBottomCardShape()

            // Text colour comes from the md_grey_white resource here and replaces the value chosen
            // earlier in onCreate; saveWidget stores this value.
            textColor = resources.getColor(R.color.md_grey_white)
            updateBackgroundColor()
            listWidgetBackgroundConfigureText.setTextColor(textColor)
            listWidgetLocationImg.setColorFilter(textColor)
            listWidgetSortingIcon.setColorFilter(textColor)
            listWidgetAddConfigureEvent.setColorFilter(textColor)
            listAddIconWidgetConfigureEvent.setColorFilter(textColor)
            addListWidgetBackgroundConfigureImg.setColorFilter(textColor)


            // The preview shows the five fixed sample events, and the two empty lambdas given to
            // the adapter do nothing.
            val events = createSampleEvents()
            val adapter = EventListAdapter2(
                this@EasyWidgetListConfigureActivity,
                events,
                widgetEventList,
                true,
                { },
                { }
            )


            adapter.updateColumnCount(textColor)
            widgetEventList.adapter = adapter


            configChangeBgColorMaterialCardWidget.setOnClickListener(ThemeClickListener3(this@EasyWidgetListConfigureActivity, binding, 0))
            configChangeTextColorMaterialCardWidget.setOnClickListener(ThemeClickListener3(this@EasyWidgetListConfigureActivity, binding, 1))
            // Replaces the listener set on this view above
            configureEventList.setOnClickListener(WidgetConfigClickListener(this@EasyWidgetListConfigureActivity, 1))
        }


    }


    /**
     * Steps run in this order: store the widget row, save the colours, broadcast an update, reset
     * the span preference, set RESULT_OK, request pinning where supported, then finish.
     */
    fun saveWidget() {


        val savedWidgetInfo = Widget(null, appWidgetId, 0)
        // launch returns at once on a fresh scope, so nothing below waits for the insert to
        // complete.
        CoroutineScope(Dispatchers.IO).launch {
            getAlarmDao().insertOrUpdate(savedWidgetInfo)
        }

        getPreferences(this).apply {
            setEventListWidgetBgColor(backgroundColor)
            setEventListWidgetTextColor(textColor)
        }

        // Explicit broadcast to EasyEventListWidget carrying only this widget's id, so the
        // provider redraws it with the colours just saved.
        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, EasyEventListWidget::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            sendBroadcast(this)
        }


        // Writes 0 to last_used_event_span; apply() saves in the background.
        getPreferences(this).prefs.edit().putInt("last_used_event_span", 0).apply()

        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // The result carries the same widget id the host passed in.
        setResult(RESULT_OK, resultValue)

        // Get the AppWidgetManager instance
        val appWidgetManager: AppWidgetManager = getSystemService(AppWidgetManager::class.java)

        // Specify the AppWidgetProvider
        val myProvider = ComponentName(this, EasyEventListWidget::class.java)

        // Extra information passed along with the pin request
        val successCallback = Bundle().apply {
            putString("widOne", "widOne")
        }

        // Pinning is tried only where the launcher supports it (Android 8.0 and later); otherwise
        // the activity just finishes.
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            // Create the PendingIntent
            val pinnedWidgetCallbackIntent = Intent(this, EasyEventListWidget::class.java)
            // Request code 11 with an explicit intent to the provider; FLAG_IMMUTABLE stops the
            // receiver from altering it, and the system sends it when the pin succeeds.
            val successCallbackPending = PendingIntent.getBroadcast(
                this@EasyWidgetListConfigureActivity,
                11,
                pinnedWidgetCallbackIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

            // Request the pin widget
            appWidgetManager.requestPinAppWidget(myProvider, successCallback, successCallbackPending)

            // Log a custom event
            getAgendaHelper(this@EasyWidgetListConfigureActivity).logEvent("app_widget_created", "EasyWidgetListConfigureActivity")
        }
        // Both paths reach this point, so the screen closes after the result is set.
        finish()

    }

    /**
     * backgroundColor is rebuilt from alpha and baseColor, so both must be current before this is
     * called; the save button is also re-tinted with the primary colour.
     */
    fun updateBackgroundColor() {
        backgroundColor = adjustAlpha(alpha, baseColor)
        binding.apply {
            listWidgetTopMargin.background.color(backgroundColor)
            configureEventList.backgroundTintList =
                ColorStateList.valueOf(ThemeColors.getPrimaryColor(this@EasyWidgetListConfigureActivity))
        }
    }

    /**
     * Repaints every preview element that shows textColor; the safe cast skips the adapter when
     * none of type SelectableAdapter2 is attached. The button label takes the contrast colour of
     * the primary colour instead.
     */
    fun updateTextColors() {
        (binding.widgetEventList.adapter as? SelectableAdapter2)?.updateColumnCount(textColor)

        binding.apply {
            listWidgetBackgroundConfigureText.setTextColor(textColor)
            listWidgetLocationImg.setColorFilter(textColor)
            listWidgetSortingIcon.setColorFilter(textColor)
            listAddIconWidgetConfigureEvent.setColorFilter(textColor)
            addListWidgetBackgroundConfigureImg.setColorFilter(textColor)
            listWidgetAddConfigureEvent.setColorFilter(textColor)
            configureEventList.setTextColor(getContrastColor(ThemeColors.getPrimaryColor(this@EasyWidgetListConfigureActivity)))
        }

    }

    /**
     * Builds five events with ids 1 to 5 and timestamps in epoch seconds in the default time zone;
     * two fall tomorrow and three the day after.
     */
    fun createSampleEvents(): ArrayList<Event> {
        val events = ArrayList<Event>(10)

        // Midnight at the start of tomorrow; each sample time sets only the hour on this day or
        // the next.
        val currentDate = DateTime.now().withTime(0, 0, 0, 0).plusDays(1)
        val dayText = AppHelpers.formatDayFullName(AppHelpers.dayCodeFromSeconds(currentDate.millis / 1000))
        // Sample events for tomorrow
        var startTS = currentDate.withHourOfDay(7).millis / 1000
        // The first event runs 07:00–07:30, so endTS − startTS = 1800 seconds; the second, below,
        // runs 08:00–09:00 (3600 seconds).
        var endTS = currentDate.withHourOfDay(7).plusMinutes(30).millis / 1000
       events.add(
            Event(
                1,
                startTS,
                endTS,
                getString(R.string.sample_title_1),
                description = getString(R.string.sample_description_1),
                color = ThemeColors.getPrimaryColor(this)
            )
        )
        startTS = currentDate.withHourOfDay(8).millis / 1000
        endTS = currentDate.withHourOfDay(8).plusHours(1).millis / 1000
        events.add(
            Event(
                2,
                startTS,
                endTS,
                getString(R.string.sample_title_2),
                description = getString(R.string.sample_description_2),
                color = ThemeColors.getPrimaryColor(this)
            )
        )
        // The day after tomorrow holds events at 08:00–09:00, 13:00–14:00 and 18:00–18:10, lasting
        // 3600, 3600 and 600 seconds.
        val nextDate = currentDate.plusDays(1)
        val nextDayText = AppHelpers.formatDayFullName(AppHelpers.dayCodeFromSeconds(nextDate.millis / 1000))
        startTS = nextDate.withHourOfDay(8).millis / 1000
        endTS = nextDate.withHourOfDay(8).plusHours(1).millis / 1000
        events.add(
            Event(
                3,
                startTS,
                endTS,
                getString(R.string.sample_title_3),
                description = "",
                color = ThemeColors.getPrimaryColor(this)
            )
        )
        startTS = nextDate.withHourOfDay(13).millis / 1000
        endTS = nextDate.withHourOfDay(13).plusHours(1).millis / 1000
        events.add(
            Event(
                4,
                startTS,
                endTS,
                getString(R.string.sample_title_4),
                description =getString(R.string.sample_description_4)  ,
                color = ThemeColors.getPrimaryColor(this)
            )
        )
        startTS = nextDate.withHourOfDay(18).millis / 1000
        endTS = nextDate.withHourOfDay(18).plusMinutes(10).millis / 1000
        events.add(
            Event(
                5,
                startTS,
                endTS,
                getString(R.string.sample_title_5),
                description = "",
                color = ThemeColors.getPrimaryColor(this)
            )
        )




        return events
    }

}
