package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.EventType

/** Binds one list row before its holder attaches the listeners; kind 3 is an event-type row. */
class EventAction(private val kind: Int, private val adapter: Any, private val item: Any) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        when (kind) {
            3 -> {
                val eventType = item as EventType
                val typeAdapter = adapter as EventTypeAdapter
                view.findViewById<ImageView>(R.id.event_type_color).setColorFilter(eventType.color)
                view.findViewById<TextView>(R.id.event_type_title).text = eventType.getDisplayTitle(view.context)
                view.isActivated = typeAdapter.selectedIds.contains(eventType.id?.toInt())
                // The overflow icon opens the type for editing (rename, recolour).
                view.findViewById<View>(R.id.overflow_menu_icon).setOnClickListener { typeAdapter.itemClick(eventType) }
            }
        }
    }
}
