package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditorLayerBinding

/** A calendar group row of [owner], the calendar filter list. */
class EventTypeViewHolder(val owner: EventTypeAdapter3, val binding: EditorLayerBinding) : RecyclerView.ViewHolder(binding.root)
