package com.dalvodex.card.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvodex.card.databinding.ItemThemeGridBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.utils.CallerCadGridItem

/**
 * The grid of card themes. A tap marks the theme, previews it through [onItemClick] and reports
 * its position through [onlockTheme]; the screen saves it on Apply.
 */
class ThemeGridAdapter(
    val context: Context,
    val items: List<CallerCadGridItem>,
    val onItemClick: (CallerCadGridItem) -> Unit,
    val onlockTheme: (Int) -> Unit
) : RecyclerView.Adapter<ThemeGridAdapter.ThemeViewHolder>() {

    /** The marked theme; it starts at the saved one. */
    var selectedPosition: Int = context.getCallerCadBaseConfig().callerCadSelectedTheme

    class ThemeViewHolder(val binding: ItemThemeGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder =
        ThemeViewHolder(ItemThemeGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val item = items[position]
        holder.binding.themeImage.setImageResource(item.imageBG)
        holder.binding.selectedIcon.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick(this, at, items[at], it)
        }
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: ThemeGridAdapter, position: Int, item: CallerCadGridItem, view: View) {
            val previous = adapter.selectedPosition
            adapter.selectedPosition = position
            adapter.notifyItemChanged(previous)
            adapter.notifyItemChanged(position)
            adapter.onItemClick(item)
            adapter.onlockTheme(position)
        }
    }
}
