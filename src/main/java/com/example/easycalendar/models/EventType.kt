package com.example.easycalendar.models

import android.content.Context

/**
 * One row of the `event_types` table. caldavCalendarId is 0 for a local type. type is 0 for an
 * ordinary type, 1 for birthdays, 3 for holidays and 4 for task categories.
 */
data class EventType(
    var id: Long?,
    var title: String,
    var color: Int,
    var caldavCalendarId: Int = 0,
    var caldavDisplayName: String = "",
    var caldavEmail: String = "",
    var type: Int = 0
) {
    /** The title, or for a calendar-provider type "display name (account)". */
    val displayTitle: String
        get() = if (caldavCalendarId == 0) title else "$caldavDisplayName ($caldavEmail)"

    /**
     * The title shown in lists and in the edit dialog: the calendar's own name for a
     * calendar-provider type (its group header already names the account), else the title.
     */
    fun getDisplayTitle(context: Context): String =
        if (caldavCalendarId == 0 || caldavDisplayName.isEmpty()) title else caldavDisplayName

    /** The header of the group this type is listed under: the app for local types, else the account. */
    fun getMainTitle(context: Context): String =
        if (caldavCalendarId == 0) context.applicationInfo.loadLabel(context.packageManager).toString() else caldavEmail
}
