package com.example.easycalendar.views

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.example.easycalendar.models.DayMonthly

/**
 * Holds a [CustomMonthView] and lays one transparent, clickable cell over each of its days. A
 * tapped cell hands its day to the callback given to [updateDays]; on the month-day screen it
 * also marks that day in the month view. The cells are laid out again whenever the size changes.
 */
class CustomMonthViewWrapper : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The wrapper's month view, reachable as [monthView] or [view]. */
    class Binding(val monthView: CustomMonthView) {
        val view: CustomMonthView get() = monthView
    }

    val binding = Binding(CustomMonthView(context))

    /** The days shown, as last given to [updateDays]. */
    var days = ArrayList<DayMonthly>()
        private set

    /** True while [updateDays] runs; a re-layout waiting meanwhile skips its work. */
    var isUpdating = false
        private set

    /** True on the month-day screen: a tapped day is marked in the month view. */
    var markSelectedDay = false
        private set

    /** What the month view is given with the days: true for the month-day screen's look. */
    val dayConfig: Boolean get() = markSelectedDay

    /** Called with the day of a tapped cell. */
    var dayClickCallback: ((DayMonthly) -> Any?)? = null
        private set

    private var dayWidth = 0f
    private var dayHeight = 0f
    private var horizontalOffset = 0
    private var letterHeight = 0

    init {
        addView(binding.monthView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows [newDays] (its DayMonthly items; anything else is skipped). [addEvents] is true on the
     * month screen, where days list their events, and false on the month-day screen, where the
     * tapped day is marked. [callback] receives each tapped day.
     */
    fun updateDays(newDays: List<*>, addEvents: Boolean, callback: ((DayMonthly) -> Any?)?) {
        isUpdating = true
        days = newDays.filterIsInstanceTo(ArrayList())
        markSelectedDay = !addEvents
        dayClickCallback = callback
        computeDimensions()
        if (dayWidth > 0f && dayHeight > 0f) {
            addDayViews()
        }
        binding.monthView.updateDays(days, dayConfig)
        isUpdating = false
    }

    /** Size of one day cell and where the cells start, from the current size and settings. */
    fun computeDimensions() {
        horizontalOffset = CustomMonthView.weekNumberWidth(context, CustomMonthView.showsWeekNumbers(context))
        letterHeight = CustomMonthView.letterRowHeight(context)
        dayWidth = (width - horizontalOffset) / 7f
        dayHeight = (height - letterHeight) / CustomMonthView.rowCount(days.size).toFloat()
    }

    /** Replaces the day cells with one per day, placed over that day in the month view. */
    fun addDayViews() {
        removeViews(1, childCount - 1)
        for ((index, day) in days.withIndex()) {
            val column = index % 7
            val row = index / 7
            val cell = View(context)
            if (!markSelectedDay) {
                cell.setBackgroundResource(selectableBackground())
            }
            cell.x = horizontalOffset + column * dayWidth
            cell.y = letterHeight + row * dayHeight
            cell.setOnClickListener { onDayClick(day, column, row) }
            addView(cell, LayoutParams(dayWidth.toInt(), dayHeight.toInt()))
        }
    }

    private fun onDayClick(day: DayMonthly, column: Int, row: Int) {
        dayClickCallback?.invoke(day)
        if (markSelectedDay) {
            binding.monthView.selectedDayClickCoords = Point(column, row)
            binding.monthView.invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted, since children cannot be added during the layout pass that reports the size.
        post {
            if (!isUpdating && days.isNotEmpty()) {
                computeDimensions()
                addDayViews()
                binding.monthView.updateDays(days, dayConfig)
            }
        }
    }

    private fun selectableBackground(): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        return value.resourceId
    }
}
