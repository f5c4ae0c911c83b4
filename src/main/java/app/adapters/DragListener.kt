package app.adapters

import com.example.easycalendar.views.CustomRecyclerView

/** Drag selection over a selectable list: rows passed by the finger are selected, rows left again unselected. */
class DragListener(private val adapter: SelectableAdapter2, private val kind: Int) : CustomRecyclerView.DragSelectListener {
    override fun selectItem(position: Int) = adapter.setItemSelected(position, true, true)

    override fun selectRange(initialSelection: Int, lastDraggedIndex: Int, minReached: Int, maxReached: Int) {
        val from = minOf(initialSelection, lastDraggedIndex)
        val to = maxOf(initialSelection, lastDraggedIndex)
        for (i in minReached..maxReached) if (i >= 0) adapter.setItemSelected(i, i in from..to, i == to)
    }
}
