/*
 * Adapter for one day's list of events or tasks, built on SelectableAdapter's multi-select. Each
 * row is bound by EventListBinder through SelectableViewHolder, and selection keys are event ids
 * narrowed to Int. updateEvents refills the shared list in place, and refreshFlaggedItems rebinds
 * type-2 rows. At construction a coroutine loads attendees and fills in contact names and photos.
 * setItemFlagOrMood maps a numeric type to a flag, numbered dot or mood icon.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getContactNames
import app.calendar.actions.getEmailAddresses
import app.calendar.actions.getPreferences
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import app.ui.DelayedActionActivity
import app.ui.binding.EventCardBinding
import app.ui.binding.EventItemBinding
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.Event
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomTextView
import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout
import androidx.core.content.ContextCompat as ColorResources
import theme.ThemeColors

class EventListAdapter3(
    activity: DelayedActionActivity, var events: ArrayList<Event>, recyclerView: CustomRecyclerView,
    var dayCode: String, itemClick: ((Any) -> Unit), val isTaskList: Boolean
) : SelectableAdapter(activity, recyclerView, false, itemClick) {

    /**
     * Starts empty and is replaced by the coroutine in init, so code reading it early may see no
     * attendees.
     */
    var attendees = ArrayList<Attendee>()
    val allDayString: String = resources.getString(R.string.all_day)
    /**
     * Read once at construction; a later change to the setting needs a new adapter.
     */
    val isCompact = getPreferences(activity).isCompactView()

    init {
        recyclerView.setupDragListener(null)
        // Load attendees and fill in names and photos from the matching contacts
        AppUtils.launchInScope {
            // The whole list is swapped for a new one, and the loop below then edits those new
            // entries in place.
            attendees = context.getEmailAddresses()
            val contacts = context.getContactNames()
            for (attendee in attendees) {
                // The first contact with a matching contactId wins; a missing contact, name or
                // photo keeps the attendee's own value.
                val contact = contacts.firstOrNull { it.contactId == attendee.contactId }
                contact?.name?.let { attendee.name = it }
                contact?.photoUri?.let { attendee.photoUri = it }
            }
        }
    }

    override fun isSelectable(position: Int) = true

    override fun toAdapterPosition(key: Int): Int {
        // Returns -1 when no event matches; events with a null id never match.
        return events.indexOfFirst { it.id?.toInt() == key }
    }

    override fun getSelectionKey(position: Int): Int? {
        // Null for an out-of-range position or an event without an id.
        return (events.getOrNull(position))?.id?.toInt()
    }

    override fun getTotalCount() = events.size

    override fun isSingleSelect() = false


    override fun onSelectionStateChanged() {

    }

    fun refreshFlaggedItems() {
        // Sends one notifyItemChanged for each event of type 2, so only those rows rebind.
        events.forEachIndexed { index, event ->
            if (event.type == 2) {
                notifyItemChanged(index)
            }
        }
    }

    fun updateEvents(dayCode: String, newEvents: ArrayList<Event>) {
        // newEvents must be a different list object; if it were events itself, clear would empty
        // it before addAll.
        events.clear()
        events.addAll(newEvents)
        this.dayCode = dayCode
        notifyDataSetChanged()
    }

    override fun getItemCount() = events.size

    fun setItemFlagOrMood(type: Int, binding: AppCompatImageView, text: CustomTextView) {
        // The label is hidden first because recycled views keep their last state; only types 5 to
        // 8 show it again.
        text.hide()
        when (type) {
            // Types 1 to 4 give a filled flag in flag colours 1 to 4.
            1 -> {
                binding.setImageResource(R.drawable.ic_fill_flag)
                binding.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color1))
            }

            2 -> {
                binding.setImageResource(R.drawable.ic_fill_flag)
                binding.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color2))
            }

            3 -> {
                binding.setImageResource(R.drawable.ic_fill_flag)
                binding.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color3))
            }

            4 -> {
                binding.setImageResource(R.drawable.ic_fill_flag)
                binding.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color4))
            }

            // Types 5 to 8 give a dot in colours 1 to 4 with a matching number; for example, type
            // 6 gives colour 2 and the label "2".
            5 -> {
                binding.setImageResource(R.drawable.oval)
                binding.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color1))
                text.show()
                text.text = "1"
            }

            6 -> {
                binding.setImageResource(R.drawable.oval)
                binding.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color2))
                text.show()
                text.text = "2"
            }

            7 -> {
                binding.setImageResource(R.drawable.oval)
                binding.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color3))
                text.show()
                text.text = "3"
            }

            8 -> {
                binding.setImageResource(R.drawable.oval)
                binding.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color4))
                text.show()
                text.text = "4"
            }

            // Types 9 to 12 give mood icons with the tint removed so their own colours show.
            9 -> {
                binding.setImageResource(R.drawable.ic_mood1)
                binding.setColorFilter(null)
            }

            10 -> {
                binding.setImageResource(R.drawable.ic_mood2)
                binding.setColorFilter(null)
            }

            11 -> {
                binding.setImageResource(R.drawable.ic_mood3)
                binding.setColorFilter(null)
            }

            12 -> {
                binding.setImageResource(R.drawable.ic_mood4)
                binding.setColorFilter(null)
            }

            else -> {
                // Any other type, 0 included, gets the default task flag in the theme's task
                // colour.
                binding.setImageResource(R.drawable.ic_task_flag)
                binding.setColorFilter(ThemeColors.getTaskColor(context))
            }
        }
        binding.invalidate()
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        val viewHolder = (holder as SelectableViewHolder)
        val event = events[position]

        // Long clicks are always allowed here, and the binder fills the row from this event.
        viewHolder.bindItem(
            event,
            true,
            EventListBinder(1, this, event)
        )
        // The holder is stored on its item view so code that only has the view can get back to it.
        viewHolder.itemView.tag = viewHolder
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        // viewType is ignored; isTaskList alone picks the task card or the event row layout.
        return SelectableViewHolder(this,
            if (isTaskList) {
                EventCardBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.task_list, parent, false)
                ).rootLayout as CornerCutLinearLayout
            } else {
                EventItemBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.event_list_item_new,
                        parent,
                        false
                    )
                ).rootLayout
            }
        )
    }

}
