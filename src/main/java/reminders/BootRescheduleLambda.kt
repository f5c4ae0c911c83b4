/*
 * Requests a calendar sync for the stored calendar id when preferences enable sync, then hands a
 * widget refresh to runIfSyncEnabled(true) whatever that check gave.
 */
package reminders

import android.content.Context
import app.calendar.actions.getPreferences
import app.calendar.actions.requestCalendarSync
import app.calendar.actions.runIfSyncEnabled
import app.calendar.actions.updateAllWidgets
import kotlinx.coroutines.CoroutineScope

class BootRescheduleLambda(
    val context: Context
) {
    suspend fun CoroutineScope.invoke() {
        val isSyncEnabled = context.getPreferences().isSyncEnabled()
        if (isSyncEnabled) {
            // Read only inside the branch, so no calendar id is fetched while sync is off.
            val calendarId = context.getPreferences().getSyncCalendarId()
            val callback = context.requestCalendarSync(calendarId, false)
        }
        val updateWidgetsCallback = context.runIfSyncEnabled(true) {
            context.updateAllWidgets()
            return@runIfSyncEnabled
        }
        return
    }
}
