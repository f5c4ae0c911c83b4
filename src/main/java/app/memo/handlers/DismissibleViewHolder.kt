package app.memo.handlers

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventItemBinding2

/** A memo image's row (item_image): the image, its remove button and that button's backing. */
class DismissibleViewHolder(val binding: EventItemBinding2) : RecyclerView.ViewHolder(binding.rootView)
