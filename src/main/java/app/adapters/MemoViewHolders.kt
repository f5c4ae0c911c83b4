package app.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MemoItemGridLayoutBinding
import app.ui.binding.MemoItemListLayoutBinding

/** A memo row of the one-column list (memo_item_list_layout). */
class GridItemViewHolder(val binding: MemoItemListLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A memo card of the grid (memo_item_grid_layout). */
class ListItemViewHolder(val binding: MemoItemGridLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A memo card's shadow: the two gradient colours of its holder's background. */
class HolderShadow(val colors: IntArray)

fun View.updateHolderShadow(block: HolderShadow.() -> Unit) {
    val shadow = HolderShadow(intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)).apply(block)
    background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadow.colors)
}
