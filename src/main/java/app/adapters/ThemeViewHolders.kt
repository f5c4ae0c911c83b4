package app.adapters

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventItemBinding2
import app.ui.binding.ThemeItemBinding

class ThemeViewHolder(val binding: ThemeItemBinding) : RecyclerView.ViewHolder(binding.root)

// Variant 4 of EventItemBinding2 holds theme_color_item: premium badge, check mark, image, root.
class ThemeColorViewHolder(binding: EventItemBinding2) : RecyclerView.ViewHolder(binding.root) {
    val ivPremium = binding.colorBar
    val ivSelected = binding.container
    val ivThemeImage = binding.timeText as ImageView
    val titleText = binding.titleText
}
