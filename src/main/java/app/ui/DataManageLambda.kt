package app.ui

import app.calendar.actions.getEventRepository
import app.calendar.actions.openNotificationSettings
import com.example.easycalendar.activities.EasyDataManageActivity
import app.calendar.actions.runInBackground
import app.calendar.actions.getSubTaskDao
import app.widget.AppUtils

/**
 * actionIndex selects the action. 0 refreshes, 1 deletes all events in the background, 2 deletes
 * all calendars in the background, and anything else opens notification settings.
 */
class DataManageLambda(private val activity: EasyDataManageActivity, private val actionIndex: Int) : () -> Unit {
    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        when (actionIndex) {
            0 -> activity.recreate()
            1 -> {
                val eventRepository = activity.getEventRepository()
                runInBackground {
                    eventRepository.deleteAllEvents()
                }
            }
            2 -> AppUtils.launchInScope { DataDeleteCoroutine(activity) }

            else -> activity.openNotificationSettings()
        }
    }
}
