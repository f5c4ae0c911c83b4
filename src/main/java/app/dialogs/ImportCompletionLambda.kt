/*
 * Completes an import: saves the ignore-event-types checkbox state, runs EventsImportTask with the
 * importer's settings, shows a toast for the outcome, reports success to the importer's callback
 * and dismisses the dialog.
 */
package app.dialogs

import app.calendar.actions.showToastResource
import androidx.appcompat.app.AlertDialog
import app.widget.EventsImportTask
import app.widget.ImportResult
import calendar.agenda.planner.app.R

class ImportCompletionLambda(
    val importer: EventsImporter,
    val dialog: AlertDialog
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Reading value inflates the binding now if nothing has read it before.
        val checked = importer.bindingLazy.value.ignoreEventTypesCheckbox.isChecked

        // apply() stores the value asynchronously and reports no write failure.
        importer.prefs.sharedPrefs.edit()
            .putBoolean("last_used_ignore_event_types_state", checked)
            .apply()

        val activity = importer.activity

        val result = EventsImportTask(activity).importEvents(
            importer.source,
            importer.delayMillis,
            importer.importState,
            checked,
            null
        )

        // Chooses the toast by ordinal: 1 for success, 2 for a partial failure, 3 for nothing new;
        // any other ordinal shows that no items were found.
        val message = when (result.ordinal) {
            1 -> R.string.importing_successful
            2 -> R.string.importing_some_entries_failed
            3 -> R.string.no_new_items
            else -> R.string.no_items_found
        }

        showToastResource(activity, message, 0)

        // Any result other than IMPORT_FAIL counts as success, so partial failures and empty
        // imports still report true.
        val success = result.ordinal != ImportResult.IMPORT_FAIL.ordinal
        importer.onResult(success)
        dialog.dismiss()

        return Unit
    }
}
