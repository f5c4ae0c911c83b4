/*
 * Builds and shows the event-export dialog. It fills the folder field with a readable form of the
 * target path and proposes a timestamped file name. It restores three checkbox states from shared
 * preferences and gives each holder row a ToggleClickListener with index 0, 1 or 2. The binding is
 * inflated on first access and reused by every step in init. A repository refresh is started with
 * a DispatchCallback that carries the binding and this dialog. Once the dialog is shown, the
 * positive button's listener is replaced with a ClickDispatcher, so pressing OK runs that
 * dispatcher instead of the builder's default handling.
 */
package app.dialogs

import android.content.SharedPreferences
import app.ui.BaseActivity
import java.io.File
import calendar.agenda.planner.app.R
import app.callbacks.DispatchCallback
import com.example.easycalendar.activities.EasyDataManageActivity
import app.ui.binding.ExportBinding
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.actions.getStoragePath
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.widget.AppPreferences
import app.ui.clicks.ClickDispatcher
import app.calendar.viewutils.normalizeChars
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class ExportEventsDialog(
    activity: EasyDataManageActivity,
    path: String,
    val onExport: (File, ArrayList<Long>) -> Unit,
) {
    val activity: BaseActivity = activity
    val isExportable: Boolean = true
    /**
     * An empty path falls back to the storage root, so the folder label and later steps never work
     * with an empty path.
     */
    val path: String = path.ifEmpty { activity.getStoragePath() }
    val prefs: AppPreferences = activity.getPreferences()
    /**
     * NONE mode does no locking: the first read of binding inflates the layout, and every later
     * read returns that same instance.
     */
    val bindingLazy: Lazy<*> = lazy(LazyThreadSafetyMode.NONE) { ExportBinding.inflate(activity.layoutInflater) }

    /**
     * The cast is needed because the lazy holder is typed Lazy<*>.
     */
    val binding: ExportBinding
        get() = bindingLazy.value as ExportBinding

    init {
        val exportBinding = binding
        val view = exportBinding.exportEventsFolder
        // show the storage root as a readable label
        var humanizedPath = this.path.trimEnd('/')
        val basePath = activity.getStoragePath()
        // A root of "/" is handled apart because replacing its first "/" would drop a separator.
        // Instead the label is prefixed, so "/Docs/" becomes the internal label followed by
        // "/Docs". For any other root, "/storage/x/Docs" with root "/storage/x" becomes the
        // internal label followed by "/Docs", a literal first-match replacement.
        if (basePath == "/") {
            humanizedPath = activity.getString(R.string.internal) + humanizedPath
        } else {
            humanizedPath = humanizedPath.replaceFirst(basePath, activity.getString(R.string.internal))
        }
        view.setText(humanizedPath)
        // The name is the events label, an underscore, then the current local time as
        // year_month_day_hour_minute_second. Two-digit fields keep the names sortable by time.
        val spinnerText = "${activity.getString(R.string.events)}_${SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))}"
        exportBinding.exportEventsFilename.setText(spinnerText)
        val sharedPrefs: SharedPreferences = prefs.sharedPrefs
        // Each preference defaults to true when its key is absent, so all three boxes start
        // checked on first use.
        val boolean = sharedPrefs.getBoolean("export_events", true)
        val checkboxEvents = exportBinding.exportEventsCheckbox
        checkboxEvents.isChecked = boolean
        exportBinding.exportEventsHolder.setOnClickListener(ToggleClickListener(0, exportBinding))
        val boolean2 = sharedPrefs.getBoolean("export_tasks", true)
        val checkboxTasks = exportBinding.exportTasksCheckbox
        checkboxTasks.isChecked = boolean2
        exportBinding.exportTasksHolder.setOnClickListener(ToggleClickListener(1, exportBinding))
        val boolean3 = sharedPrefs.getBoolean("export_past_events", true)
        val checkboxPast = exportBinding.exportPastEventsCheckbox
        checkboxPast.isChecked = boolean3
        exportBinding.exportPastEventsHolder.setOnClickListener(ToggleClickListener(2, exportBinding))
        val customOutlinedEditText = exportBinding.exportEventsFolderHint
        customOutlinedEditText.normalizeChars()
        val edFileName = exportBinding.exportEventsFolder
        edFileName.normalizeChars()
        activity.getEventRepository().refreshEvents(activity, false, DispatchCallback(9, exportBinding, this))
        val alertDialogBuilder = activity.newAlertDialogBuilder()
        // Both buttons get null listeners here. The OK button's real listener is attached only
        // after the dialog is shown.
        alertDialogBuilder.setPositiveButton(R.string.ok, null)
        alertDialogBuilder.setNegativeButton(R.string.cancel, null)
        activity.showStyledDialog(binding.root, alertDialogBuilder, R.string.export_events) { alertDialog: androidx.appcompat.app.AlertDialog ->
            alertDialog.getButton(-1).setOnClickListener(ClickDispatcher(20, this@ExportEventsDialog, alertDialog))
        }
    }
}
