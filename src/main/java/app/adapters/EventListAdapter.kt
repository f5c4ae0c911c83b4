/*
 * Renders a mixed list of ListItem entries (events, day headers and month headers) on top of the
 * selection support in SelectableAdapter2. Each entry's class sets its view type and layout, and
 * every row binds through SelectableViewHolder2.bindItem with an EventListBinder. Selection keys
 * are the hashCode of each ListEvent: getItemKey and getItemPosition convert between keys and
 * positions, and the share and delete actions turn selected keys into event ids. Preference values
 * are stored in fields during construction. updateItems swaps in a new list only when its hash
 * differs, then ends action mode.
 */
package app.adapters

import android.view.Menu
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getPreferences
import app.calendar.actions.saveEvents
import app.calendar.viewutils.Refreshable
import app.calendar.viewutils.hideView
import app.calendar.viewutils.showView
import app.dialogs.DeleteEventDialog
import app.datastore.SwitchLambda
import theme.ThemeColors
import app.ui.DelayedActionActivity
import app.ui.binding.EventCardBinding
import app.ui.binding.EventItemBinding
import app.ui.binding.SingleTextBinding
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.models.ListSectionDay
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomTextView

class EventListAdapter(
    activity: DelayedActionActivity, var items: ArrayList<ListItem>, val listener: Refreshable,
    recyclerView: CustomRecyclerView, onItemClick: ((Any?) -> Unit)?,  val isCompact: Boolean = false, val isTaskMode: Boolean = false
) : SelectableAdapter2(activity, recyclerView, onItemClick ?: {}) {
    val allDayString: String = activity.getString(R.string.all_day)
    val normalColor = ThemeColors.getTextColor(activity)
    val todayColor = ThemeColors.getPrimaryColor(activity)
    val replaceDescription = activity.getPreferences().replaceDescription
    // Compact mode turns descriptions off.
    val showDescription = !isCompact
    // Set from the showTime preference.
    val dimCompletedTasks = activity.getPreferences().showTime
    val showWeekNumbers = activity.getPreferences().showWeekNumbers
    private val use24HourFormat = activity.getPreferences().use24HourFormat
    val showDeclinedEvents = activity.getPreferences().showDeclinedEvents
    private val useDarkTheme = activity.getPreferences().useDarkTheme
    // Captured once at construction, so it does not advance while this adapter lives.
    val currentTimestamp = AppUtils.getCurrentTimeSeconds()
    init {
        // Property initializers and init blocks run in declaration order, so the preference fields
        // above are read before this reload.
        activity.getPreferences().reload()
    }
    // Hash of the list last shown. updateItems compares against it to skip refreshing when the
    // contents are unchanged.
    private var lastListHash = items.hashCode()
    init {
        activity.resources.getDimension(R.dimen.medium_margin)
    }
    var sectionItems = ArrayList<Attendee>()
    init {
        recyclerView.setupDragListener(DragStartListener(this))

        // scroll to the first day section that is not in the past
        val scrollPos = items.indexOfFirst { it is ListSectionDay && !it.isPastSection }
        if (scrollPos != -1) {
            // scrollPos stays -1 when every day section is in the past or there is none, and then
            // no scroll happens.
            activity.runOnUiThread {
                recyclerView.scrollToPosition(scrollPos)
            }
        }
        // Starts the attendee sync from the constructor, so it begins as soon as the adapter is
        // created.
        AppUtils.launchInScope { AttendeeSyncCoroutine(this@EventListAdapter).sync() }
    }

    override fun getActionMenuId() = R.menu.cab_event_list

    override fun onCreateActionMenu(menu: Menu) {}

    override fun onStartSelection() {}

    override fun prepareActionMode() {}

    // Maps the tapped contextual menu item to its action; other ids are ignored.
    override fun onItemStateChanged(id: Int) {
        when (id) {
            R.id.cab_share -> actionShare()
            R.id.cab_delete -> deleteEvents()
        }
    }

    // Only event rows can be selected; day and month headers cannot.
    override fun isSelectable(position: Int) = items[position] is ListEvent

    // Reverse of getItemKey. It returns -1 when no event has that hash; if two events share a
    // hash, the first one wins.
    override fun getItemPosition(key: Int) = items.indexOfFirst { (it as? ListEvent)?.hashCode() == key }

    override fun getItemKey(position: Int) = (items.getOrNull(position) as? ListEvent)?.hashCode()

    override fun getSelectableCount() = items.filter { it is ListEvent }.size

    // 0 = event, 1 = day section, 2 = month section
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ListEvent) {
            0
        } else if (items[position] is ListSectionDay) {
            1
        } else {
            2
        }
    }

    // Sends the ids of the selected events to saveEvents.
    private fun actionShare() {
        val eventIds = getSelectedEventIds()

        activity.saveEvents(eventIds)
    }

    // Collects the selected events, their start timestamps and whether any of them repeats, then
    // opens DeleteEventDialog with a SwitchLambda that carries those events and timestamps.
    private fun deleteEvents() {
        val eventIds = getSelectedEventIds()
        val eventsToDelete = items.filter { selectedIds.contains((it as? ListEvent)?.hashCode()) }
        val timestamps = eventsToDelete.mapNotNull { (it as? ListEvent)?.startTS }
        // This cast holds because the filter above keeps only ListEvent items; headers map to a
        // null key, which selectedIds does not contain.
        val hasRepeatableEvent = eventsToDelete.any { (it as ListEvent).isRepeatable }
        DeleteEventDialog(activity, eventIds, hasRepeatableEvent, false, SwitchLambda(this, eventsToDelete, timestamps, 1))
    }

    // Ids follow list order. On the JVM, toMutableList returns an ArrayList, which the cast relies
    // on.
    fun getSelectedEventIds(): ArrayList<Long> {
        return items
            .filterIsInstance<ListEvent>()
            .filter { selectedIds.contains(it.hashCode()) }
            .map { it.id }
            .toMutableList() as ArrayList<Long>
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as SelectableViewHolder2).bindItem(item, true, EventListBinder(2, item, this))
        // Storing the holder in the view's tag lets code that only has the view get its holder
        // back.
        holder.itemView.tag = holder
    }

    // View type 1 inflates the day header and 2 the month header. Any other type is an event row,
    // which uses the task layout in task mode and the plain event layout otherwise.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = when (viewType) {
            1 -> {
                SingleTextBinding.bind(activity.layoutInflater.inflate(R.layout.event_list_section_day, parent, false))
            }

            2 -> {
                SingleTextBinding.bind(activity.layoutInflater.inflate(R.layout.event_list_section_month, parent, false))
            }

            else -> {
                if(isTaskMode){
                    EventCardBinding.bind(activity.layoutInflater.inflate(R.layout.task_list, parent, false))
                }else
                EventItemBinding.bind(activity.layoutInflater.inflate(R.layout.event_list_item_new, parent, false))
            }
        }
        return SelectableViewHolder2(this, binding.root)
    }

    // Rebinds each event whose mainEvent has type 2, notifying those positions one by one instead
    // of redrawing the whole list.
    fun refreshRepeatingEvents() {
        items.forEachIndexed { indexes, item ->
            if (item is ListEvent && item.mainEvent?.type == 2) {
                notifyItemChanged(indexes)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    // Codes 1–4 draw a filled flag in flag colors 1–4, and codes 5–8 draw an oval in the same
    // colors with the digits 1–4 on it. Codes 9–12 show mood icons without a tint, and any other
    // value shows the plain flag tinted with the text color. For example, priority 6 gives an oval
    // in task_flag_color2 with the text 2.
    fun bindPriorityFlag(
        priority: Int,
        imagePriority: AppCompatImageView,
        textPriority: CustomTextView
    ) {

        // Hidden first so that only codes 5–8 show the number, even on a recycled view.
        textPriority.hideView()
        when (priority) {
            1 -> {
                imagePriority.setImageResource(R.drawable.ic_fill_flag)
                imagePriority.setColorFilter(ContextCompat.getColor(activity, R.color.task_flag_color1))
            }
            2 -> {
                imagePriority.setImageResource(R.drawable.ic_fill_flag)
                imagePriority.setColorFilter(ContextCompat.getColor(activity, R.color.task_flag_color2))
            }
            3 -> {
                imagePriority.setImageResource(R.drawable.ic_fill_flag)
                imagePriority.setColorFilter(ContextCompat.getColor(activity, R.color.task_flag_color3))
            }
            4 -> {
                imagePriority.setImageResource(R.drawable.ic_fill_flag)
                imagePriority.setColorFilter(ContextCompat.getColor(activity, R.color.task_flag_color4))
            }
            5 -> {
                imagePriority.setImageResource(R.drawable.oval)
                imagePriority.setColorFilter(ContextCompat.getColor(activity, R.color.task_flag_color1))
                textPriority.showView()
                textPriority.text = "1"
            }
            6 -> {
                imagePriority.setImageResource(R.drawable.oval)
                imagePriority.setColorFilter(ContextCompat.getColor(activity, R.color.task_flag_color2))
                textPriority.showView()
                textPriority.text = "2"

            }
            7 -> {
                imagePriority.setImageResource(R.drawable.oval)
                imagePriority.setColorFilter(ContextCompat.getColor(activity, R.color.task_flag_color3))
                textPriority.showView()
                textPriority.text = "3"

            }
            8 -> {
                imagePriority.setImageResource(R.drawable.oval)
                imagePriority.setColorFilter(ContextCompat.getColor(activity, R.color.task_flag_color4))
                textPriority.showView()
                textPriority.text = "4"

            }

            9 -> {
                imagePriority.setImageResource(R.drawable.ic_mood1)
                // The tint is cleared so that a color left from an earlier bind does not recolor
                // the mood icon.
                imagePriority.setColorFilter(null)
            }
            10 -> {
                imagePriority.setImageResource(R.drawable.ic_mood2)
                imagePriority.setColorFilter(null)
            }
            11 -> {
                imagePriority.setImageResource(R.drawable.ic_mood3)
                imagePriority.setColorFilter(null)
            }
            12 -> {
                imagePriority.setImageResource(R.drawable.ic_mood4)
                imagePriority.setColorFilter(null)
            }
            else -> {
                imagePriority.setImageResource(R.drawable.ic_task_flag)
                imagePriority.setColorFilter(ThemeColors.textColorFor(activity))
            }
        }
        imagePriority.invalidate()
    }

    // ArrayList.hashCode combines the element hashes in order, so a list with equal items in the
    // same order counts as unchanged and triggers no refresh.
    fun updateItems(newItems: ArrayList<ListItem>) {
        val newHashCode = newItems.hashCode()
        if (newHashCode != lastListHash) {
            lastListHash = newHashCode
            // A shallow copy, so later changes to the caller's list do not alter the rows shown
            // here.
            items = newItems.clone() as ArrayList<ListItem>
            recyclerView.lastItemCount = 0
            notifyDataSetChanged()
            // Selection is dropped because its keys refer to the items of the replaced list.
            finishActionMode()
        }
    }
}
