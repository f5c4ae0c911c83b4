/*
 * Selectable list adapter for event types, built on SelectableAdapter2. Rows are keyed by each
 * event type's id converted to Int. The contextual menu offers edit for a single selection and
 * delete, which runs confirmDelete. That method sends the selected ids to a repository query
 * inside a coroutine scope. deleteSelectedTypes keeps the default type out of the batch and asks
 * the listener to apply the change. Only when the listener agrees does it clear each type's
 * preference keys and remove the rows from the highest position down. eventTypes is shared mutable
 * state read by binding, key lookups and selection.
 */
package app.adapters

import android.view.Menu
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.actions.showToastResource
import app.calendar.viewutils.EventListCallback
import app.ui.DelayedActionActivity
import app.ui.binding.EventItemBinding2
import app.widget.AppUtils
import app.widget.EventIdsQueryLambda
import app.widget.EventRepository
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomRecyclerView

class EventTypeAdapter(val activityMain: DelayedActionActivity, eventTypes: ArrayList<EventType>, eventListCallback: EventListCallback?,
    recyclerView: CustomRecyclerView,  itemClick: Function1<Any?,Unit>, deleteFromGoogleCal: Boolean) : SelectableAdapter2(activityMain, recyclerView, itemClick) {

    /**
     * Holds the caller's list instance, so the removals in deleteSelectedTypes change that list
     * too.
     */
    val eventTypes: ArrayList<EventType>
    val spanCount: Int = 1
    /**
     * Passed to EventIdsQueryLambda as 1 when true and 0 when false.
     */
    val deleteFromGoogleCal: Boolean
    /**
     * When null, deleteSelectedTypes never removes anything, because its check against true fails.
     */
    val listener: EventListCallback? = eventListCallback

    init {
        this.eventTypes = eventTypes
        this.deleteFromGoogleCal = deleteFromGoogleCal

        recyclerView.setupDragListener(DragStartListener(this))
    }

    override fun getItemCount(): Int {
        return this.eventTypes.size
    }

    override fun getSelectableCount(): Int {
        return this.eventTypes.size
    }

    /**
     * Returns the selection key for row i: the id truncated to Int, or null when i is out of range
     * or the id is null. For example, an id of 5L at index 2 gives key 5.
     */
    override fun getItemKey(i: Int): Int? {
        return (this.eventTypes.getOrNull(i) as EventType?)?.id?.toInt()

    }

    /**
     * Inverse of getItemKey, although the parameter is a key and not a position. It scans linearly
     * for the first event type whose Int id equals the key and returns that index, or -1 when none
     * matches.
     */
    public override fun getItemPosition(i: Int): Int {
        var i2 = 0
        for (eventType in this.eventTypes) {
            val id = eventType.id
            if (id != null && id.toInt() == i) {
                return i2
            }
            i2++
        }
        return -1
    }

    public override fun getActionMenuId(): Int {
        return R.menu.cab_event_type
    }

    public override fun isSelectable(i: Int): Boolean {
        return true
    }

    public override fun onCreateActionMenu(menu: Menu) {
        // Edit is shown only for exactly one selection, because the edit action acts on the first
        // selected item.
        val findItem = menu.findItem(R.id.cab_edit)
        findItem.isVisible =
            (this.selectedIds.size == 1)
    }

    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflate =
            activity.layoutInflater.inflate(R.layout.item_event_type, viewGroup, false)
        return SelectableViewHolder2(this, EventItemBinding2.bindEventType(inflate).rootLayout)
    }

    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val selectableViewHolder = viewHolder as SelectableViewHolder2

        val obj: EventType = this.eventTypes.get(i)
        // Tagging the row view with its holder lets code that receives only the view get back to
        // the holder.
        selectableViewHolder.bindItem(obj, false, EventListBinder(3, this, obj))
        selectableViewHolder.itemView.tag = selectableViewHolder

    }

    public override fun onStartSelection() {
    }

    public override fun prepareActionMode() {
    }

    /**
     * Receives the id of the chosen action-menu item and does nothing while the selection is
     * empty. Edit passes the first selected event type to itemClick and closes action mode. Delete
     * leaves action mode open here.
     */
    override fun onItemStateChanged(i: Int) {
         val isEmpty: Boolean = selectedIds.isEmpty()

        if (!isEmpty) {

            if (i == R.id.cab_edit) {
                itemClick.invoke(
                    getSelectedItems().first()
                )
                finishActionMode()
                return
            }

            if (i == R.id.cab_delete) {
                confirmDelete()
            }

        }

    }

    /**
     * Collects the selected event types by matching their Int ids against selectedIds. It then
     * passes their non-null Long ids to EventIdsQueryLambda, together with CallbackLambda(this,
     * 1), inside AppUtils.launchInScope.
     */
    fun confirmDelete() {
        val arrayList = arrayListOf<EventType>()
        val iterator: Iterator<EventType> = eventTypes.iterator()
        while (iterator.hasNext()) {
            val eventType: EventType = iterator.next()
            if (selectedIds.contains(eventType.id?.toInt())
            ) {
                arrayList.add(eventType)
            }
        }
        val deleteEventIds = ArrayList<Long?>(arrayList.size)
        for (eventType in arrayList) {
            deleteEventIds.add(eventType.id)
        }
        val repository: EventRepository? = getEventRepository(activity)
        val callback = CallbackLambda(this, 1)

        val deleteFromGoogleCal = deleteFromGoogleCal
        AppUtils.launchInScope {
            EventIdsQueryLambda(
                if (deleteFromGoogleCal) 1 else 0, repository!!,
                ArrayList(deleteEventIds.filterNotNull()), callback
            )()
        }
    }

    /**
     * Returns the selected event types in the order they appear in eventTypes, not in the order
     * they were selected.
     */
    fun getSelectedItems(): ArrayList<EventType> {
        val arrayList: ArrayList<EventType> = arrayListOf()
        val iterator: Iterator<EventType> = this.eventTypes.iterator()
        while (iterator.hasNext()) {
            val eventType = iterator.next()
            if (selectedIds.contains(eventType.id?.toInt())
            ) {
                arrayList.add(eventType)
            }
        }
        return arrayList
    }

        /**
         * Example: with ids 1111 and 7 selected, a toast is shown, 1111 is deselected, and only
         * type 7 goes to the listener with deleteEvents. Preferences are cleared and rows removed
         * only when the listener returns true; otherwise nothing is removed and action mode stays
         * open.
         */
        fun deleteSelectedTypes(
            deleteEvents: Boolean,
        ) {
            val adapter = this
            // selected eventTypes
            val selectedItems = adapter.getSelectedItems()
            for (intValue in adapter.selectedIds) {
                val obj = adapter.eventTypes.firstOrNull { it.id?.toInt() == intValue }
                // the default event type can't be deleted
                if (obj != null && obj.id == 1111L) {
                    showToastResource(adapter.activity, R.string.cannot_delete_default_type, 0)
                    // selectedItems was taken before this loop, so the default type has to be
                    // dropped from it as well as deselected.
                    selectedItems.remove(obj)
                    val id: Long = obj.id ?: 0L
                    // Deselecting the row also keeps the default type out of selectedIds, so the
                    // removal pass below never takes its row off the list.
                    adapter.setItemSelected((adapter.getItemPosition(id.toInt())), false, true)
                    break
                }
            }
            if (adapter.listener?.onEventsChanged(selectedItems, deleteEvents) == true) {
                for (eventType in selectedItems) {
                    val sb = StringBuilder()
                    // Each type's preference keys come from its hashCode as a decimal string; for
                    // example, a hash of 42 gives keys "42" and "42_country". The key is removed
                    // from the stored hash-key set, and both entries are set to blank.
                    val hashCode: Int = eventType.hashCode()
                    sb.append(hashCode.toString())
                    val sb2 = sb.toString()
                    if (getPreferences(adapter.activityMain).getTypeHashKeys().contains(sb2)) {
                        val current = getPreferences(adapter.activityMain).getTypeHashKeys()
                           getPreferences(adapter.activityMain).setTypeHashKeys(current.minus(sb2))
                    }
                    getPreferences(adapter.activityMain).putString(sb2, "")
                    getPreferences(adapter.activityMain).putString(sb2 + "_country", "")


                }
                // Positions are found before removeAll, while eventTypes still holds the rows; ids
                // with no row (-1) are skipped.
                val select_items = arrayListOf<Int>()
                val iterator2: Iterator<*> =
                    adapter.selectedIds.toList().iterator()
                while (iterator2.hasNext()) {
                    val i = adapter.getItemPosition(((iterator2.next() as Number?)!!.toInt()))
                    if (i != -1) {
                        select_items.add(i)
                    }
                }
                // Notifying from the highest position down keeps each pending position valid.
                // Removing 5 and then 2 works, but removing 2 first would shift row 5 to 4.
                select_items.sortDescending()
                adapter.eventTypes.removeAll(selectedItems)
                val iterator3 = select_items.iterator()
                while (iterator3.hasNext()) {
                    adapter.notifyItemRemoved((iterator3.next() as Number?)!!.toInt())
                }

                adapter.finishActionMode()
            }
        }

}
