package app.adapters

import androidx.recyclerview.widget.RecyclerView

/** A list whose rows can be dragged; ItemTouchCallbackHelper reports the drag through these. */
abstract class ReorderableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun onDragStart()
    abstract fun onItemMove(fromPosition: Int, toPosition: Int)
    abstract fun onDragEnd()
}
