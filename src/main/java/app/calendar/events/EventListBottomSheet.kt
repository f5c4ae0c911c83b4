/*
 * Shows the events of one day, given by the day_code argument, in a full-screen dialog and keeps
 * that list in step with messages on the default EventBus. The dialog registers with the bus in
 * onCreate and unregisters in onDestroy. While it is registered, update_event, add_event and the
 * plain string UPDATE all rerun reloadEvents, which asks the event repository for that day's range
 * in epoch seconds. onCreateView binds every required child view or throws, and it sets up a
 * sliding panel that dismisses the dialog on certain state changes. onViewCreated applies the
 * theme colours and wires the buttons. update_selection messages switch the title and the share
 * button between the no-selection and selected states.
 */
package app.calendar.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.l0_2
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.calendar.helpers.DateFormatter

import app.adapters.EventListAdapter3
import app.calendar.actions.getDialogMaxHeight
import app.calendar.actions.getEventRepository
import app.calendar.viewutils.ViewUtils
import theme.getBackgroundColor
import theme.getTextColor
import app.ui.binding.EventListBottomSheetBinding

import calendar.agenda.planner.app.R

import com.example.easycalendar.models.MessageEvent
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Full-screen dialog listing the events of one day, with a selection
 * toolbar (select all, share) driven by "update_selection" events.
 */
class EventListBottomSheet : DialogFragment() {
    /**
     * Assigned in onCreateView; the two ad handlers test this::binding.isInitialized before
     * touching it.
     */
    lateinit var binding: EventListBottomSheetBinding
    /**
     * Empty when no day_code argument was given; reloadEvents and the title formatting pass it to
     * DateFormatter unchanged.
     */
    var dayCode: String = ""
    var lastHash = 0

    private var sortMode: Int = DEFAULT_INDEX

    companion object { private const val DEFAULT_INDEX = 0 }

    /**
     * Runs on the main thread because it changes the adapter and views. Only the four message
     * types listed below do anything; any other type falls through to the empty branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            "UPDATE_EVENT_NATIVE_AD_FAILED" -> if (this::binding.isInitialized && isAdded && binding.dayEvents.adapter is EventListAdapter3) {
                val adapter = binding.dayEvents.adapter as EventListAdapter3
                // Removes the matching rows (l0_2.t: type 2) in place, then forces a full redraw
                // because positions have shifted.
                adapter.events.removeAll { l0_2.t.invoke(it) == true }
                // A full notifyDataSetChanged is needed because removeAll can drop rows at any
                // positions, so no single range describes the change.
                adapter.notifyDataSetChanged()
            }
            "UPDATE_EVENT_NATIVE_AD" -> if (this::binding.isInitialized && isAdded && binding.dayEvents.adapter is EventListAdapter3) {
                (binding.dayEvents.adapter as EventListAdapter3).refreshFlaggedItems()
            }
            "update_event", "add_event" -> reloadEvents()
            else -> {}
        }
    }

    /**
     * A second subscriber for plain String posts. EventBus matches the parameter type, so this
     * method never receives MessageEvent objects. Any string other than UPDATE is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(s: String) {
        if (s == "UPDATE") reloadEvents()
    }

    /**
     * Derives the day's bounds from dayCode through DateFormatter: start is the first epoch second
     * of that day and end is the last. A fragment with no context returns before loading anything.
     * Results are not returned here; the repository gets an EventListCallback built on this sheet
     * with kind 0.
     */
    private fun reloadEvents() {
        val start = DateFormatter.startOfDayEpochSeconds(dayCode)
        val end = DateFormatter.endOfDayEpochSeconds(dayCode)
        val ctx = getContext() ?: return
        getEventRepository(ctx).loadEvents(start, end, EventListCallback(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before DialogFragment builds its dialog, which happens after
        // onCreate, so the full-screen theme takes effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        dayCode = arguments?.getString("day_code") ?: ""
        DateFormatter.todayDayCode()
        // The isRegistered check stops a second register call on the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Looks up the required child views in a fixed order, btnCreate first and tvTitle last. The
     * first one that is missing throws a NullPointerException naming its resource. The binding is
     * built only when all seventeen children are found. The root cast needs the layout's top view
     * to be a RelativeLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.event_list_bottom_sheet, container, false)
        val btnCreate: CustomTextView? = ViewUtils.findChildViewById(R.id.btnCreate, view)
        if (btnCreate != null) {
            val btnShare: CustomTextView? = ViewUtils.findChildViewById(R.id.btnShare, view)
            if (btnShare != null) {
                val checkBoxSelectAll: AppCompatCheckBox? = ViewUtils.findChildViewById(R.id.checkBoxSelectAll, view)
                if (checkBoxSelectAll != null) {
                    val dayEvents: CustomRecyclerView? = ViewUtils.findChildViewById(R.id.day_events, view)
                    if (dayEvents != null) {
                        val dragView: LinearLayout? = ViewUtils.findChildViewById(R.id.dragView, view)
                        if (dragView != null) {
                            val eventListToolbar: LinearLayout? = ViewUtils.findChildViewById(R.id.event_list_toolbar, view)
                            if (eventListToolbar != null) {
                                val ivAddEvent: AppCompatImageView? = ViewUtils.findChildViewById(R.id.ivAddEvent, view)
                                if (ivAddEvent != null) {
                                    val ivClose: AppCompatImageView? = ViewUtils.findChildViewById(R.id.ivClose, view)
                                    if (ivClose != null) {
                                        val ivNoData: AppCompatImageView? = ViewUtils.findChildViewById(R.id.ivNoData, view)
                                        if (ivNoData != null) {
                                            val ivPin: AppCompatImageView? = ViewUtils.findChildViewById(R.id.ivPin, view)
                                            if (ivPin != null) {
                                                val ivShare: AppCompatImageView? = ViewUtils.findChildViewById(R.id.ivShare, view)
                                                if (ivShare != null) {
                                                    val llBack: LinearLayout? = ViewUtils.findChildViewById(R.id.llBack, view)
                                                    if (llBack != null) {
                                                        val llBackground: LinearLayout? = ViewUtils.findChildViewById(R.id.llBackground, view)
                                                        if (llBackground != null) {
                                                            val llNoData: LinearLayout? = ViewUtils.findChildViewById(R.id.llNoData, view)
                                                            if (llNoData != null) {
                                                                val slidingLayout: SlidingUpPanelLayout? = ViewUtils.findChildViewById(R.id.sliding_layout, view)
                                                                if (slidingLayout != null) {
                                                                    val tvNoData: TextView? = ViewUtils.findChildViewById(R.id.tvNoData, view)
                                                                    if (tvNoData != null) {
                                                                        val tvTitle: CustomTextView? = ViewUtils.findChildViewById(R.id.tvTitle, view)
                                                                        if (tvTitle != null) {
                                                                            binding = EventListBottomSheetBinding(view as RelativeLayout, btnCreate, btnShare, checkBoxSelectAll, dayEvents, dragView, eventListToolbar, ivAddEvent, ivClose, ivNoData, ivPin, ivShare, llBack, llBackground, llNoData, slidingLayout, tvNoData, tvTitle)
                                                                            // The panel height comes from getDialogMaxHeight for
                                                                            // this context.
                                                                            binding.slidingLayout.setPanelHeight(getDialogMaxHeight(requireContext()))
                                                                            binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                                                                                override fun onPanelSlide(panel: View, slideOffset: Float) {}
                                                                                // Dismisses on exactly two transitions: expanded to
                                                                                // anchored, and anchored to collapsed. Example:
                                                                                // expanded straight to collapsed fails both tests
                                                                                // (newState is COLLAPSED in the first, and
                                                                                // previousState is not ANCHORED in the second), so
                                                                                // the dialog stays open.
                                                                                override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                                                                                    if (newState != SlidingUpPanelLayout.PanelState.COLLAPSED && previousState == SlidingUpPanelLayout.PanelState.EXPANDED && newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                                                                                        dismiss()
                                                                                    } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED && previousState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                                                                                        dismiss()
                                                                                    }
                                                                                }
                                                                            })
                                                                            // The back row only closes the dialog; no state is
                                                                            // saved first.
                                                                            binding.llBack.setOnClickListener {
                                                                                dismiss()
                                                                            }
                                                                            // Reached only when every lookup above succeeded.
                                                                            return binding.root
                                                                        }
                                                                        // Each throw sits right after the if that tested one
                                                                        // view, so its message names the first view that was
                                                                        // missing, read from the inside of the nesting
                                                                        // outward.
                                                                        val message = "Missing required view with ID: "
                                                                        throw NullPointerException(message + view.resources.getResourceName(R.id.tvTitle))
                                                                    }
                                                                    val message = "Missing required view with ID: "
                                                                    throw NullPointerException(message + view.resources.getResourceName(R.id.tvNoData))
                                                                }
                                                                val message = "Missing required view with ID: "
                                                                throw NullPointerException(message + view.resources.getResourceName(R.id.sliding_layout))
                                                            }
                                                            val message = "Missing required view with ID: "
                                                            throw NullPointerException(message + view.resources.getResourceName(R.id.llNoData))
                                                        }
                                                        val message = "Missing required view with ID: "
                                                        throw NullPointerException(message + view.resources.getResourceName(R.id.llBackground))
                                                    }
                                                    val message = "Missing required view with ID: "
                                                    throw NullPointerException(message + view.resources.getResourceName(R.id.llBack))
                                                }
                                                val message = "Missing required view with ID: "
                                                throw NullPointerException(message + view.resources.getResourceName(R.id.ivShare))
                                            }
                                            val message = "Missing required view with ID: "
                                            throw NullPointerException(message + view.resources.getResourceName(R.id.ivPin))
                                        }
                                        val message = "Missing required view with ID: "
                                        throw NullPointerException(message + view.resources.getResourceName(R.id.ivNoData))
                                    }
                                    val message = "Missing required view with ID: "
                                    throw NullPointerException(message + view.resources.getResourceName(R.id.ivClose))
                                }
                                val message = "Missing required view with ID: "
                                throw NullPointerException(message + view.resources.getResourceName(R.id.ivAddEvent))
                            }
                            val message = "Missing required view with ID: "
                            throw NullPointerException(message + view.resources.getResourceName(R.id.event_list_toolbar))
                        }
                        val message = "Missing required view with ID: "
                        throw NullPointerException(message + view.resources.getResourceName(R.id.dragView))
                    }
                    val message = "Missing required view with ID: "
                    throw NullPointerException(message + view.resources.getResourceName(R.id.day_events))
                }
                val message = "Missing required view with ID: "
                throw NullPointerException(message + view.resources.getResourceName(R.id.checkBoxSelectAll))
            }
            val message = "Missing required view with ID: "
            throw NullPointerException(message + view.resources.getResourceName(R.id.btnShare))
        }
        val message = "Missing required view with ID: "
        throw NullPointerException(message + view.resources.getResourceName(R.id.btnCreate))
    }

    /**
     * Bus registration runs from onCreate to onDestroy, not over the view's lifetime, so the
     * isRegistered test keeps the unregister call matched to the register call.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Acts only on update_selection with an Int payload. Example: data 0 sets the select_items
     * title and hides btnShare. Data 3 shows btnShare, formats 3 into selected_item, and ticks
     * select-all only if the adapter holds exactly 3 items, with a missing adapter counted as 0.
     * The zero case leaves the checkbox unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHandler(messageEvent: MessageEvent) {
        if (messageEvent.type == "update_selection" && messageEvent.data is Int) {
            val itemCount = (messageEvent.data as Number).toInt()
            if (messageEvent.data as Int == 0) {
                binding.tvTitle.setText(getString(R.string.select_items))
                ViewUtils.hideView(binding.btnShare)
            } else {
                ViewUtils.showView(binding.btnShare)
                binding.tvTitle.setText(java.lang.String.format(getString(R.string.selected_item), messageEvent.data))
                binding.checkBoxSelectAll.setChecked(itemCount == (binding.dayEvents.adapter?.getItemCount() ?: 0))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fresh after the user returns from another screen
        // even without a bus message.
        reloadEvents()
    }

    override fun onStart() {
        super.onStart()
        // With no dialog nothing changes; otherwise the window is stretched to match the parent in
        // both dimensions.
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()!!
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is set here. The background drawable is tinted with
        // the activity's background colour, and the title and three icons use its text colour.
        ViewUtils.tintDrawable(binding.llBackground.background, getBackgroundColor(requireActivity()))
        binding.tvTitle.setTextColor(getTextColor(requireActivity()))
        for (icon in arrayOf(binding.ivClose, binding.ivAddEvent, binding.ivShare)) {
            ViewUtils.tintImage(icon, getTextColor(requireActivity()))
        }
        binding.tvTitle.setText(DateFormatter.formatDayLabel(requireContext(), dayCode, true))
        // One listener class serves the sheet's buttons; the kind picks the action.
        binding.ivShare.setOnClickListener(EventDialogClickListener(this, 0))
        binding.ivClose.setOnClickListener(EventDialogClickListener(this, 1))
        binding.checkBoxSelectAll.setOnClickListener(EventDialogClickListener(this, 2))
        binding.btnShare.setOnClickListener(EventDialogClickListener(this, 3))
        binding.ivAddEvent.setOnClickListener(EventDialogClickListener(this, 4))
    }
}
