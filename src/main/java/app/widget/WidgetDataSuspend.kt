/*
 * Suspends while the alarm DAO fetches the record with this id.
 */
package app.widget

import android.content.Context
import app.calendar.actions.getAlarmDao

suspend fun loadWidgetData(context: Context, id: Int) =
   context.getAlarmDao().getById(id)
