/*
 * Looks up the row's single TextView once when the holder is created, so binding never has to
 * search for it again.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R

class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = itemView.findViewById(R.id.textView)
}
