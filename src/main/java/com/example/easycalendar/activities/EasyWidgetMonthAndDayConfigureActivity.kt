/*
 * Lets the user style the month-and-day widget and previews today's day number and weekday name
 * above a list of sample events. onCreate reads the stored widget colours, splits the background
 * into alpha and baseColor for the transparency seek bar, and paints the preview through
 * updateBackgroundColor. It also starts an EventsLoader for the current month with this activity
 * as its ReminderScheduler, so the loaded days come back through scheduleReminder into events. The
 * save button and two colour swatches get listeners, and the sample list is attached last.
 */
package com.example.easycalendar.activities

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle

import app.calendar.helpers.DateFormatter as AppHelpers

import app.adapters.EventListAdapter2
import app.adapters.SelectableAdapter2

import calendar.agenda.planner.app.R

import com.example.easycalendar.models.Event

import app.widget.AppUtils
import app.widget.EventsLoader
import com.example.easycalendar.models.DayMonthly
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import app.ui.binding.WidgetThemeBinding
import app.calendar.callbacks2.CallbackLambda

import databinding.WidgetMonthAndDayConfigureBinding

import app.calendar.actions.SeekBarListener
import app.calendar.actions.getPreferences

import java.util.ArrayList

import kotlin.LazyThreadSafetyMode

import org.joda.time.DateTime

import theme.ThemeColors

import app.ui.DelayedActionActivity
import app.ui.ThemeSwatchClickListener

import app.calendar.viewutils.adjustAlpha
import app.calendar.viewutils.getContrastColor

import app.calendar.viewutils.ReminderScheduler
import app.calendar.viewutils.color

class EasyWidgetMonthAndDayConfigureActivity : DelayedActionActivity(), ReminderScheduler {
    /**
     * Background opacity from 0 to 1, shown on the seek bar as a percentage.
     */
    var alpha = 0f
    /**
     * Id of the widget being configured; UNSET_VALUE is the platform's invalid id, 0.
     */
    var appWidgetId = UNSET_VALUE

    var backgroundColor = 0
    var baseColor = 0
    var textColor = 0



    /**
     * Days delivered through scheduleReminder; null until the loader first reports.
     */
    var events: ArrayList<DayMonthly>? = null

    /**
     * Inflated on first use without locking, so only the main thread may touch it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { WidgetMonthAndDayConfigureBinding.inflate(layoutInflater) }
    val monthDayHelper by lazy { EventsLoader(this, this) }

    companion object {
        const val UNSET_VALUE = AppWidgetManager.INVALID_APPWIDGET_ID
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme = false
        super.onCreate(savedInstanceState)
        // Until the save button sets RESULT_OK, leaving the screen tells the host to drop the
        // widget.
        setResult(RESULT_CANCELED)
        setContentView(binding.root)


        backgroundColor = getPreferences(this).getWidgetBgColor()
        // For a stored 0x40000000, alpha = 64 / 255 ≈ 0.251 and baseColor = 0xFF000000; the seek
        // bar then shows 25.
        alpha = Color.alpha(backgroundColor) / 255.toFloat()
        baseColor = Color.rgb(Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))
        val configureWidgetBgTransparencySeekbar = binding.configBgSeekbar
        configureWidgetBgTransparencySeekbar.progress = (alpha * 100).toInt()
        configureWidgetBgTransparencySeekbar.setOnSeekBarChangeListener(SeekBarListener { CallbackLambda(this, 14)(it) })

        updateBackgroundColor()

        textColor = getPreferences(this).getWidgetTextColor()
        (binding.widgetDayAndMonthlyRecycler.adapter as? SelectableAdapter2)?.updateColumnCount(textColor)
        // The save button label takes the contrast colour of the primary colour, so it stays
        // readable on that background.
        binding.configureEventList.setTextColor(getContrastColor(ThemeColors.getPrimaryColor(this)))

        // This uses a new loader instead of monthDayHelper. It starts at day 1 of the current
        // month and keeps the current time of day. This activity is passed as the
        // ReminderScheduler whose scheduleReminder stores the days.
        EventsLoader(this, this).updateMonth(DateTime().withDayOfMonth(1), false)



        intent.extras?.apply {
            getBoolean("is_customizing_colors")
        }

        // Missing extras and a missing key both give 0, which equals INVALID_APPWIDGET_ID.
        appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID


        binding.apply {


            configureEventList.setBackgroundColor(ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity))
            dayConfigureWidgetCard.setCardBackgroundColor(ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity))
            dayConfigureWidgetCardTwo.setCardBackgroundColor(ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity))


            // Saves the widget and answers RESULT_OK with its id (ViewClickDispatcher 11).
            configureEventList.setOnClickListener(ViewClickDispatcher(this@EasyWidgetMonthAndDayConfigureActivity, 11))
            addConfigureEvent.backgroundTintList = ColorStateList.valueOf(ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity))





                // Both labels show the current moment: pattern "d" gives the unpadded day of month
                // (5, not 05), and "EEEE" gives the full weekday name in the default locale.
                val currentTime = AppUtils.getCurrentTimeSeconds()
            val date = AppHelpers.dateTimeFromSeconds(currentTime)
            val currentDate: String = date.toString("d")
            val weekDay = DateTime.now().toString("EEEE")
            dayNumberWidgetConfigure.text = currentDate.toString()
            dayNumberWidgetConfigure.setTextColor(textColor)
            monthAndWeekTextWidgetConfigure.text = weekDay
            monthAndWeekTextWidgetConfigure.setTextColor(textColor)






            // Each swatch listener gets its own WidgetThemeBinding over the same root view; the
            // background card passes 0 and the text card passes 1.
            configureChangeBgColorMaterialCardWidgetCalendarDay.setOnClickListener(ThemeSwatchClickListener(this@EasyWidgetMonthAndDayConfigureActivity, WidgetThemeBinding.bind(binding.root), 0))
            configChangeTextColorMaterialCardWidgetCalendarDay.setOnClickListener(ThemeSwatchClickListener(this@EasyWidgetMonthAndDayConfigureActivity, WidgetThemeBinding.bind(binding.root), 1))



            // Five fixed samples in epoch seconds: tomorrow 07:00–07:30 and 08:00–09:00, then the
            // day after 08:00–09:00, 13:00–14:00 and 18:00–18:10.
            val sampleEvents = ArrayList<Event>(10)

            // Midnight starting tomorrow in the default zone; each event sets only the hour on
            // this day or the next.
            val currentDayDate = DateTime.now().withTime(0, 0, 0, 0).plusDays(1)
            val dayText = AppHelpers.formatDayFullName(AppHelpers.dayCodeFromSeconds(currentDayDate.millis / 1000))
            var startTS = currentDayDate.withHourOfDay(7).millis / 1000
            var endTS = currentDayDate.withHourOfDay(7).plusMinutes(30).millis / 1000
            sampleEvents.add(
                Event(
                    1,
                    startTS,
                    endTS,
                    getString(R.string.sample_title_1),
                    description = getString(R.string.sample_description_1),
                    color = ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity)
                )
            )
            startTS = currentDayDate.withHourOfDay(8).millis / 1000
            endTS = currentDayDate.withHourOfDay(8).plusHours(1).millis / 1000
            sampleEvents.add(
                Event(
                    2,
                    startTS,
                    endTS,
                    getString(R.string.sample_title_2),
                    description = getString(R.string.sample_description_2),
                    color = ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity)
                )
            )
            val nextDayDate = currentDayDate.plusDays(1)
            val nextDayText = AppHelpers.formatDayFullName(AppHelpers.dayCodeFromSeconds(nextDayDate.millis / 1000))

            startTS = nextDayDate.withHourOfDay(8).millis / 1000
            endTS = nextDayDate.withHourOfDay(8).plusHours(1).millis / 1000
            sampleEvents.add(
                Event(
                    3,
                    startTS,
                    endTS,
                    getString(R.string.sample_title_3),
                    description = "",
                    color = ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity)
                )
            )
            startTS = nextDayDate.withHourOfDay(13).millis / 1000
            endTS = nextDayDate.withHourOfDay(13).plusHours(1).millis / 1000
            sampleEvents.add(
                Event(
                    4,
                    startTS,
                    endTS,
                    getString(R.string.sample_title_4),
                    description =getString(R.string.sample_description_4)  ,
                    color = ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity)
                )
            )
            startTS = nextDayDate.withHourOfDay(18).millis / 1000
            endTS = nextDayDate.withHourOfDay(18).plusMinutes(10).millis / 1000
            sampleEvents.add(
                Event(
                    5,
                    startTS,
                    endTS,
                    getString(R.string.sample_title_5),
                    description = "",
                    color = ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity)
                )
            )


            // The two empty lambdas make the adapter's callbacks do nothing in this preview.
            val adapter = EventListAdapter2(
                this@EasyWidgetMonthAndDayConfigureActivity,
                sampleEvents,
                widgetDayAndMonthlyRecycler,
                false,
                { },
                { }
            )

           adapter.updateColumnCount(textColor)
            widgetDayAndMonthlyRecycler.adapter = adapter



        }

    }

    /**
     * backgroundColor is rebuilt from alpha and baseColor, so both must be set first; the preview
     * container gets the result, and the save button is re-tinted with the primary colour.
     */
    fun updateBackgroundColor() {
        backgroundColor = adjustAlpha(alpha, baseColor)
        binding.apply {
            sampleDayAndDayList.background.color(backgroundColor)
            configureEventList.backgroundTintList =
                ColorStateList.valueOf(ThemeColors.getPrimaryColor(this@EasyWidgetMonthAndDayConfigureActivity))
        }
    }


    /**
     * Only the days are kept, and context, the month name, showNoti and dateTime are ignored. The
     * field is assigned on the UI thread even when the caller runs on another thread.
     */
    @Suppress("UNCHECKED_CAST")
    override fun scheduleReminder(context: Context, activity: String, events: ArrayList<*>, showNoti: Boolean, dateTime: DateTime) {
        // runOnUiThread runs the block at once on the main thread and posts it from any other
        // thread, so from another thread events may still hold the old list right after this
        // returns. The cast is unchecked: element types are not verified here, and a wrong element
        // fails only when it is read as DayMonthly.
        runOnUiThread {
            this.events = events as ArrayList<DayMonthly>
        }
    }

}
