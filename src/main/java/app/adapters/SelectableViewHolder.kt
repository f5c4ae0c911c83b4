/*
 * View holder that wires its row's click and long-click to the owning SelectableAdapter. In
 * selection mode a click toggles the row's selection; otherwise it forwards the item to the
 * adapter callback.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SelectableViewHolder(
    val adapter: SelectableAdapter,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent) {
    fun bindItem(item: Any, isFocusable: Boolean, actionChipClick: EventListBinder) {
        with(itemView) {
            // Runs the binder with the row view and the current adapter position before the
            // listeners are attached.
            actionChipClick.invoke(this, adapterPosition)
            setOnClickListener { onItemClick(item) }
            // A long press enters selection mode and selects this row, posting the count.
            // Returning true consumes the press.
            setOnLongClickListener {
                adapter.selectionMode = true
                adapter.setItemSelected(adapterPosition, true, true)
                true
            }
        }
    }

    fun onItemClick(item: Any) {
        if (adapter.selectionMode) {
            val position = adapterPosition
            // Checks by selection key because the adapter's set stores keys, then toggles that
            // state.
            val isSelected = adapter.selectedPositions.contains(adapter.getSelectionKey(position))
            adapter.setItemSelected(position, !isSelected, true)
            if (adapter.notifyOnClick) {
                adapter.onItemClick(item)
            }
        } else {
            adapter.onItemClick(item)
        }
        adapter.lastClickedPosition = -1
    }
}
