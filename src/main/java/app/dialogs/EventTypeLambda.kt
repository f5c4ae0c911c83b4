/*
 * One callback type for EventTypePickerDialog, chosen by mode. Mode 0 takes the loaded types, mode
 * 1 stores the shown dialog, and any other mode handles a picked type.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.calendar.actions.hideKeyboard
import com.example.easycalendar.models.EventType

class EventTypeLambda(
    private val owner: EventTypePickerDialog,
    private val mode: Int,
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Drops type 4 entries, the value DialogButtonListener gives categories, and then
                // redraws.
                owner.eventTypes = (p1 as ArrayList<EventType>).filterTo(ArrayList()) { it.type != 4 }
                owner.refreshEventTypes()
            }
            1 -> {
                owner.alertDialog = p1 as AlertDialog
            }
            else -> {
                val eventType = p1 as EventType
                // onComplete runs before onTypeSelected.
                owner.onComplete?.invoke()
                owner.onTypeSelected(eventType)
                owner.activity.hideKeyboard()
                owner.alertDialog?.dismiss()
            }
        }
    }
}
