/*
 * A suspending action that only calls refresh() on the app's event type DAO.
 */
package app.tasks

import app.calendar.actions.getEventTypeDao
import com.example.easycalendar.App

class SuspendAppAction(
    private val app: App
) {
    suspend operator fun invoke() {
        app.getEventTypeDao().refresh()
    }
}
