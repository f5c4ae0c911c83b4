/*
 * Shows upcoming repeatable events as a list. loadEvents picks a window from now to six months
 * ahead unless rangeFixed is set, and asks the event repository for events in that window.
 * setItems turns the result into list items and hands them to the UI thread. onResume reloads
 * every time and redraws the adapter if the list-option preference changed while the fragment was
 * paused. The fragment stays registered with the default EventBus from onCreate to onDestroy, so
 * it can react to native-ad update messages.
 */
package app.calendar.ui

import app.adapters.EventListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.helpers.DateFormatter
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.models.ListSectionDay
import com.example.easycalendar.models.MessageEvent
import app.ui.binding.EventListBinding
import app.calendar.actions.getEventListItems
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.actions.getNowSeconds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import app.calendar.viewutils.Refreshable
import app.calendar.viewutils.beVisible
import app.calendar.viewutils.onGlobalLayout

/**
 * Fragment displaying a list of events for calendar app.
 */
class EventsFragment : BaseFragment(),  Refreshable {
    /**
     * Bounds of the fetch window in epoch seconds. Each load overwrites them unless rangeFixed is
     * true.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var rangeFixed = false
    var loaded = false
    var selectedItem: ListItem? = null

    lateinit var binding: EventListBinding

    /**
     * Last seen value of the list-option preference. onResume compares against it to detect a
     * change made while paused.
     */
    var cachedSetting = false
    /**
     * Raw events from the latest fetch. scrollToCurrentEvent rebuilds the list items from them to
     * find a position.
     */
    var items = arrayListOf<Event>()

    companion object {
        const val INITIAL_POSITION = 0
    }

    override val viewType = 3

    fun scrollToCurrentEvent() {
        // position of the first day section that is not in the past
        val itemId = requireContext().getEventListItems(items, shouldFilter = true).indexOfFirst { it is ListSectionDay && !it.isPastSection }


        // indexOfFirst gives -1 when the list is empty or every day section is in the past, so no
        // scroll happens.
        if (itemId != -1) {
            val eventsList = binding.eventsList.layoutManager as LinearLayoutManager
            eventsList.scrollToPositionWithOffset(itemId, 0)
            binding.eventsList.onGlobalLayout {
            }
        }
    }

    override fun getCurrentDate(): DateTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventListBinding.inflateEventList(inflater, container)
        // The id comes from the clock and always falls in 0..99999; for example, 1700000123456 ms
        // gives 23456.
        binding.eventsContainer.id = (System.currentTimeMillis() % 100000).toInt()

        // Captured at view creation so the first onResume has a baseline to compare against.
        cachedSetting = requireContext().getPreferences().isListOptionEnabled()

        if(requireActivity() is EasyMainActivity) {
            val mainActivity = requireActivity() as EasyMainActivity
            val title = getString(R.string.countdown)
            mainActivity.setToolbarTitle(title)
        }


        return binding.root
    }

    fun title() = DateFormatter.todayDayCode()

    override fun onDestroy() {
        super.onDestroy()
        // Registration spans onCreate to onDestroy, which is longer than the view's life. Messages
        // can therefore arrive with no view, which is why the handler checks binding and isAdded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if(messageEvent.type == "UPDATE_EVENT_NATIVE_AD") {
            if (::binding.isInitialized && isAdded) {
                if(binding.eventsList.adapter is EventListAdapter) {
                    val adapter = (binding.eventsList.adapter as EventListAdapter)
                    adapter.refreshRepeatingEvents()
                }
            }
        } else if(messageEvent.type == "UPDATE_EVENT_NATIVE_AD_FAILED") {
            if (::binding.isInitialized && isAdded) {
                if(binding.eventsList.adapter is EventListAdapter) {
                    val adapter = (binding.eventsList.adapter as EventListAdapter)
                    // Removes ad rows from the adapter's own items without refetching. A full
                    // notify is used because the positions of the remaining rows can shift.
                    adapter.items.removeAll { it is ListEvent && it.mainEvent?.isAdEvent() == true }
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        cachedSetting = requireContext().getPreferences().isListOptionEnabled()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up events changed elsewhere.
        loadEvents()

        val currentSetting = requireContext().getPreferences().isListOptionEnabled()

        // The redraw only happens when the preference changed. The safe cast skips it if no
        // EventListAdapter is set.
        if (currentSetting != cachedSetting) {
            cachedSetting = currentSetting
            (binding.eventsList.adapter as? EventListAdapter)?.notifyDataSetChanged()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(requireActivity() is EasyMainActivity) {
            val mainActivity = requireActivity() as EasyMainActivity
            val title = getString(R.string.countdown)
            mainActivity.setToolbarTitle(title)
        }
    }

    fun loadEvents() {
        // When rangeFixed is true, the previously set startTime and endTime are reused.
        if (!rangeFixed) {
            startTime = getNowSeconds()
            // Divided by 1000 so the end bound is in seconds, like the start.
            endTime = DateTime().plusMonths(6).millis / 1000L
        }

        requireContext().getEventRepository().fetchEvents(startTime, endTime, showRepeatableEventsOnly = true) {
            setItems(it, 0, false)
        }
    }

    fun setItems(items: ArrayList<Event>, scrollAction: Int, recreateAdapter: Boolean) {
        // The fetch callback can run after the fragment detaches. Returning here keeps
        // requireContext from throwing.
        if (context == null || activity == null) {
            return
        }

        this.items = items
        @Suppress("UNCHECKED_CAST")
        val eventListItems = requireContext().getEventListItems(this.items, shouldFilter = true) as ArrayList<ListItem>
        // runOnUiThread runs the update at once if already on the main thread, and otherwise posts
        // it.
        activity?.runOnUiThread(ListUpdateRunnable(this, recreateAdapter, eventListItems, scrollAction, 1))
    }

    override fun refresh() {
        loadEvents()
    }

    fun isLoaded(): Boolean = loaded
    fun onDataChanged() {
    }

    fun showContent() {
        if (::binding.isInitialized) {
            binding.root.beVisible()
        }
    }

    fun refreshItems() {
        loadEvents()
    }
}
