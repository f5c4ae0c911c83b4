package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.adapters.EventTypeAdapter2
import java.io.File

class ExportEventsLambda(
    private val owner: ExportEventsDialog,
    private val file: File,
    private val dialog: AlertDialog,
    private val includeEvents: Boolean,
    private val includeTasks: Boolean
) {
    fun run() {
        val parent = file.absolutePath
        // Splits the absolute path at the last "/". For example, "/sdcard/Download/events.ics"
        // gives the folder "/sdcard/Download".
        parent.substring(parent.lastIndexOf("/") + 1).also { filename ->
            parent.removeSuffix("/$filename").let { folder ->
                // remember the chosen folder and options for the next export
                owner.prefs.run {
                    // Each value goes through its own editor, and apply writes it asynchronously.
                    prefs.edit().putString("last_export_path", folder).apply()
                    prefs.edit().putBoolean("export_events", includeEvents).apply()
                    prefs.edit().putBoolean("export_tasks", includeTasks).apply()
                    prefs.edit().putBoolean("export_past_events", owner.binding.exportPastEventsCheckbox.isChecked).apply()
                }

                // Takes the ids of the ticked event types. A type with a null id throws here before
                // anything is exported.
                val event = (owner.binding.typeList.adapter as EventTypeAdapter2).getSelectedItemsList()
                    .asSequence()
                    .map { it.id!!.toLong() }
                    .toCollection(ArrayList())

                // The export runs before the dialog is dismissed.
                owner.onExport(file, event)
                dialog.dismiss()
            }
        }
    }
}
