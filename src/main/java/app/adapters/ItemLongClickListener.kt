/*
 * Handles a long press on a list row for two holder kinds: type 0 works with SelectableViewHolder2
 * and its action mode, and any other type with SelectableViewHolder and its selection flag.
 * Because selectOnLongPress is false, a long press passes the row's data to the holder's
 * onItemClick, as a tap would. The selection branches select the pressed row, start drag select
 * there and, when an anchor exists, select the whole range between them. Every path returns true,
 * which consumes the long press.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemLongClickListener(
    val holder: RecyclerView.ViewHolder,
    val data: Any,
    val type: Int
) : View.OnLongClickListener {
    val selectOnLongPress = false
    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> {
                (holder as SelectableViewHolder2).apply {
                    var id : Int = adapterPosition - 0
                    if (selectOnLongPress) {
                        with(adapter) {
                            if (!observer.isActive) activity.startActionMode(observer)
                            setItemSelected(id, true, true)
                            recyclerView.setDragSelectActive(id)
                            // With anchor 2 and a press on 5, rows 2 to 5 are selected, and 5
                            // becomes the next anchor.
                            if (activePosition != -1) {
                                val l: Int = Math.min(
                                    activePosition,
                                    id
                                )
                                val h: Int = Math.max(
                                    activePosition,
                                    id
                                )
                                for (i in l..h) setItemSelected(i, true, false)
                                updateSelectionCounter()
                            }
                            activePosition = id
                        }
                    } else onItemClick(data)
                    return true
                }
            }

            else -> {
                val holderSelect = holder as SelectableViewHolder
                var id = holderSelect.adapterPosition - 0
                if (selectOnLongPress) {
                    with(holderSelect.adapter) {
                        // Any earlier selection is dropped before selection mode starts with this
                        // row.
                        selectedPositions.clear()
                        selectionMode = true
                        onSelectionStateChanged()
                        setItemSelected(id, true, true)
                        recyclerView.setDragSelectActive(id)
                        if (lastClickedPosition != -1) {
                            val l: Int = minOf(lastClickedPosition, id)
                            val h: Int = maxOf(lastClickedPosition, id)
                            for (i in l..h) {
                                setItemSelected(i, true, false)
                            }
                            notifySelectionChanged()
                        }
                        lastClickedPosition = id
                    }
                } else {
                    holderSelect.onItemClick(data)
                }

                return true
            }
        }

    }
}
