package com.example.easycalendar.models

/**
 * An event bar of the month view. startDayIndex is the grid cell it starts in and daysCnt the
 * number of cells it spans.
 */
data class MonthViewEvent(
    val title: String,
    val startTS: Long,
    val endTS: Long,
    val startDayIndex: Int,
    val daysCnt: Int,
    val isAllDay: Boolean
)
