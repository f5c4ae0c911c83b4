/*
 * Suspends while the calendar DAO's deleteAll runs for this activity.
 */
package app.ui

import app.calendar.actions.getCalendarDao
import com.example.easycalendar.activities.EasyDataManageActivity

internal suspend fun DataDeleteCoroutine(activity: EasyDataManageActivity) {

    activity.getCalendarDao().deleteAll()

}
