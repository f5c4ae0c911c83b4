/*
 * Shows a fixed list of events in a RecyclerView with selection turned off: isSelectable is false
 * for every row, and the action-mode hooks do nothing. Each row is built by a
 * SelectableViewHolder2 over one of two inflated layouts. The holder is bound through an
 * EventListBinder that carries this adapter and the row's event. Row keys are event hash codes, so
 * getItemKey and getItemPosition must agree on the same hashing.
 */
package app.adapters

import android.view.Menu
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.views.CustomRecyclerView
import app.calendar.actions.getPreferences
import app.ui.BaseActivity
import app.ui.binding.EditorLayerBinding
import app.ui.binding.EventItemBinding2
import app.widget.AppUtils
import theme.ThemeColors

class EventListAdapter2(
    activity: BaseActivity, val events: ArrayList<Event>, recyclerView: CustomRecyclerView,
    val useEventLayout: Boolean = false, itemClick: (Any?) -> Unit,
    val callback: () -> Unit
) : SelectableAdapter2(activity, recyclerView, itemClick) {
    val allDayLabel: String = resources.getString(R.string.all_day)
    val currentAdjustedPrimaryColor = ThemeColors.getPrimaryColor(activity)
    /**
     * showAllDay and showTime are read once at construction, so later preference changes only
     * apply to a new adapter.
     */
    val showAllDay: Boolean
    val showTime: Boolean
    /**
     * Construction time in seconds, taken from AppUtils.getCurrentTimeSeconds.
     */
    val lastUpdated: Long

    init {
        activity.getPreferences().widgetDisplayMode
        activity.getPreferences().widgetLayoutMode
        showAllDay = activity.getPreferences().showAllDay
        showTime = activity.getPreferences().showTime
        lastUpdated = AppUtils.getCurrentTimeSeconds()
        activity.getPreferences().listViewMode
        events.hashCode()
        activity.resources.getDimension(R.dimen.medium_margin)
    }

    override fun getActionMenuId() = 0

    override fun onCreateActionMenu(menu: Menu) {}

    override fun prepareActionMode() {}

    override fun onStartSelection() {}

    /**
     * Every event counts as selectable here even though isSelectable rejects each position.
     */
    override fun getSelectableCount() = events.size

    override fun getItemCount() = events.size

    /**
     * An out-of-range position gives a null key instead of throwing.
     */
    override fun getItemKey(position: Int): Int? {
        val listEvent = events.getOrNull(position) as Event?
        return listEvent?.hashCode()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder2 {
        val view = activity.layoutInflater
        // Both layouts feed the same SelectableViewHolder2. useEventLayout only decides which row layout
        // is inflated.
        val eventBinding: ViewBinding = if (useEventLayout) {
            EditorLayerBinding.bind(view.inflate(R.layout.event_list_item_widget, parent, false))
        } else {
            EventItemBinding2.bind(view.inflate(R.layout.day_list_item_widget, parent, false))
        }
        return SelectableViewHolder2(this, eventBinding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SelectableViewHolder2
        // Indexes by the holder's adapterPosition instead of the position argument.
        val event = events[holder.adapterPosition]
        holder.bindItem(event, false, EventListBinder(0, this, event))
        // Stores the holder as the row view's tag so it can be read back from the view alone.
        holder.itemView.tag = holder
    }

    override fun onItemStateChanged(position: Int) {}

    override fun isSelectable(position: Int) = false

    /**
     * Linear scan by hash code. Only entries that are ListEvent instances can match, so for any
     * other event, or for a key that is not found, the result is -1.
     */
    override fun getItemPosition(key: Int): Int {
        events.forEachIndexed { index, event ->
            if (event is ListEvent && event.hashCode() == key) {
                return index
            }
        }
        return -1
    }
}
