package com.example.easycalendar.models

/**
 * A day header of a sectioned list; code is the day code (yyyyMMdd).
 */
data class ListSectionDay(
    var title: String,
    var code: String,
    var isToday: Boolean,
    var isPastSection: Boolean
) : ListItem()
