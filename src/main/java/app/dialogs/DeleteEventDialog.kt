package app.dialogs

import android.app.Activity

/** Asks which occurrences to delete and reports 0 (this one), 1 (this and following) or 2 (all). */
class DeleteEventDialog(
    activity: Activity,
    eventIds: List<Long>,
    hasRepeatableEvent: Boolean,
    isTask: Boolean = false,
    callback: (Int) -> Unit
) {
    val holder = EventDialogHolder(activity, callback)

    init {
        DeleteRepeatCoroutine(holder, hasRepeatableEvent, eventIds, isTask).run()
    }
}
