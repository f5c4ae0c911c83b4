package com.example.easycalendar.models

/**
 * A day of the year view; it collects the distinct colors of the events on that day.
 */
class DayYearly {
    val eventColors = HashSet<Int>()

    fun addColor(color: Int) = eventColors.add(color)
}
