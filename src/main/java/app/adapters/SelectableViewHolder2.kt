/*
 * Row holder for SelectableAdapter2: bindItem fills the row and sets or clears its click handlers,
 * and onItemClick toggles selection while the action mode is active or otherwise passes the data
 * to the adapter's item click.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher

class SelectableViewHolder2(
     val adapter: SelectableAdapter2,
     view: View
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

     fun bindItem (data: Any, allowLongClick: Boolean, bindAction: EventListBinder) {
        // The binder runs first with the current adapter position.
        bindAction.invoke(itemView, adapterPosition)
        if (allowLongClick) {
            itemView.setOnClickListener(
                ClickDispatcher(
                    7,
                    this,
                    data
                )
            )
            itemView.setOnLongClickListener(ItemLongClickListener(this,data,0))
        } else {
            // Handlers are cleared because a recycled view would otherwise keep the ones set for
            // an earlier row.
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
        }
    }

     fun onItemClick(data: Any) {
        if (adapter.observer.isActive) {
            val position = adapterPosition + 0
            // The row is selected when its key is not yet in selectedIds and deselected when it
            // is.
            adapter.setItemSelected(position,
                !adapter.selectedIds.contains(adapter.getItemKey(position)),
                true)
        } else adapter.itemClick.invoke(data)
        // Cleared after every tap, so a later range selection starts without an anchor.
        adapter.activePosition = -1
    }
}
