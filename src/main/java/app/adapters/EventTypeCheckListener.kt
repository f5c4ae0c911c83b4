/*
 * Toggles one event type in the owning adapter's selectedIds, inverting the checked state captured
 * at bind time, then redraws that row.
 */
package app.adapters

import com.example.easycalendar.models.EventType

class EventTypeCheckListener(
    val holder: EventTypeViewHolder,
    val checked: Boolean,
    val eventType: EventType
) : android.view.View.OnClickListener
{
    override fun onClick(v: android.view.View?)
    {
        val select=!checked
        val p=holder.adapterPosition
        val adapter=holder.owner
        val selectedIds=adapter.selectedIds
        if(select)
            selectedIds.add(eventType.id!!)
        else selectedIds.remove(eventType.id)
        adapter.notifyItemChanged(p)
    }

}
