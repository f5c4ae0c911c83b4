/*
 * Applies a freshly built list of items to one fragment's event list. run() casts the owner by
 * mode, then either feeds the items to the existing EventListAdapter and optionally scrolls, or
 * builds a new adapter with a mode-specific callback and attaches the endless-scroll and scroll
 * listeners. It then toggles the empty placeholder, no-data layout and list visibility from the
 * fragment's own collection, styles the no-data icon and applies the theme text colour. Nothing
 * happens while the fragment has no activity.
 */
package app.calendar.ui

import app.adapters.EventListAdapter
import app.calendar.actions.BirthdayIconTinter
import app.calendar.actions.CounterIconTinter
import theme.applyNoDataIcon
import theme.getThemeTextColor
import app.calendar.viewutils.showIf
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Refreshes one of three event lists, picked by mode: 0 for AgendaFragment (birthdays), 1 for
 * EventsFragment (countdown), any other value for EventListFragment. The owner must be that type, or the
 * cast throws ClassCastException.
 */
class ListUpdateRunnable(
    val owner: BaseFragment,
    val recreateAdapter: Boolean,
    val listItems: ArrayList<ListItem>,
    val scrollAction: Int,
    val mode: Int,
) : Runnable {
    /**
     * Only the matching branch runs; each branch repeats the same steps with its own fragment
     * type, callback, listener mode and no-data icon.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = owner as AgendaFragment
                if (fragment.activity != null) {
                    val adapter = fragment.binding.eventsList.adapter
                    // An existing adapter is reused unless the caller forces a rebuild; a fresh
                    // adapter replaces it when the list has none yet or recreateAdapter is true,
                    // and in that path scrollAction is ignored.
                    if (adapter != null && !recreateAdapter) {
                        (adapter as EventListAdapter).updateItems(listItems)
                        // scrollAction 1 jumps to selectedItem's position, found by equality in
                        // the new list; 2 smooth-scrolls down by the endless_scroll_move_height
                        // dimension; any other value leaves the position alone.
                        if (scrollAction == 1) {
                            // keeps the item that was on top before earlier events were added
                            val index = listItems.indexOf(fragment.selectedItem)
                            if (index != -1) fragment.binding.eventsList.scrollToPosition(index)
                        } else if (scrollAction == 2) {
                            // getDimension returns pixels as a float, truncated here, so 48.7
                            // becomes 48.
                            val offset = fragment.requireContext().resources.getDimension(R.dimen.endless_scroll_move_height).toInt()
                            fragment.binding.eventsList.smoothScrollBy(0, offset)
                        }
                    } else {
                        // This cast requires the host activity to be an EasyMainActivity.
                        val calendarActivity = fragment.activity as EasyMainActivity
                        val recyclerView = fragment.binding.eventsList
                        // The adapter takes the RecyclerView it will be attached to and a callback
                        // bound to this fragment.
                        val eventListAdapter = EventListAdapter(calendarActivity, listItems, fragment, recyclerView, EventsResultCallback(fragment, 4), false)
                        fragment.binding.eventsList.adapter = eventListAdapter
                        // The WeekPageListener argument matches this branch's mode (0, 1 or 2),
                        // one per fragment type.
                        fragment.binding.eventsList.setEndlessScrollListener(WeekPageListener(fragment, 0))
                        fragment.binding.eventsList.addOnScrollListener(ListScrollListener(fragment))
                    }
                    // The empty state follows fragment.events, not the listItems passed in. The
                    // fragment's events must already be current before this runs.
                    fragment.binding.emptyPlaceholder.showIf(fragment.events.isEmpty())
                    fragment.binding.emptyPlaceholder.text = fragment.getText(R.string.no_event_description)
                    fragment.binding.noDataLayout.showIf(fragment.events.isEmpty())
                    val noDataIcon = fragment.binding.noDataIcon
                    // The tint is queued on the main dispatcher rather than run inline; the
                    // coroutine keeps only the icon view captured above.
                    GlobalScope.launch(Dispatchers.Main) { BirthdayIconTinter(noDataIcon).tint() }
                    fragment.binding.eventsList.showIf(!fragment.events.isEmpty())
                    // requireActivity throws when the fragment is detached, so the activity is
                    // checked before the theme colour is read.
                    if (fragment.activity != null) {
                        val textColor = fragment.requireActivity().getThemeTextColor()
                        fragment.binding.emptyPlaceholder.setTextColor(textColor)
                    }
                }
            }

            1 -> {
                // Same flow for EventsFragment, but emptiness is judged from fragment.items and
                // the counter icon is tinted.
                val fragment = owner as EventsFragment
                if (fragment.activity != null) {
                    val adapter = fragment.binding.eventsList.adapter
                    if (adapter != null && !recreateAdapter) {
                        (adapter as EventListAdapter).updateItems(listItems)
                        if (scrollAction == 1) {
                            // keeps the item that was on top before earlier events were added
                            val index = listItems.indexOf(fragment.selectedItem)
                            if (index != -1) fragment.binding.eventsList.scrollToPosition(index)
                        } else if (scrollAction == 2) {
                            val offset = fragment.requireContext().resources.getDimension(R.dimen.endless_scroll_move_height).toInt()
                            fragment.binding.eventsList.smoothScrollBy(0, offset)
                        }
                    } else {
                        val calendarActivity = fragment.activity as EasyMainActivity
                        val recyclerView = fragment.binding.eventsList
                        // Unlike the other two branches, this adapter gets an EventsCallback and
                        // one extra boolean argument.
                        val eventListAdapter = EventListAdapter(calendarActivity, listItems, fragment, recyclerView, EventsCallback(fragment, 4), true, false)
                        fragment.binding.eventsList.adapter = eventListAdapter
                        fragment.binding.eventsList.setEndlessScrollListener(WeekPageListener(fragment, 1))
                        fragment.binding.eventsList.addOnScrollListener(ListScrollListener(fragment))
                    }
                    // Visibility follows fragment.items, so with an empty collection the
                    // placeholder and no-data layout show and the list hides, whatever listItems
                    // holds.
                    fragment.binding.emptyPlaceholder.showIf(fragment.items.isEmpty())
                    fragment.binding.emptyPlaceholder.text = fragment.getText(R.string.no_event_description)
                    fragment.binding.noDataLayout.showIf(fragment.items.isEmpty())
                    val noDataIcon = fragment.binding.noDataIcon
                    GlobalScope.launch(Dispatchers.Main) { CounterIconTinter(noDataIcon).tint() }
                    fragment.binding.eventsList.showIf(!fragment.items.isEmpty())
                    if (fragment.activity != null) {
                        val textColor = fragment.requireActivity().getThemeTextColor()
                        fragment.binding.emptyPlaceholder.setTextColor(textColor)
                    }
                }
            }

            else -> {
                // Every mode other than 0 and 1 lands here, so an unknown mode with an owner that
                // is not an EventListFragment fails at this cast.
                val fragment = owner as EventListFragment
                if (fragment.activity != null) {
                    val adapter = fragment.binding.eventsList.adapter
                    if (adapter != null && !recreateAdapter) {
                        (adapter as EventListAdapter).updateItems(listItems)
                        if (scrollAction == 1) {
                            // keeps the item that was on top before earlier events were added
                            val index = listItems.indexOf(fragment.selectedItem)
                            if (index != -1) fragment.binding.eventsList.scrollToPosition(index)
                        } else if (scrollAction == 2) {
                            val offset = fragment.requireContext().resources.getDimension(R.dimen.endless_scroll_move_height).toInt()
                            fragment.binding.eventsList.smoothScrollBy(0, offset)
                        }
                    } else {
                        val calendarActivity = fragment.activity as EasyMainActivity
                        val recyclerView = fragment.binding.eventsList
                        val eventListAdapter = EventListAdapter(calendarActivity, listItems, fragment, recyclerView, EventListCallback(fragment, 4), false)
                        fragment.binding.eventsList.adapter = eventListAdapter
                        fragment.binding.eventsList.setEndlessScrollListener(WeekPageListener(fragment, 2))
                        fragment.binding.eventsList.addOnScrollListener(ListScrollListener(fragment))
                    }
                    // No placeholder text is set here, so the placeholder keeps whatever text its
                    // layout or an earlier call gave it.
                    fragment.binding.emptyPlaceholder.showIf(fragment.items.isEmpty())
                    fragment.binding.noDataLayout.showIf(fragment.items.isEmpty())
                    // The icon is styled by applyNoDataIcon synchronously instead of by a
                    // coroutine tinter as in the other two branches.
                    fragment.binding.noDataIcon.applyNoDataIcon()
                    fragment.binding.eventsList.showIf(!fragment.items.isEmpty())
                    if (fragment.activity != null) {
                        val textColor = fragment.requireActivity().getThemeTextColor()
                        fragment.binding.emptyPlaceholder.setTextColor(textColor)
                    }
                }
            }
        }
    }
}
