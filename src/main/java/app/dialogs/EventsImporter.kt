package app.dialogs

import app.calendar.actions.getPreferences
import app.ui.DelayedActionActivity
import app.ui.binding.EventBinding
import app.widget.AppPreferences
import app.widget.AppUtils
import kotlin.LazyThreadSafetyMode
import androidx.appcompat.app.AlertDialog
import calendar.agenda.planner.app.R
import app.ui.clicks.ClickDispatcher

class EventsImporter(
    val activity: DelayedActionActivity,
    val source: String,
    val onResult: (Boolean) -> Unit
) {
    var importState = 0
    /**
     * Also used as the event-type id for the lookup in LoadEventTypeLambda.
     */
    var delayMillis = 1111L

    val prefs: AppPreferences = activity.getPreferences()

    /**
     * NONE means no locking, so every read must come from one thread.
     */
    val bindingLazy: Lazy<EventBinding> =
        lazy(LazyThreadSafetyMode.NONE) { EventBinding.inflate(activity.layoutInflater) }

    init {
        // Init blocks run in declaration order, so prefs and bindingLazy are already set when this
        // launches.
        AppUtils.launchInScope { IgnoredEventTypesInit(this).run() }
    }

    /** The import dialog: the event type the file's events take, and whether the file's own types are ignored. */
    fun showDialog() {
        val binding = bindingLazy.value
        AppUtils.launchInScope(LoadEventTypeLambda(this, binding)::invoke)
        val dialog = AlertDialog.Builder(activity).setView(binding.root)
            .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher(0x16, dialog, this))
        binding.title.setOnClickListener(ClickDispatcher(0x15, this, binding))
    }
}
