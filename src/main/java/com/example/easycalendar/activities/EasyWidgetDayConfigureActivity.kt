/*
 * Shows a configuration screen for a day widget, with a live preview built from fixed sample
 * events. onCreate reads the saved widget background colour and splits it into an alpha fraction
 * and an opaque base colour, labelColor. applyColor joins the two into backgroundColor, tints the
 * preview card, picks a contrasting text colour and passes it to applyTextColors. The result is
 * set to cancelled first, so leaving the screen without confirming leaves the widget unconfigured,
 * as Android's widget-configuration flow expects.
 */
package com.example.easycalendar.activities

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import app.calendar.helpers.DateFormatter as AppHelpers
import app.adapters.EventListAdapter
import app.adapters.EventListAdapter2
import app.calendar.actions.SeekBarListener
import app.calendar.actions.getBottomInset
import app.calendar.actions.getPreferences
import app.calendar.callbacks2.CallbackLambda
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import app.calendar.viewutils.ViewUtils
import utils.CursorUtils
import androidx.core.content.ContextCompat as ColorResources
import theme.ThemeColors
import app.ui.DelayedActionActivity
import app.ui.ThemeClickListener2
import app.ui.binding.WidgetDayConfigBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import org.joda.time.DateTime
import kotlin.LazyThreadSafetyMode

class EasyWidgetDayConfigureActivity : DelayedActionActivity() {

    /**
     * Created on first access without locking, so it is meant to be used from the main thread
     * only.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { WidgetDayConfigBinding.inflate(layoutInflater) }
    /**
     * Fraction from 0 to 1, taken from the saved colour's alpha channel and shown on the seek bar
     * as a percentage.
     */
    var alpha = 0f
    /**
     * Opaque base colour; applyColor combines it with alpha, so both must be set before that call.
     */
    var labelColor = 0
    /**
     * Recomputed on every applyColor call and also read as the contrast source for textColor.
     */
    var backgroundColor = 0
    var textColor = 0
    /**
     * Stays INVALID_APPWIDGET_ID if the launching intent does not carry the extra.
     */
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Builds five preview events, two for tomorrow and three for the day after, with timestamps in
     * epoch seconds. For example, event 1 runs from 07:00 to 07:30 tomorrow. Every event uses the
     * theme's primary colour.
     */
    fun createSampleEvents(): ArrayList<Event> {
        val events = ArrayList<Event>(10)
        // Local midnight at the start of tomorrow; each event sets its hour from this base.
        var day = DateTime.now().withTime(0, 0, 0, 0).plusDays(1)
        AppHelpers.formatDayFullName(AppHelpers.dayCodeFromSeconds(day.millis / 1000))

        events.add(
            Event(
                id = 1,
                title = getString(R.string.sample_title_1),
                description = getString(R.string.sample_description_1),
                color = ThemeColors.getPrimaryColor(this),
                startTS = day.withHourOfDay(7).millis / 1000,
                endTS = day.withHourOfDay(7).plusMinutes(30).millis / 1000,
            )
        )

        events.add(
            Event(
                id = 2,
                title = getString(R.string.sample_title_2),
                description = getString(R.string.sample_description_2),
                color = ThemeColors.getPrimaryColor(this),
                startTS = day.withHourOfDay(8).millis / 1000,
                endTS = day.withHourOfDay(8).plusHours(1).millis / 1000,
            )
        )

        // Moves the base to the following midnight, so events 3 to 5 fall on the second day in
        // ascending start order.
        day = day.plusDays(1)
        AppHelpers.formatDayFullName(AppHelpers.dayCodeFromSeconds(day.millis / 1000))
        events.add(
            Event(
                id = 3,
                title = getString(R.string.sample_title_3),
                description = "",
                color = ThemeColors.getPrimaryColor(this),
                startTS = day.withHourOfDay(8).millis / 1000,
                endTS = day.withHourOfDay(8).plusHours(1).millis / 1000,
            )
        )

        events.add(
            Event(
                id = 4,
                title = getString(R.string.sample_title_4),
                description = getString(R.string.sample_description_4),
                color = ThemeColors.getPrimaryColor(this),
                startTS = day.withHourOfDay(13).millis / 1000,
                endTS = day.withHourOfDay(13).plusHours(1).millis / 1000,
            )
        )

        events.add(
            Event(
                id = 5,
                title = getString(R.string.sample_title_5),
                description = "",
                color = ThemeColors.getPrimaryColor(this),
                startTS = day.withHourOfDay(18).millis / 1000,
                endTS = day.withHourOfDay(18).plusMinutes(10).millis / 1000,
            )
        )

        return events
    }

    /**
     * Order matters: backgroundColor is built first, and textColor is derived from it before
     * applyTextColors runs.
     */
    fun applyColor() {
        backgroundColor = CursorUtils.adjustAlpha(alpha, labelColor)
        ViewUtils.applyColorFilter(binding.topCard.background, backgroundColor)
        binding.colorPreview.backgroundTintList = ColorStateList.valueOf(ThemeColors.getPrimaryColor(this))
        textColor = CursorUtils.getContrastColor(backgroundColor)
        applyTextColors()
    }

    /**
     * The safe cast makes this a no-op for the list until an EventListAdapter is attached, which
     * is why onCreate passes textColor to the adapter itself.
     */
    fun applyTextColors() {
        (binding.widgetDayList.adapter as? EventListAdapter)?.updateColumnCount(textColor)
        binding.textPrimary.setTextColor(textColor)
        binding.textSecondary.setTextColor(textColor)
        binding.icon1.setColorFilter(textColor)
        binding.icon2.setColorFilter(textColor)
        binding.icon3.setColorFilter(textColor)
        // This text sits on the primary-coloured swatch, so its contrast is taken against the
        // primary colour and not the widget background.
        binding.colorPreview.setTextColor(CursorUtils.getContrastColor(ThemeColors.getPrimaryColor(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme = false
        super.onCreate(savedInstanceState)
        // Set before any other work, so any exit path that does not set a new result reports
        // cancellation to the widget host.
        setResult(Activity.RESULT_CANCELED)
        setContentView(binding.root)
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        backgroundColor = getPreferences(this).getWidgetBgColor()
        // Example: a saved colour of 0x80FF0000 gives alpha 128/255 ≈ 0.502 and labelColor
        // 0xFFFF0000, because Color.rgb makes the result opaque.
        alpha = Color.alpha(backgroundColor) / 255f
        labelColor = Color.rgb(Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))
        // For alpha 0.502, 50.2 is truncated to 50, and the label reads "50%".
        binding.alphaSeekBar.setProgress((alpha * 100).toInt())
        binding.alphaValueText.text = "${binding.alphaSeekBar.progress}%"
        binding.alphaSeekBar.setOnSeekBarChangeListener(SeekBarListener { CallbackLambda(this, 12)(it) })

        applyColor()
        textColor = CursorUtils.getContrastColor(backgroundColor)
        applyTextColors()

        binding.apply {
            if (ThemeColors.isDarkTheme(this@EasyWidgetDayConfigureActivity)) {
                ViewUtils.applyColorFilter(
                    configBottom.background,
                    ColorResources.getColor(this@EasyWidgetDayConfigureActivity, R.color.dark_widget_top_card_bg)
                )
            } else {
                ViewUtils.applyColorFilter(configBottom.background, ThemeColors.getBackgroundColor(this@EasyWidgetDayConfigureActivity))
            }
            configBottom.setPadding(0, 0, 0, getBottomInset(this@EasyWidgetDayConfigureActivity))
            ThemeColors.applyInsets(this@EasyWidgetDayConfigureActivity, configBottom)

            ViewUtils.applyColorFilter(colorPreview.background, ThemeColors.getPrimaryColor(this@EasyWidgetDayConfigureActivity))
            cardLeft.setCardBackgroundColor(ThemeColors.getPrimaryColor(this@EasyWidgetDayConfigureActivity))
            cardRight.setCardBackgroundColor(ThemeColors.getPrimaryColor(this@EasyWidgetDayConfigureActivity))

            colorPreview.setOnClickListener(ViewClickDispatcher(this@EasyWidgetDayConfigureActivity, 10))

            val colorStateList = ColorStateList.valueOf(ThemeColors.getPrimaryColor(this@EasyWidgetDayConfigureActivity))
            icon3.backgroundTintList = colorStateList
            // Replaces the saved base colour with a fixed grey. The stored RGB therefore affects
            // only the applyColor call above, and the call below combines this grey with the
            // stored alpha.
            this@EasyWidgetDayConfigureActivity.labelColor = getColor(R.color.md_grey_black_dark)
            // The left card starts highlighted and the right one dimmed, matching the grey base
            // set just above.
            ViewUtils.highlightCard(cardLeft)
            ViewUtils.dimCard(cardRight)
            this@EasyWidgetDayConfigureActivity.textColor = resources.getColor(R.color.md_grey_white)
            icon3.setColorFilter(this@EasyWidgetDayConfigureActivity.textColor)

            applyColor()

            // Both buttons share one listener type and are told apart by index 0 or 1. They also
            // receive the binding so they can change the preview.
            buttonFirst.setOnClickListener(ThemeClickListener2(this@EasyWidgetDayConfigureActivity, this, 0))
            buttonSecond.setOnClickListener(ThemeClickListener2(this@EasyWidgetDayConfigureActivity, this, 1))

            val sampleEvents = createSampleEvents()
            val adapter = EventListAdapter2(
                this@EasyWidgetDayConfigureActivity,
                sampleEvents,
                binding.widgetDayList,
                false,
                { },
                { }
            )
            // Set before attaching, because the adapter is not yet reachable through
            // applyTextColors.
            adapter.updateColumnCount(this@EasyWidgetDayConfigureActivity.textColor)
            binding.widgetDayList.adapter = adapter
        }
    }

    /**
     * Rebuilds the preview colours whenever the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        CursorUtils.adjustAlpha(0.75f, ColorResources.getColor(this, R.color.theme_dark_background_color))
        applyColor()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
