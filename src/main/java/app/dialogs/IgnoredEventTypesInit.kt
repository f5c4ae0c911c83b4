package app.dialogs

import app.calendar.actions.getEventRepository
import app.calendar.actions.getEventTypeDao

class IgnoredEventTypesInit(private val task: EventsImporter) {

    fun run() {
        val activity = task.activity
        val prefs = task.prefs
        // A last-used event type that no longer exists is reset to 1111.
        if (activity.getEventTypeDao().getEventTypeById(prefs.lastUsedLocalEventTypeId) == null) {
            prefs.lastUsedLocalEventTypeId = 1111L
        }
        val selectedTypeId: Long
        val id: Long
        // For a synced calendar, the type linked to that calendar is used, falling back to 1111.
        // importState is set only when such a type is found.
        if (task.prefs.isSyncEnabled() && task.prefs.visibleCalendarIds.contains(task.prefs.lastUsedCaldavCalendarId)) {
            id = activity.getEventRepository().getEventTypeByCaldavId(task.prefs.lastUsedCaldavCalendarId)?.run {
                task.importState = task.prefs.lastUsedCaldavCalendarId
                this.id!!
            } ?: 1111L
            selectedTypeId = id
        } else {
            selectedTypeId = task.prefs.lastUsedLocalEventTypeId
        }
        task.delayMillis = selectedTypeId
        task.bindingLazy.value.ignoreEventTypesCheckbox.isChecked = task.prefs.sharedPrefs.getBoolean("last_used_ignore_event_types_state", false)
        // The rest of the setup is posted to the UI thread.
        activity.runOnUiThread(androidx.activity.d_2(task, 24))
    }
}
