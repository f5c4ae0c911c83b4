package app.adapters

import com.example.easycalendar.views.CustomRecyclerView

/** Drag selection over [adapter]'s rows: the start row is selected, then the span the finger covers; rows left behind are unselected. */
class DragStartListener(private val adapter: SelectableAdapter2) : CustomRecyclerView.DragSelectListener {
    override fun selectItem(position: Int) = adapter.setItemSelected(position, true, true)

    override fun selectRange(initialSelection: Int, lastDraggedIndex: Int, minReached: Int, maxReached: Int) {
        val from = minOf(initialSelection, lastDraggedIndex)
        val to = maxOf(initialSelection, lastDraggedIndex)
        for (i in minReached..maxReached) adapter.setItemSelected(i, i in from..to, false)
        adapter.updateSelectionCounter()
    }
}
