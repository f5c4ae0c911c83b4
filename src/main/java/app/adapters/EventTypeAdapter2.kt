package app.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.EventType

/** Event types with a check box each, for picking which types an action covers; the ticked ids are selectedIds. */
class EventTypeAdapter2(val activity: Activity, val eventTypes: ArrayList<EventType>, val selectedIds: HashSet<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun getSelectedItemsList() = eventTypes.filter { it.id.toString() in selectedIds }

    override fun getItemCount() = eventTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(activity.layoutInflater.inflate(R.layout.item_filter_event_type, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = eventTypes[position]
        holder.itemView.findViewById<ImageView>(R.id.filterTypeColor).setColorFilter(type.color)
        holder.itemView.findViewById<CheckBox>(R.id.filterTypeCheckbox).apply {
            setOnCheckedChangeListener(null)
            text = type.getDisplayTitle(activity)
            isChecked = type.id.toString() in selectedIds
            setOnCheckedChangeListener { _, checked -> if (checked) selectedIds += type.id.toString() else selectedIds -= type.id.toString() }
        }
    }
}
