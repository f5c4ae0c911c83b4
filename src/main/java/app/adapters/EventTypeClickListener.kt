/*
 * Handles taps in an event-type popup. Both actions dismiss the popup and reduce the owner's
 * selection to this type's id. Action 0 then calls itemClick, and any other value runs
 * ActionLambda with code 1.
 */
package app.adapters

import android.view.View
import android.widget.PopupWindow
import com.example.easycalendar.models.EventType

class EventTypeClickListener(
    val popupWindow: PopupWindow,
    val eventType: EventType,
    val owner: EventTypeAdapter,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            0 -> {
                popupWindow.dismiss()
                // id!! throws NullPointerException for an event type with no id.
                val id = eventType.id!!.toInt()
                owner.selectedIds.clear()
                owner.selectedIds.add(id)
                owner.itemClick(eventType)
            }
            else -> {
                popupWindow.dismiss()
                val id = eventType.id!!.toInt()
                val callback = ActionLambda(owner, 1)
                owner.selectedIds.clear()
                owner.selectedIds.add(id)
                callback.invoke()
            }
        }
    }
}
