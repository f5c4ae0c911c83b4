/*
 * Holds an icon and a title view for a RecyclerView row, both looked up by id once at
 * construction.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import calendar.agenda.planner.app.R

class MemoTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.ivIcon)
    val title: TextView = view.findViewById(R.id.tvTitle)

}
