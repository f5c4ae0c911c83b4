/*
 * Keeps references to a chart label row's color view and its text, looked up once when the holder
 * is created.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R

class ChartLabelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val colorLabel: View = itemView.findViewById(R.id.chart_label_color)
    val labelText: TextView = itemView.findViewById(R.id.txt_chart_label)
}
