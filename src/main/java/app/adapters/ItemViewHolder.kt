/*
 * Looks up a list row's icon, title, menu icon and menu button once, so binding code can reuse
 * them.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each id must exist in the inflated row, or the non-null field fails at construction.
     */
    val icon: ImageView = view.findViewById(R.id.img)
    val titleView: TextView = view.findViewById(R.id.tvTitle)

    val menuIcon: ImageView = view.findViewById(R.id.imgMenuIcon)
    val menuButton: ImageView = view.findViewById(R.id.imgMenu)

}
