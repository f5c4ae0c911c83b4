/*
 * Coroutine body that returns the alarm DAO's result for one calendar id.
 */
package app.widget

import android.content.Context
import app.calendar.actions.getAlarmDao
import kotlinx.coroutines.CoroutineScope

class LoadEventLambda(private val context: Context, private val calendarId: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return context.getAlarmDao().getByCalendarId(calendarId)
    }
}
