package com.example.easycalendar.models

/**
 * A month header of a sectioned list; code is the day code (yyyyMMdd) of its first event.
 */
data class ListSectionMonth(
    var title: String,
    var code: String
) : ListItem()
