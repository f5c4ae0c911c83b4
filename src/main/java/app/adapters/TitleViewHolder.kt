/*
 * Holds the title text and check image of one row, plus a reference back to the TextColorAdapter.
 * onBindViewHolder uses that adapter's context for theme colors.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R

class TitleViewHolder(val mAdapter: TextColorAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {


    val titleView : TextView =  itemView.findViewById(R.id.tvTitle)
    val checkView : ImageView  = itemView.findViewById(R.id.imgCheck)
}
