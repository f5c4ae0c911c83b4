/*
 * Handles results for the data-management screen. An export outcome becomes a short toast. A
 * permission answer either opens a system picker for calendar files or shows the notification
 * permission dialog.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import app.calendar.actions.hideKeyboard
import app.calendar.actions.showErrorToast
import app.calendar.actions.showToastResource
import app.dialogs.NotificationPermissionDialog
import app.widget.ExportResult
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyDataManageActivity

class ImportExportCallback(
    private val activity: EasyDataManageActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    // kind 0 reports an export result, any other kind handles a permission result before picking a file to import
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ExportResult
                activity.showToastResource(
                    when (result.ordinal) {
                        1 -> R.string.exporting_successful
                        2 -> R.string.exporting_some_entries_failed
                        else -> R.string.exporting_failed
                    },
                    Toast.LENGTH_SHORT
                )
            }
            else -> {
                if (value as Boolean) {
                    activity.hideKeyboard()
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        // The picker is limited to iCalendar content that the app can open as a
                        // stream.
                        type = "text/calendar"
                    }

                    try {
                        // The chosen file comes back through the activity's result handling,
                        // matched by openFileRequestCode.
                        activity.startActivityForResult(intent, activity.openFileRequestCode)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles the picker intent, so a long toast is shown
                        // instead of crashing.
                        activity.showToastResource(R.string.system_service_disabled, Toast.LENGTH_LONG)
                    } catch (e: Exception) {
                        activity.showErrorToast(e)
                    }
                } else {
                    // A denied permission opens the dialog with a kind 3 callback. Its empty
                    // trailing lambda does nothing.
                    NotificationPermissionDialog(activity, DataManageLambda(activity, 3)) {}
                }
            }
        }
    }
}
