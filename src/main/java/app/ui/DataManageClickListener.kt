package app.ui

import android.view.View
import app.dialogs.ConfirmationDialog
import app.dialogs.ExportEventsDialog
import app.calendar.actions.getPrefsStore
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyDataManageActivity

class DataManageClickListener(
    private val activity: EasyDataManageActivity,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * Mode 0 asks for permission. Mode 1 opens the export dialog. Mode 2 confirms deleting all
     * events, and any other mode confirms deleting all memos.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val act = activity
                // Set to true before the permission request starts.
                app.calendar.viewutils.d_2.h = true
                act.handlePermission(PermissionCallback(act, 1))
            }

            1 -> {
                val act = activity
                // When no path is stored, the dialog receives an empty string.
                val path = act.getPrefsStore().prefs.getString(
                    "last_export_path", ""
                )!!
                val callback = ImportExportCallback(act, 0)
                ExportEventsDialog(act, path, callback)

            }

            2 -> {
                val act = activity
                val callback = DataManageLambda(act, 1)
                // The two delete confirmations differ only in their message and in the
                // DataManageLambda mode that runs on confirm.
                ConfirmationDialog(
                    act,
                    null,
                    R.string.delete_all_events_confirmation,
                    0,
                    0,
                    callback,
                    122,
                )
            }

            else -> {
                val act = activity
                val callback = DataManageLambda(act, 2)
                ConfirmationDialog(
                    act,
                    null,
                    R.string.delete_all_memo_confirmation,
                    0,
                    0,
                    callback,
                    122,
                )
            }
        }
    }


}
