/*
 * Deletes the alarm for each id; a null context or null ids does nothing.
 */
package app.widget

import android.content.Context
import app.calendar.actions.getAlarmDao

suspend fun Context?.cancelNotifications(ids: IntArray?) {
    ids?.forEach { id ->
        this?.getAlarmDao()?.deleteById(id)
    }
}
