/*
 * Gives every type-one event whose import id is empty a newly generated one, and calls onDone only
 * if at least one row was updated.
 */
package app.calendar.actions

import android.content.Context
import app.ui.EnumLookup.requireEventId
import app.widget.AppUtils.generateId

suspend fun FixEmptyImportIds(context : Context, onDone: () -> Unit){
    var changed = false
    // SELECT * FROM events WHERE type = 1
    val events = getSubTaskDao(context).getEventsOfTypeOne()
    events.forEach {
        if (it.importId.isEmpty()) {
            getSubTaskDao(context).updateImportId(generateId(), requireEventId(it))
            changed = true
        }
    }
    if(changed){
        onDone()
    }
}
