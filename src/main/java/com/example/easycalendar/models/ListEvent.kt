package com.example.easycalendar.models

/**
 * An event row of a sectioned list. mainEvent is the full event the row was built from, when the
 * builder keeps it (type 2 marks the native-ad placeholder).
 */
data class ListEvent(
    var id: Long,
    var startTS: Long,
    var endTS: Long,
    var title: String,
    var description: String,
    var isAllDay: Boolean,
    var color: Int,
    var location: String,
    var isPastEvent: Boolean,
    var isRepeatable: Boolean,
    var isTask: Boolean,
    var isTaskCompleted: Boolean,
    var isAttendeeInviteDeclined: Boolean,
    var mainEvent: Event? = null
) : ListItem()
