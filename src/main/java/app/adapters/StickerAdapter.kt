/*
 * Shows the theme's sticker names as a single-choice grid that is in selection mode from
 * construction. Each sticker's selection key is its name's hashCode. getSelectionKey,
 * toAdapterPosition and setCurrentSticker all use that hash, so the base SelectableAdapter tracks
 * the chosen sticker through it. Rows are inflated from sticker_item, and each row's action chip
 * is wired to an EventListBinder built with code 4 and the sticker name.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiLayoutBinding
import app.widget.ThemeAssets
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomRecyclerView

class StickerAdapter(
    activity: FragmentActivity,
    recyclerView: CustomRecyclerView,
    onItemClick: Function1<Any?, Unit>
) : SelectableAdapter(activity, recyclerView, true, onItemClick) {

    // This list is private to this adapter
    private val stickers = ThemeAssets.stickerNames

    init {
        recyclerView.setupDragListener(null)

        selectedPositions.clear()

        // Selection mode is on from the start.
        selectionMode = true
    }

    // --- REQUIRED ABSTRACT METHODS IMPLEMENTATION ---
    override fun getItemCount(): Int {
        return stickers.size
    }

    override fun getTotalCount(): Int {
        return stickers.size
    }

    override fun getSelectionKey(position: Int): Int? {
        // Out-of-range positions yield null, so they have no selection key.
        val stickerName = stickers.getOrNull(position)
        return stickerName?.hashCode()
    }

    override fun toAdapterPosition(key: Int): Int {
        // Returns -1 when no name has this hash. Names sharing a hashCode resolve to the first of
        // them.
        return stickers.indexOfFirst { it.hashCode() == key }
    }

    override fun isSelectable(position: Int): Boolean {
        return true
    }

    override fun isSingleSelect(): Boolean {
        return true
    }

    override fun onSelectionStateChanged() {
        // No action needed
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        val viewHolder = holder as SelectableViewHolder
        val sticker = stickers[position]

        viewHolder.bindItem(
            item = sticker,
            isFocusable = true, // All stickers are always selectable
            actionChipClick = EventListBinder(4,this,sticker)
        )
        viewHolder.itemView.tag = viewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false)
        val binding = MultiLayoutBinding.bindCancel(view)
        return SelectableViewHolder(this, binding.getRelativeRoot())
    }

    /** Marks the sticker [name] as the chosen one; "" chooses none. */
    fun setCurrentSticker(name: String) {
        selectedPositions.clear()
        // An empty name leaves nothing selected. An unknown name still stores its hash, but no row
        // maps to it.
        if (name.isNotEmpty()) selectedPositions.add(name.hashCode())
        // A full rebind is needed because the previously chosen row's position is not kept here.
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: SelectableViewHolder) {
        super.onViewRecycled(holder)
    }
}
