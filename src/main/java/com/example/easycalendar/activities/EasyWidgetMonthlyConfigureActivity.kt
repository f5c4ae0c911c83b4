package com.example.easycalendar.activities

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import app.calendar.actions.SeekBarListener
import app.calendar.actions.getPreferences
import app.calendar.callbacks2.CallbackLambda
import app.calendar.viewutils.ReminderScheduler
import app.calendar.viewutils.adjustAlpha
import app.dispatch2.TaskDispatcher
import app.ui.DelayedActionActivity
import app.ui.WidgetThemeClickListener
import app.ui.binding.WidgetMonthlyConfigBinding
import app.widget.EventsLoader
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.example.easycalendar.models.DayMonthly
import org.joda.time.DateTime

/**
 * Configures a month widget: background transparency and a dark or light theme over a preview of
 * this month; Save (ViewClickDispatcher 12) stores the widget and answers RESULT_OK with its id.
 */
class EasyWidgetMonthlyConfigureActivity : DelayedActionActivity(), ReminderScheduler {
    var alpha = 0f
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    var backgroundColor = 0
    var baseColor = 0
    var textColor = 0
    var days = ArrayList<DayMonthly>()

    val binding by lazy(LazyThreadSafetyMode.NONE) { WidgetMonthlyConfigBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme = false
        super.onCreate(savedInstanceState)
        // Leaving without saving cancels the widget placement.
        setResult(RESULT_CANCELED)
        setContentView(binding.root)
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        backgroundColor = getPreferences(this).getWidgetBgColor()
        alpha = Color.alpha(backgroundColor) / 255f
        baseColor = Color.rgb(Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))
        textColor = getPreferences(this).getWidgetTextColor()
        binding.configBgSeekbar.progress = (alpha * 100).toInt()
        binding.tvTransparencyValue.text = "${binding.configBgSeekbar.progress}%"
        binding.configBgSeekbar.setOnSeekBarChangeListener(SeekBarListener { CallbackLambda(this, 15)(it) })
        binding.themeDark.setOnClickListener(WidgetThemeClickListener(this, binding.themeViews, 0))
        binding.themeLight.setOnClickListener(WidgetThemeClickListener(this, binding.themeViews, 1))
        binding.btnSave.setOnClickListener(ViewClickDispatcher(this, 12))
        updateColors()
        EventsLoader(this, this).updateMonth(DateTime.now(), true)
    }

    fun updateBackgroundColor() {
        backgroundColor = adjustAlpha(alpha, baseColor)
        binding.monthCalendar.root.setBackgroundColor(backgroundColor)
    }

    /** A theme sets an opaque background; the chosen transparency is kept on top of it. */
    fun updateBackground() {
        baseColor = backgroundColor
        updateBackgroundColor()
    }

    fun updateTextColor() = binding.monthCalendar.monthTitle.setTextColor(textColor)

    fun updatePreview() = refresh()

    fun updateColors() {
        updateBackgroundColor()
        updateTextColor()
        refresh()
    }

    /** Draws the days of the grid, the other months' days faded and days with events underlined. */
    fun refresh() {
        val grid = binding.monthCalendar.monthGrid
        grid.removeAllViews()
        days.forEach { day ->
            grid.addView(TextView(this).apply {
                text = day.value.toString()
                gravity = Gravity.CENTER
                setTextColor(if (day.isThisMonth) textColor else adjustAlpha(0.5f, textColor))
                if (day.dayEvents.isNotEmpty()) paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            }, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)))
        }
    }

    override fun scheduleReminder(context: Context, month: String, days: ArrayList<*>, markDaysWithEvents: Boolean, dateTime: DateTime) {
        runOnUiThread(TaskDispatcher(this, days, month, 6))
    }
}
