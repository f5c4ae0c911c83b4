/*
 * Defers one of three UI updates as a Runnable, with all inputs captured at construction. The
 * first constructor fixes kind 0 and feeds search results into the main activity's result list.
 * The second takes a caller-given kind and recolours either the add-event sheet or the event
 * details dialog. The fields are generic so one class can carry either set of inputs, and run
 * casts them back according to kind.
 */
package app.ui

import androidx.fragment.app.DialogFragment
import app.adapters.EventListAdapter
import app.calendar.actions.getEventListItems
import app.calendar.actions.NoDataSearchIllustrationTask
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventDetailsFragment
import app.calendar.viewutils.hide
import app.calendar.viewutils.setVisible
import app.calendar.viewutils.show
import binding.BindingRoot
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.models.ListSectionDay
import app.ui.binding.EventEditorBinding
import app.ui.binding.EventDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import theme.getDefaultEventColor

/**
 * kind decides how run casts target, payload and extra. Kind 0 expects an EasyMainActivity, a
 * ListItem list and a query string. Kind 1 expects AddEventBottomSheet with its EventEditorBinding.
 * Any other kind expects EventDetailsFragment with EventDetailsBinding. A mismatch throws
 * ClassCastException.
 */
class UiTask : Runnable {
    /**
     * Fixed at 0 by the first constructor; taken from the caller in the second.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    val flag: Boolean

    /**
     * Scroll mode for kind 0 (1, 2 or anything else) and a colour int for the other kinds.
     */
    val count: Int

    val extra: Any?

    // Constructor from EasyMainActivity
    constructor(
        activity: EasyMainActivity,
        list: ArrayList<Event>,
        flag: Boolean,
        count: Int,
        query: String
    ) {
        this.kind = 0
        this.target = activity
        this.payload = list
        this.flag = flag
        this.count = count
        this.extra = query
    }

    // Constructor from the event bottom sheets
    constructor(
        flag: Boolean,
        fragment: DialogFragment,
        count: Int,
        binding: BindingRoot,
        type: EventType?,
        kind: Int
    ) {
        this.kind = kind
        this.flag = flag
        this.target = fragment
        this.count = count
        // Here payload holds a binding and extra an optional event type, unlike the list and query
        // stored by the first constructor.
        this.payload = binding
        this.extra = type
    }

    override fun run() {
        val flag = this.flag
        val target = this.target
        val kind = this.kind
        val count = this.count
        val extra = this.extra
        val payload = this.payload
        when (kind) {
            0 -> {
                val activity = target as EasyMainActivity
                val list = payload as List<Event>
                val query = extra as String
                activity.hideHintOverlay()
                // Exactly one of the result list and the empty-results view is visible: an empty
                // list shows only the empty view.
                activity.binding.searchResultsList.setVisible(!list.isEmpty())
                activity.binding.llNoSearch.setVisible(list.isEmpty())
                activity.binding.ivNoData.let { imageView ->
                    GlobalScope.launch(Dispatchers.Main) {
                        NoDataSearchIllustrationTask(imageView).run()
                    }
                }

                @Suppress("UNCHECKED_CAST")
                val eventListItems = activity.getEventListItems(list) as ArrayList<ListItem>

                val currAdapter = activity.binding.searchResultsList.adapter
                // The first result set creates the adapter and the endless scroll listener. The
                // flag and query are only used here, so later updates keep the ones captured at
                // that point.
                if (currAdapter == null) {
                    EventListAdapter(
                        activity,
                        eventListItems,
                        activity,
                        activity.binding.searchResultsList,
                        { it ->
                            activity.itemClick(it)
                        },
                        flag
                    ).apply {
                        activity.binding.searchResultsList.adapter = this
                    }

                    activity.binding.searchResultsList.setEndlessScrollListener(
                        ListPeriodNavigator(activity, query)
                    )
                } else {
                    // update adapter otherwise
                    (currAdapter as EventListAdapter).apply {
                        // Later result sets reuse the adapter, and count picks where to scroll
                        // after the items are replaced.
                        updateItems(eventListItems)
                        if (count == 1) {
                            // Mode 1 jumps to the item equal to the activity's selected item; -1
                            // means it is absent and nothing scrolls.
                            val indexToScroll = eventListItems.indexOfFirst {
                                it == activity.selectedItem
                            }
                            if (indexToScroll != -1) {
                                activity.binding.searchResultsList.scrollToPosition(indexToScroll)
                            }
                        } else if (count == 2) {
                            // Mode 2 nudges the list by a fixed pixel distance from a dimension
                            // resource instead of jumping to an item.
                            activity.binding.searchResultsList.smoothScrollBy(
                                0,
                                activity.resources.getDimension(
                                    R.dimen.endless_scroll_move_height
                                ).toInt()
                            )
                        } else {
                            // Any other mode jumps to the first day header not marked as past; if
                            // none exists, the position is left unchanged.
                            val indexToScroll = eventListItems.indexOfFirst {
                                it is ListSectionDay && !it.isPastSection
                            }
                            if (indexToScroll != -1) {
                                activity.binding.searchResultsList.scrollToPosition(indexToScroll)
                            }
                        }
                    }
                }
            }

            1 -> {
                val sheet = target as AddEventBottomSheet
                val sheetBinding = payload as EventEditorBinding
                val type = extra as EventType?
                if (flag) {
                    // With flag set, count is used as a colour int for the sheet, the account
                    // text, the type title and the type icon, and the icon and colour views are
                    // shown.
                    sheet.applyEventColor(count)

                    sheetBinding.eventCaldavCalendarEmail.setTextColor(count)
                    sheetBinding.topEventType.setTextColor(count)
                    sheetBinding.eventTypeImage.apply {
                        setColorFilter(count)
                        show()
                    }
                    sheetBinding.eventColor.show()
                } else {
                    // Without the flag the icon and colour views are hidden and only the account
                    // text is tinted. It uses the event type's colour, or the default event colour
                    // when no type is given.
                    sheetBinding.eventTypeImage.hide()
                    sheetBinding.eventColor.hide()

                    val iconColor = when (type) {
                        null -> sheet.requireActivity().getDefaultEventColor()
                        else -> type.color
                    }
                    sheetBinding.eventCaldavCalendarEmail.setTextColor(iconColor)
                }

                // Runs in both branches, so the type title always ends up with the calendar's account text.
                sheetBinding.topEventType.text = sheetBinding.eventCaldavCalendarEmail.text
            }

            else -> {
                val dialog = target as EventDetailsFragment
                val detailsBinding = payload as EventDetailsBinding
                val type = extra as EventType?
                if (flag) {
                    // Same as the sheet branch, but the details view has no type title or type
                    // icon to tint.
                    dialog.applyEventColor(count)

                    detailsBinding.eventCaldavCalendarEmail.setTextColor(count)
                    detailsBinding.eventColor.show()
                } else {
                    // Falls back to the default event colour when no event type was passed, as in
                    // the sheet branch.
                    detailsBinding.eventColor.hide()

                    val iconColor = when (type) {
                        null -> dialog.requireActivity().getDefaultEventColor()
                        else -> type.color
                    }
                    detailsBinding.eventCaldavCalendarEmail.setTextColor(iconColor)
                }
            }
        }
    }
}
