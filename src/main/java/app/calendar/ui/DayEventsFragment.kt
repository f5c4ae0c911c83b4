/*
 * Shows one day's events in a list, reloading them on every resume, and listens on the default
 * EventBus for messages that refresh or prune the adapter's rows. Registration happens in onCreate
 * and is undone in onDestroy, so the subscription outlives view recreation. For that reason the
 * handlers first check that the binding exists and the fragment is attached. loadEvents asks the
 * repository for the day's start-to-end epoch-second range and passes the result, with tasks
 * dropped unless showTasks is set, to EventClickHandler.
 */
package app.calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.calendar.helpers.DateFormatter
import com.example.easycalendar.models.MessageEvent
import app.adapters.EventListAdapter3
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.calendar.ui.EventsListBinding
import app.calendar.actions.getEventRepository

class DayEventsFragment : Fragment() {
    var dayCode = ""
    lateinit var binding: EventsListBinding
    var showTasks = false
    var position = 0
    var lastEventsHash = 0

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered guard stops EventBus from throwing when the same subscriber is
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventsListBinding.inflateDay(inflater, container)
        // The non-null assertion makes a missing day_code argument crash here; loadEvents, run
        // from onResume, depends on dayCode already being set.
        dayCode = requireArguments().getString("day_code")!!
        showTasks = requireArguments().getBoolean("showTasks")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            "UPDATE_EVENT_NATIVE_AD" -> {
                if (this::binding.isInitialized && isAdded) {
                    if (binding.dayEvents.adapter is EventListAdapter3) {
                        (binding.dayEvents.adapter as EventListAdapter3).refreshFlaggedItems()
                    }
                }
            }

            "UPDATE_EVENT_NATIVE_AD_FAILED" -> {
                if (this::binding.isInitialized && isAdded) {
                    if (binding.dayEvents.adapter is EventListAdapter3) {
                        val adapter = binding.dayEvents.adapter as EventListAdapter3
                        adapter.events.removeAll { androidx.activity.l0_2.t.invoke(it) == true }
                        // A full notify is used because the removed rows can be scattered anywhere
                        // in the list.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun loadEvents() {
        val fromTS = DateFormatter.startOfDayEpochSeconds(dayCode)
        val toTS = DateFormatter.endOfDayEpochSeconds(dayCode)
        context?.let {
            // The events are filtered and copied into a new ArrayList: with showTasks false, any
            // event whose isTask() is true is left out.
            it.getEventRepository().fetchEvents(fromTS, toTS, callback = { events ->
                EventClickHandler(this, DEFAULT_FLAG).invoke(ArrayList(events.filter { event -> showTasks || !event.isTask() }))
            })
        }
    }

    override fun onResume() {
        super.onResume()
        loadEvents()
    }
}
