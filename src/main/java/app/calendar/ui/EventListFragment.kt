/*
 * Shows calendar events as a scrolling list. loadEvents asks the event repository for a time
 * window of events and passes EventListCallback as the receiver. setItems turns those events into
 * list rows and hands them to ListUpdateRunnable on the UI thread. EventBus messages about ads
 * either refresh the adapter's repeating events or strip ad rows from it. The window is recomputed
 * on each load until setItems first runs, and after that it is reused unchanged. Registration with
 * EventBus lasts from onCreate to onDestroy.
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
import app.calendar.viewutils.hide
import app.calendar.viewutils.onGlobalLayout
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

class EventListFragment : BaseFragment(), Refreshable {

    private val listType = 3
    var startTimestamp = 0L
    var endTimestamp = 0L
    /**
     * Set only by setItems. Once true, later loads keep the first window instead of sliding it
     * forward with the clock.
     */
    private var timesInitialized = false
    private var hasPendingUpdate = false
    var selectedItem: ListItem? = null
    /**
     * Ads preference as seen at the last onCreateView or onPause. onResume compares against it to
     * decide whether rows must be rebound.
     */
    private var lastAdsEnabled = false

    var items = ArrayList<Event>()

    lateinit var binding: EventListBinding

    override fun getCurrentDate(): DateTime? = null

    fun getTitle() = DateFormatter.todayDayCode()

    fun getListType() = listType

    fun hideContent() {
        // Guards against calls that arrive before onCreateView has created the binding.
        if (::binding.isInitialized) binding.root.hide()
    }

    fun onDataCleared() {

    }

    fun isHasPendingUpdate() = hasPendingUpdate

    fun refreshEvents() {
        loadEvents()
    }

    /**
     * The window runs from now minus the display_past_events preference (in minutes, default 1440,
     * so one day back) to six months ahead. Both ends are converted from milliseconds to seconds.
     */
    fun loadEvents() {
        if (!timesInitialized) {
            startTimestamp =
                DateTime().minusMinutes(requireContext().getPreferences().prefs.getInt("display_past_events", 1440))
                    .millis / 1000L
            endTimestamp =
                DateTime().plusMonths(6).millis / 1000L
        }

        requireContext().getEventRepository().getEvents(startTimestamp, endTimestamp, EventListCallback(this, 0))
    }

    /**
     * Returns early if the fragment is detached. An existing adapter is updated in place unless
     * [shouldAnimate] asks for a new one.
     */
    fun setItems(events: ArrayList<Event>, position: Int, shouldAnimate: Boolean) {
        // A callback arriving after detach would crash on requireContext, so such results are
        // dropped.
        if (context == null || activity == null) {
            return
        }
        items = events
        timesInitialized = true
        @Suppress("UNCHECKED_CAST")
        val listItems = requireContext().getEventListItems(items) as ArrayList<ListItem>
        // runOnUiThread runs the update at once when already on the main thread; otherwise it
        // posts it. This lets setItems be called from any thread.
        activity?.runOnUiThread(ListUpdateRunnable(this, shouldAnimate, listItems, position, 2))
    }

    override fun refresh() {
        loadEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:Bundle?): View? {
        binding = EventListBinding.inflateEventList(inflater, container)

        // View id derived from the clock, for example 123456789 % 100000 gives 56789. It stays
        // below 100000, so it fits in an Int.
        val id = (System.currentTimeMillis() % 100000).toInt()
        binding.eventsContainer.id = id

        lastAdsEnabled = requireContext().getPreferences().isAdsEnabled()

        if (requireActivity() is EasyMainActivity) {
            (requireActivity() as EasyMainActivity).setToolbarTitle(getString(R.string.events_list))
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly. Both handled messages
     * are ignored until the view exists and the fragment is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

        when (event.type){

            "UPDATE_EVENT_NATIVE_AD" -> {
                if(::binding.isInitialized && isAdded){
                    if(binding.eventsList.adapter is EventListAdapter){
                        (binding.eventsList.adapter as EventListAdapter).refreshRepeatingEvents()
                    }
                }
            }

            "UPDATE_EVENT_NATIVE_AD_FAILED" -> {
                if(::binding.isInitialized && isAdded){
                    if(binding.eventsList.adapter is EventListAdapter){
                        (binding.eventsList.adapter as EventListAdapter).items.removeAll { it is ListEvent && it.mainEvent?.isAdEvent() == true }
                        (binding.eventsList.adapter as EventListAdapter).notifyDataSetChanged()
                    }
                }
            }
            else ->{}
        }
    }

    override fun onPause() {
        super.onPause()
        // Snapshot taken when leaving, so onResume can detect a preference change made on another
        // screen.
        lastAdsEnabled = requireContext().getPreferences().isAdsEnabled()
    }

    override fun onResume() {
        super.onResume()
        // Events are reloaded on every resume. The list is then rebound only when the ads
        // preference flipped while paused.
        loadEvents()
        val newAdEnabled = requireContext().getPreferences().isAdsEnabled()
        if(newAdEnabled != lastAdsEnabled){
            lastAdsEnabled = newAdEnabled
            (binding.eventsList.adapter as? EventListAdapter)?.notifyDataSetChanged()
        }
    }

    companion object {
        private const val defaultValue = 0
    }

    fun scrollToToday(){
        // Rebuilds the rows from items and finds the first day header that is not a past section.
        // Scrolling to it assumes the adapter holds rows in this same order. When no such header
        // exists (index -1), nothing scrolls.
        val index = requireContext().getEventListItems(items).indexOfFirst {
            ((it is ListSectionDay) && !it.isPastSection)
        }

        if(index != -1){
            val layoutManager = binding.eventsList.layoutManager as LinearLayoutManager
            // An offset of 0 places the header at the very top of the list.
            layoutManager.scrollToPositionWithOffset(index, 0)
            binding.eventsList.onGlobalLayout {
            }
        }

    }
}
