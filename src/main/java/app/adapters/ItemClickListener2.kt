/*
 * Toggles one event type's selection in EventTypeAdapter3, after a debounce that uses the
 * adapter's shared lastClickTime. It adds or removes the type's id in the adapter's selectedIds
 * and makes the same change, as a string, in the persisted set of selected ids. It then redraws
 * the row and notifies the adapter.
 */
package app.adapters

import android.view.View
import app.calendar.actions.getPreferences
import com.example.easycalendar.models.EventType

class ItemClickListener2(
    val mAdapter2: EventTypeAdapter3,
    val isSelected: Boolean,
    val newEventType: EventType,
    val holder: EventTypeViewHolder
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last accepted click are ignored; for example, of clicks at
        // 1000 and 1200 ms, only the first takes effect.
        if ((System.currentTimeMillis() - mAdapter2.lastClickTime) > 300L) {
            mAdapter2.lastClickTime = System.currentTimeMillis()

            val selected = mAdapter2.selectedIds

            // isSelected is fixed when the listener is built, so it reflects the row's state when
            // that row was last bound.
            if (!isSelected) {
                selected.add(newEventType.id!!)
                // need to update the set
                getPreferences(mAdapter2.activity).setSelectedEventTypeIds(
                    getPreferences(mAdapter2.activity).getSelectedEventTypeIds().plus(
                        newEventType.id.toString()
                    )
                )

            } else {

                selected.remove(newEventType.id!!)

                getPreferences(mAdapter2.activity).setSelectedEventTypeIds(
                    getPreferences(mAdapter2.activity).getSelectedEventTypeIds().minus(
                        newEventType.id.toString()
                    )
                )

            }

            // Rebinding the row gives it a listener built with the new state.
            mAdapter2.notifyItemChanged(holder.adapterPosition)
            mAdapter2.onSelectionChanged()
        }
    }

}
