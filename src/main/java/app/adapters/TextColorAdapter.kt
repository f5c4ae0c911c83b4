/*
 * Shows a list of title strings. Each title is colored with the theme text color, and its check
 * icon is tinted with the theme primary color.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import theme.ThemeColors
import calendar.agenda.planner.app.R

class TextColorAdapter(val mTitleList: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so it is usable only after the first holder
     * exists. onBindViewHolder reads it through the holder's adapter reference.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return TitleViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_update_dialog, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TitleViewHolder)

        val title: String = mTitleList.get(position)
        holder.titleView.text = title
        holder.titleView.setTextColor(ThemeColors.getTextColor(holder.mAdapter.context))
        val pfColor = ThemeColors.getPrimaryColor(holder.mAdapter.context)
        // The color filter tints the whole check image with the primary color.
        holder.checkView.setColorFilter(pfColor)
    }

    override fun getItemCount(): Int {
        return mTitleList.size
    }
}
