/*
 * Shows events in a list, loading a window from a preference-set number of minutes in the past up
 * to six months ahead through the event repository, with results going to EventsResultCallback
 * with type 1. updateEvents turns the events into list items and passes them to ListUpdateRunnable
 * on the UI thread. The fragment is on EventBus from onCreate to onDestroy and reacts to ad update
 * messages on the current adapter. The 24-hour-format preference is saved on pause and checked on
 * resume, so rows are redrawn only when it changed.
 */
package app.calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.helpers.DateFormatter
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.actions.getEventListItems
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.viewutils.Refreshable
import app.calendar.viewutils.clearAllViews
import app.calendar.viewutils.runAfterLayout
import app.ui.binding.EventListBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import app.adapters.EventListAdapter
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.models.ListSectionDay
import com.example.easycalendar.models.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class AgendaFragment : BaseFragment(), Refreshable {

    /**
     * Range bounds in seconds since the epoch, computed in refreshEvents unless rangeLoaded is
     * true, in which case the stored values are reused.
     */
    var rangeStart: Long = 0L
    var rangeEnd: Long = 0L

    lateinit var binding: EventListBinding

    var events = ArrayList<Event>()
    var loaded = false
    var rangeLoaded = false
    override val viewType = 3

    var selectedItem: ListItem? = null
    /**
     * Last seen 24-hour-format preference, compared in onResume to detect a change made while
     * paused.
     */
    var cachedSetting = false

    fun getTitle() = DateFormatter.todayDayCode()
    fun getType() = viewType


    fun scrollToToday() {
        // Rebuilds the items with the same filtering as updateEvents, so indexes match the list
        // built there; the first day section not marked past is the target.
        val selectedPosition = requireContext().getEventListItems(events, shouldFilter = true).indexOfFirst { listItem ->
            listItem is ListSectionDay && !listItem.isPastSection
        }
        if (selectedPosition != -1) {
            (binding.eventsList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedPosition, 0)
            binding.eventsList.runAfterLayout { }
        }
    }

    override fun getCurrentDate(): DateTime? {
        return null
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun refresh() {
        refreshEvents()
    }

    fun onEventsUpdated() {

    }

    fun onRefreshEvents() {
        refreshEvents()
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun clearLayout() {
        if (::binding.isInitialized) {
            binding.root.clearAllViews()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EventListBinding.inflateEventList(inflater, container)

        // Value is the current time in milliseconds modulo 100000, so always 0 to 99999; a time
        // ending in ...12345 gives id 12345.
        val id = (System.currentTimeMillis() % 100000).toInt()
        binding.eventsContainer.id = id

        if (requireActivity() is EasyMainActivity) {
            (requireActivity() as EasyMainActivity).setToolbarTitle(getString(R.string.birthday_amp_anniversary))
        }

        cachedSetting = requireContext().getPreferences().is24HourFormat
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun refreshEvents() {
        if (!rangeLoaded) {
            // Default 1440 minutes puts the start one day before now; milliseconds are divided by
            // 1000 to store seconds.
            val startTimestamp = DateTime().minusMinutes(requireContext().getPreferences().prefs.getInt("display_past_events", 1440))
            rangeStart = startTimestamp.millis / 1000L
            val endTimestamp = DateTime().plusMonths(6)
            rangeEnd = endTimestamp.millis / 1000L
        }

        requireContext().getEventRepository().fetchEvents(rangeStart, rangeEnd, showOneEventType = true, callback = EventsResultCallback(this, 1))
    }

    fun updateEvents(events: ArrayList<Event>, mode: Int = 0, forceScroll: Boolean = false) {
        // Returns early when detached, since requireContext below would throw.
        if (context == null || activity == null) {
            return
        }

        // Stored so scrollToToday later works from the same events.
        this.events = events
        @Suppress("UNCHECKED_CAST")
        val listItems = requireContext().getEventListItems(this.events, shouldFilter = true) as ArrayList<ListItem>
        activity?.runOnUiThread(ListUpdateRunnable(this, forceScroll, listItems, mode, 0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == "UPDATE_EVENT_NATIVE_AD") {
            if (::binding.isInitialized && isAdded) {
                if (binding.eventsList.adapter is EventListAdapter) {
                    (binding.eventsList.adapter as EventListAdapter).refreshRepeatingEvents()
                }
            }
        } else if (event.type == "UPDATE_EVENT_NATIVE_AD_FAILED") {
            if (::binding.isInitialized && isAdded) {
                if (binding.eventsList.adapter is EventListAdapter) {
                    val adapter = (binding.eventsList.adapter as EventListAdapter)
                    val items = adapter.items
                    // On failure, rows whose main event is an ad event are removed in place and
                    // the whole list is redrawn, since positions shift.
                    items.removeAll { it is ListEvent && it.mainEvent?.isAdEvent() == true }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        cachedSetting = requireContext().getPreferences().is24HourFormat
    }

    override fun onResume() {
        super.onResume()
        // Events are refetched on every resume, not only the first.
        refreshEvents()
        val newSetting = requireContext().getPreferences().is24HourFormat
        // Example: paused with false, resumed with true, so the adapter redraws all rows in the
        // new time format.
        if (newSetting != cachedSetting) {
            cachedSetting = newSetting
            (binding.eventsList.adapter as? EventListAdapter)?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
