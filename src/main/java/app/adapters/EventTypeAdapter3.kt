/*
 * Lists event types as collapsible groups with checkboxes, keeping the selection both in memory
 * and in the preferences' set of selected type ids. The constructor keeps only the types named in
 * selectedTypeIds, sorts them and buckets them into typesByGroup, with groupKeys fixing row order.
 * Each bind rebuilds a group's child rows. Every checkbox click edits selectedIds and the stored
 * set together, then calls notifyItemChanged so the row is rebound from the new state, and only
 * then calls onSelectionChanged.
 */
package app.adapters

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getPreferences
import app.calendar.actions.isRtlLanguage
import app.calendar.actions.setCheckBoxStyle
import app.calendar.viewutils.ViewUtils
import app.ui.binding.EditorLayerBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomAppCompatCheckbox
import com.example.easycalendar.views.CustomTextView
import theme.getTextColor

class EventTypeAdapter3(
    val activity: EasyMainActivity,
    val eventTypes: ArrayList<EventType>,
    selectedTypeIds: Set<String>,
    val onSelectionChanged: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the ids currently checked; it starts with the types that are both in selectedTypeIds
     * and already in the stored preference set.
     */
    val selectedIds = HashSet<Long>()
    val selectedTypes = ArrayList<EventType>()
    /**
     * Read once at construction, only to seed selectedIds; later clicks read the preferences
     * afresh.
     */
    val storedIds = activity.getPreferences().getSelectedEventTypeIds()
    val typesByGroup = LinkedHashMap<String, ArrayList<EventType>>()
    val groupKeys = ArrayList<String>()
    /**
     * Keyed like typesByGroup and kept across rebinds, so a group opened by the arrow stays open
     * after notifyItemChanged.
     */
    val expandedGroups = LinkedHashMap<String, Boolean>()

    /**
     * Time in milliseconds of the last accepted group checkbox tap, shared by all rows.
     */
    var lastClickTime = 0L

    init {
        for (typeId in selectedTypeIds) {
            val eventType = eventTypes.find { it.id.toString() == typeId }
            if (eventType != null) {
                selectedTypes.add(eventType)
                if (storedIds.contains(eventType.id.toString())) {
                    selectedIds.add(eventType.id!!)
                }
            }
        }

        if (selectedTypes.size > 1) {
            // Orders only by the digit count of the id, so ids 100, 5, 42 become 5, 42, 100; ids
            // of equal length keep their incoming order because the sort is stable.
            selectedTypes.sortWith(Comparator { t1, t2 ->
                t1.id.toString().length.compareTo(t2.id.toString().length)
            })
        }

        // Event types without a CalDAV calendar share one group; the others are grouped by account email
        selectedTypes.forEach { eventType ->
            if (eventType.caldavCalendarId == 0) {
                // The key is caldavCalendarId as a string, so "0"; the first member of a group
                // also appends its key to groupKeys, so rows follow first appearance in the sorted
                // list.
                if (!typesByGroup.containsKey(eventType.caldavCalendarId.toString())) {
                    typesByGroup[eventType.caldavCalendarId.toString()] = ArrayList()
                    groupKeys.add(eventType.caldavCalendarId.toString())
                }
                typesByGroup[eventType.caldavCalendarId.toString()]?.add(eventType)
                // Each new member sets its group to collapsed, so every group starts closed.
                expandedGroups[eventType.caldavCalendarId.toString()] = false
            } else {
                if (!typesByGroup.containsKey(eventType.caldavEmail)) {
                    typesByGroup[eventType.caldavEmail] = ArrayList()
                    groupKeys.add(eventType.caldavEmail)
                }
                typesByGroup[eventType.caldavEmail]?.add(eventType)
                expandedGroups[eventType.caldavEmail] = false
            }
        }
    }

    /**
     * One row per group, not per event type.
     */
    override fun getItemCount() = groupKeys.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as EventTypeViewHolder
        val group = groupKeys[position]
        val eventTypesGroup = typesByGroup[group] ?: return
        // A group is created only when a type is added to it, so index 0 exists; that first member
        // supplies the group's title and checkbox tint.
        val listItem = eventTypesGroup[0]

        // Stays true only if every member is in selectedIds, and it drives the group checkbox.
        var groupChecked = true

        (vh.binding.llSubLayout as LinearLayout).removeAllViews()

        // Each member gets a freshly inflated row; the container is emptied just before this, so a
        // rebind does not stack duplicate rows.
        for (caldav in eventTypesGroup) {
            val isEventTypeSelected = vh.owner.selectedIds.contains(caldav.id)
            if (!isEventTypeSelected) {
                groupChecked = false
            }
            val item = EditorLayerBinding.inflate(activity.layoutInflater, vh.binding.llSubLayout as LinearLayout)
            (item.title as CustomTextView).apply {
                if (isRtlLanguage(activity)) {
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    gravity = Gravity.END
                } else {
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    gravity = Gravity.START
                }
            }
            (item.itemLayout as LinearLayout).tag = caldav
            ViewUtils.beGone(item.bottomArrow as AppCompatImageView)
            ViewUtils.beGone(item.llSubLayout as LinearLayout)
            (item.title as CustomTextView).apply {
                text = caldav.getDisplayTitle(activity)
                setTextColor(activity.getTextColor())
            }

            (item.checkbox as CustomAppCompatCheckbox).apply {
                isChecked = isEventTypeSelected
                context.setCheckBoxStyle(this)
                buttonTintList = ColorStateList.valueOf(caldav.color)

                setOnClickListener {
                    // Reads the state from selectedIds rather than from the checkbox, so the
                    // toggle follows the adapter's record.
                    val isChecked = vh.owner.selectedIds.contains(caldav.id)
                    if (isChecked) {
                        vh.owner.selectedIds.remove(caldav.id)
                        // The stored set is rewritten without this id, and the other branch adds
                        // it, keeping preferences in step with selectedIds.
                        vh.owner.activity.getPreferences().setSelectedEventTypeIds(vh.owner.activity.getPreferences().getSelectedEventTypeIds().minus(caldav.id.toString()))
                    } else {
                        vh.owner.selectedIds.add(caldav.id!!)
                        vh.owner.activity.getPreferences().setSelectedEventTypeIds(vh.owner.activity.getPreferences().getSelectedEventTypeIds().plus(caldav.id.toString()))
                    }
                    // Rebinds the whole group row, which rebuilds the children and recomputes
                    // groupChecked from the new selectedIds.
                    vh.owner.notifyItemChanged(vh.getAdapterPosition())
                    // The callback runs after the change, as the group checkbox runs it.
                    vh.owner.onSelectionChanged()
                }
            }

            (item.itemLayout as LinearLayout).setOnClickListener {
                (item.checkbox as CustomAppCompatCheckbox).performClick()
            }

            (vh.binding.llSubLayout as LinearLayout).addView(item.root)
        }

        // Restores the open or closed state saved for this group, since holders are reused across
        // groups.
        if (vh.owner.expandedGroups[group] == true) {
            ViewUtils.beVisible(vh.binding.llSubLayout as LinearLayout)
        } else {
            ViewUtils.beGone(vh.binding.llSubLayout as LinearLayout)
        }

        // Calendar group
        (vh.binding.title as CustomTextView).apply {
            if (isRtlLanguage(activity)) {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                gravity = Gravity.END
            } else {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                gravity = Gravity.START
            }
        }
        (vh.binding.title as CustomTextView).text = if (listItem.type == 4) activity.getString(R.string.tasks)
        else listItem.getMainTitle(activity)
        (vh.binding.title as CustomTextView).setTextColor(activity.getTextColor())
        (vh.binding.bottomArrow as AppCompatImageView).setColorFilter(activity.getTextColor())

        (vh.binding.checkbox as CustomAppCompatCheckbox).apply {
            // Checked only when all members are selected; tinted with the first member's colour.
            isChecked = groupChecked
            context.setCheckBoxStyle(this)
            buttonTintList = ColorStateList.valueOf(listItem.color)

            setOnClickListener {
                // Ignores repeated taps within 300 ms
                if (System.currentTimeMillis() - vh.owner.lastClickTime > 300) {
                    vh.owner.lastClickTime = System.currentTimeMillis()
                    // This is the value captured at bind time; every accepted tap ends in a
                    // rebind, so the next tap sees fresh state. With three members of which two
                    // are selected it is false, so the tap selects all three.
                    val isChecked = groupChecked
                    if (!isChecked) {
                        eventTypesGroup.forEach { eventType ->
                            vh.owner.selectedIds.add(eventType.id!!)
                            // Preferences are read and written once per member, each write
                            // building on the previous one.
                            vh.owner.activity.getPreferences().setSelectedEventTypeIds(vh.owner.activity.getPreferences().getSelectedEventTypeIds().plus(eventType.id.toString()))

                        }
                    } else {
                        eventTypesGroup.forEach { eventType ->
                            vh.owner.selectedIds.remove(eventType.id!!)
                            vh.owner.activity.getPreferences().setSelectedEventTypeIds(vh.owner.activity.getPreferences().getSelectedEventTypeIds().minus(eventType.id.toString()))

                        }
                    }
                    vh.owner.notifyItemChanged(vh.getAdapterPosition())
                    vh.owner.onSelectionChanged()
                }
            }
        }

        (vh.binding.itemLayout as LinearLayout).setOnClickListener {
            (vh.binding.checkbox as CustomAppCompatCheckbox).performClick()
        }

        (vh.binding.bottomArrow as AppCompatImageView).setOnClickListener {
            // Rotates the arrow from 0 to 180 degrees over 300 ms when opening; reverse plays it
            // back to 0 when closing.
            val arrow = ObjectAnimator.ofFloat(vh.binding.bottomArrow as AppCompatImageView, View.ROTATION, 0f, 180f).apply {
                duration = 300
            }
            if (vh.owner.expandedGroups[group] == true) {
                arrow.reverse()
            } else {
                arrow.start()
            }
            // A missing entry counts as closed, so the first tap opens the group.
            vh.owner.expandedGroups[group] = !(vh.owner.expandedGroups[group] ?: false)
            val isExpanded = vh.owner.expandedGroups[group] == true
            if (isExpanded) {
                ViewUtils.beVisible(vh.binding.llSubLayout as LinearLayout)
            } else {
                ViewUtils.beGone(vh.binding.llSubLayout as LinearLayout)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EditorLayerBinding.inflate(activity.layoutInflater, parent)
        return EventTypeViewHolder(this, binding)
    }
}
