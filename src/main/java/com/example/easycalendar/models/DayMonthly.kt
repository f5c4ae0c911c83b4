package com.example.easycalendar.models

/**
 * One cell of the month grid. value is the day of month, code the day code (yyyyMMdd) and
 * weekOfYear the ISO week; isThisMonth is false for the leading and trailing days of the
 * neighbouring months.
 */
data class DayMonthly(
    val value: Int,
    val isThisMonth: Boolean,
    val isToday: Boolean,
    val code: String,
    val weekOfYear: Int,
    var dayEvents: ArrayList<Event>,
    var isWeekend: Boolean
)
