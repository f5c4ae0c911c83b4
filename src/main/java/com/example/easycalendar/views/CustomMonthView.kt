package com.example.easycalendar.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.widget.PrefsStore
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.DayMonthly
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.MonthViewEvent
import utils.CursorUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The month grid: a row of week-day names, then the days given to [updateDays] seven to a row
 * (optionally after a week-number column). On the month screen each day lists its events as
 * coloured bars, an event of several days drawn as one bar across them; on the month-day screen
 * (isMonthDayView) a day shows up to three dots in its events' colours instead, and the day the
 * user tapped ([selectedDayClickCoords]) is marked. Today is circled in the theme colour.
 * Taps are handled by [CustomMonthViewWrapper], which lays its day cells over this view.
 */
class CustomMonthView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Column and row of the tapped day on the month-day screen; (-1, -1) while none is. */
    var selectedDayClickCoords = Point(-1, -1)

    /** An event bar: the span of [event] over the grid and the event itself, for its colour. */
    private class Bar(val span: MonthViewEvent, val event: Event)

    private var days: List<DayMonthly> = emptyList()
    private var bars: List<Bar> = emptyList()
    private var isMonthDayView = false
    private var showWeekNumbers = false
    private var highlightWeekends = false
    private var showGrid = true
    private var textColor = Color.BLACK
    private var primaryColor = Color.BLUE
    private val weekendColor = ContextCompat.getColor(context, R.color.red_text)

    private val dayPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = sp(14f)
    }
    private val smallPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = sp(12f)
    }
    private val barTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = sp(10f) }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = dp(1.5f)
    }
    private val gridPaint = Paint()
    private val rect = RectF()
    private val padding = dp(2f)
    private val barHeight = barTextPaint.textSize + 2 * padding

    /**
     * Shows [newDays], the cells of one month from the first day of its first week row, each with
     * its events. [isMonthDayView] picks the month-day screen's look (dots and a marked tap) over
     * the month screen's (event bars). The display settings are read again on each call.
     */
    fun updateDays(newDays: List<DayMonthly>, isMonthDayView: Boolean) {
        days = ArrayList(newDays)
        this.isMonthDayView = isMonthDayView
        val prefsStore = PrefsStore(context)
        showWeekNumbers = showsWeekNumbers(context)
        highlightWeekends = prefsStore.prefs.getBoolean("highlight_weekends", false)
        showGrid = prefsStore.prefs.getBoolean("show_grid", true)
        textColor = prefsStore.getTextColor()
        primaryColor = prefsStore.getPrimaryColor()
        gridPaint.color = CursorUtils.withAlpha(0.25f, textColor)
        bars = groupEvents(days)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (days.isEmpty()) return
        val offset = weekNumberWidth(context, showWeekNumbers).toFloat()
        val letterHeight = letterRowHeight(context).toFloat()
        val rows = rowCount(days.size)
        val dayWidth = (width - offset) / 7f
        val dayHeight = (height - letterHeight) / rows

        if (showGrid && !isMonthDayView) {
            for (row in 0 until rows) {
                val y = letterHeight + row * dayHeight
                canvas.drawLine(offset, y, width.toFloat(), y, gridPaint)
            }
            for (column in 0 until 7) {
                val x = offset + column * dayWidth
                canvas.drawLine(x, letterHeight, x, height.toFloat(), gridPaint)
            }
        }

        // Week-day names, taken from the dates of the first row so they follow its first day.
        for (column in 0 until minOf(7, days.size)) {
            val day = days[column]
            smallPaint.color = if (highlightWeekends && day.isWeekend) weekendColor else textColor
            val name = dateOf(day)?.dayOfWeek?.getDisplayName(TextStyle.SHORT, Locale.getDefault()) ?: ""
            canvas.drawText(name, offset + (column + 0.5f) * dayWidth, baseline(smallPaint, letterHeight / 2), smallPaint)
        }

        val hasSelection = isMonthDayView && selectedDayClickCoords.x != -1
        val radius = dayPaint.textSize * 0.9f
        for ((index, day) in days.withIndex()) {
            val column = index % 7
            val row = index / 7
            val centerX = offset + (column + 0.5f) * dayWidth
            val top = letterHeight + row * dayHeight
            val numberCenterY = top + padding + radius

            if (showWeekNumbers && column == 0) {
                smallPaint.color = primaryColor
                canvas.drawText(day.weekOfYear.toString(), offset / 2, baseline(smallPaint, numberCenterY), smallPaint)
            }

            val selected = hasSelection && selectedDayClickCoords.x == column && selectedDayClickCoords.y == row
            var numberColor = if (highlightWeekends && day.isWeekend) weekendColor else textColor
            if (selected || (day.isToday && !hasSelection)) {
                fillPaint.color = primaryColor
                canvas.drawCircle(centerX, numberCenterY, radius, fillPaint)
                numberColor = CursorUtils.getContrastColor(primaryColor)
            } else if (day.isToday) {
                ringPaint.color = primaryColor
                canvas.drawCircle(centerX, numberCenterY, radius, ringPaint)
            }
            if (!day.isThisMonth) numberColor = CursorUtils.withAlpha(0.5f, numberColor)
            dayPaint.color = numberColor
            canvas.drawText(day.value.toString(), centerX, baseline(dayPaint, numberCenterY), dayPaint)

            if (isMonthDayView) {
                drawDots(canvas, day, centerX, numberCenterY + radius + padding * 3)
            }
        }

        if (!isMonthDayView) {
            // The bars start below the day number's circle.
            drawBars(canvas, offset, letterHeight, padding * 3 + radius * 2, dayWidth, dayHeight)
        }
    }

    /** Up to three dots under the day number, one per distinct event colour. */
    private fun drawDots(canvas: Canvas, day: DayMonthly, centerX: Float, y: Float) {
        val colors = day.dayEvents.map(::colorOf).distinct().take(3)
        val dotRadius = dp(2.5f)
        val step = dotRadius * 3
        var x = centerX - step * (colors.size - 1) / 2
        for (color in colors) {
            fillPaint.color = if (day.isThisMonth) color else CursorUtils.withAlpha(0.5f, color)
            canvas.drawCircle(x, y, dotRadius, fillPaint)
            x += step
        }
    }

    /**
     * Draws the bars longest first, each one split at the ends of week rows. Every day keeps the
     * height already used in its cell, so a bar goes below the bars of all the days it spans; one
     * that would not fit in the cell any more is left out.
     */
    private fun drawBars(canvas: Canvas, offset: Float, letterHeight: Float, barsTop: Float, dayWidth: Float, dayHeight: Float) {
        val used = FloatArray(days.size)
        val rowSpace = dayHeight - barsTop - padding
        for (bar in bars) {
            var start = bar.span.startDayIndex
            val end = start + bar.span.daysCnt - 1
            while (start <= end) {
                val rowEnd = minOf(end, start / 7 * 7 + 6)
                val y = (start..rowEnd).maxOf { used[it] }
                if (y + barHeight <= rowSpace) {
                    val top = letterHeight + (start / 7) * dayHeight + barsTop + y
                    rect.set(
                        offset + (start % 7) * dayWidth + padding, top,
                        offset + (rowEnd % 7 + 1) * dayWidth - padding, top + barHeight - padding
                    )
                    drawBar(canvas, bar, days[start].isThisMonth)
                    for (i in start..rowEnd) used[i] = y + barHeight
                }
                start = rowEnd + 1
            }
        }
    }

    private fun drawBar(canvas: Canvas, bar: Bar, isThisMonth: Boolean) {
        val color = colorOf(bar.event)
        fillPaint.color = if (isThisMonth) color else CursorUtils.withAlpha(0.25f, color)
        canvas.drawRoundRect(rect, padding * 2, padding * 2, fillPaint)
        val textColor = CursorUtils.getContrastColor(color)
        barTextPaint.color = if (isThisMonth) textColor else CursorUtils.withAlpha(0.5f, textColor)
        barTextPaint.isStrikeThruText = bar.event.isTaskCompleted
        val title = TextUtils.ellipsize(bar.span.title, barTextPaint, rect.width() - 2 * padding, TextUtils.TruncateAt.END)
        canvas.drawText(title, 0, title.length, rect.left + padding, baseline(barTextPaint, rect.centerY()), barTextPaint)
    }

    /**
     * One bar per event occurrence (same id and start), starting on the first day listing it and
     * spanning the following days that list it too. Sorted longest first, then all-day before
     * timed, then by start, end, first day and title.
     */
    private fun groupEvents(days: List<DayMonthly>): List<Bar> {
        val bars = ArrayList<Bar>()
        val seen = HashSet<Pair<Long?, Long>>()
        for ((index, day) in days.withIndex()) {
            for (event in day.dayEvents) {
                if (!seen.add(event.id to event.startTS)) continue
                var count = 1
                while (index + count < days.size &&
                    days[index + count].dayEvents.any { it.id == event.id && it.startTS == event.startTS }
                ) count++
                val span = MonthViewEvent(event.title, event.startTS, event.endTS, index, count, event.isAllDay)
                bars.add(Bar(span, event))
            }
        }
        return bars.sortedWith(
            compareBy<Bar>({ -it.span.daysCnt }, { !it.span.isAllDay }, { it.span.startTS }, { it.span.endTS },
                { it.span.startDayIndex }, { it.span.title })
        )
    }

    private fun colorOf(event: Event): Int = if (event.color != 0) event.color else primaryColor

    private fun dateOf(day: DayMonthly): LocalDate? =
        try {
            LocalDate.parse(day.code, DateTimeFormatter.BASIC_ISO_DATE)
        } catch (e: Exception) {
            null
        }

    /** Baseline that centres [paint]'s digits and letters vertically on [centerY]. */
    private fun baseline(paint: Paint, centerY: Float): Float = centerY - (paint.descent() + paint.ascent()) / 2

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    internal companion object {
        /** Height of the week-day names row above the days; the wrapper's day cells start below it. */
        fun letterRowHeight(context: Context): Int =
            (2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)).toInt()

        /** Width of the week-number column left of the days; 0 when week numbers are hidden. */
        fun weekNumberWidth(context: Context, showWeekNumbers: Boolean): Int =
            if (showWeekNumbers) {
                (2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)).toInt()
            } else {
                0
            }

        /** Whether the week-number column is shown (the "week_numbers" setting). */
        fun showsWeekNumbers(context: Context): Boolean = PrefsStore(context).prefs.getBoolean("week_numbers", false)

        /** Week rows needed for [dayCount] days (at least one). */
        fun rowCount(dayCount: Int): Int = maxOf(1, (dayCount + 6) / 7)
    }
}
