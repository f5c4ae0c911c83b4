/*
 * Runs one of several small UI and alarm actions on a Runnable, choosing the action from an
 * integer code and casting its two untyped arguments to whatever that branch expects. Branches
 * refresh a reminder switch, start a full-screen alarm, fill event lists and detail screens, merge
 * picked attendees, rethrow a strict-mode violation or confirm an event-type dialog. Every cast is
 * unchecked, so a caller that pairs a code with the wrong argument types gets a ClassCastException
 * when run() executes. Several branches start main-dispatcher coroutines, so part of their work
 * lands after run() has returned.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.strictmode.Violation
import app.calendar.helpers.DateFormatter as AppHelpers

import com.example.easycalendar.activities.EasyNotificationReminderActivity
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType



import app.ui.AlarmRingtoneStarter
import app.ui.DelayedActionActivity
import app.ui.EventDetailBinder

import app.adapters.EventListAdapter3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.ads.NativeAds

import app.calendar.events.EventDialogClickListener
import app.calendar.events.EventListCallback
import app.calendar.events.EventDetailsFragment
import app.calendar.events.EventListBottomSheet
import app.calendar.events.EventDetailFragment
import app.calendar.events.BaseListAdapter
import app.calendar.events.TaskTitleUpdater

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import app.ui.binding.NotificationReminderBinding

import app.dialogs.EventTypeDialog

import app.calendar.actions.NoEventsIllustrator
import app.calendar.actions.cancelNotification
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import app.calendar.actions.showErrorToast
import app.calendar.actions.formatReminderOffset

import app.widget.ThemeAssets
import app.widget.AppUtils

import theme.ThemeColors

import app.calendar.viewutils.ViewUtils

import java.util.Random

/**
 * Runs one of several small actions; [preEventId] selects the action and the two other values
 * are its arguments. The library branches live in DispatchRunnableLibrary.kt (not built).
 */
class DispatchRunnable(val preEventId: Int, val dispatchersId: Any?, val dispatchersField: Any?) : Runnable {
    override fun run() {
        // Codes 23 to 28 and 3 have their own branches; any other value falls through to the
        // dialog-confirm branch at the end.
        when (preEventId) {
            23 -> {
                val binding = dispatchersId as NotificationReminderBinding
                val activity = dispatchersField as EasyNotificationReminderActivity
                val context: Context = activity
                // Reads the boolean preference keyed by AppUtils.prefEnableAppSales, defaulting to
                // true when nothing is stored yet, and mirrors it onto the daily-reminder switch.
                val state = getPreferences(context).prefs.getBoolean(AppUtils.prefEnableAppSales, true)
                binding.switchDailyReminder.isChecked = state
            }
            24 -> {
                val event = dispatchersId as Event?
                val activity = dispatchersField as FullAlarmLayoutActivity
                // A null event skips the whole alarm setup, including setContentView, volume and
                // ringtone.
                if (event != null) {
                    val layoutView = activity.layoutView
                    if (layoutView != null) {
                        // Event timestamps are in seconds and Joda wants milliseconds; the L
                        // suffix keeps the product a Long, e.g. 1_700_000_000 seconds becomes
                        // 1_700_000_000_000 ms in the device's default zone.
                        val real = DateTime(event.startTS * 1000L, DateTimeZone.getDefault())
                        val startTime = AppHelpers.formatTime(activity, real)
                        val end = DateTime(event.endTS * 1000L, DateTimeZone.getDefault())
                        val endTime = AppHelpers.formatTime(activity, end)
                        // Dispatchers.Main posts the launch rather than running it inline, so the
                        // detail binding happens in a later main-loop pass, after setContentView
                        // below has attached the layout.
                        CoroutineScope(Dispatchers.Main).launch { EventDetailBinder(layoutView, event, startTime, endTime, activity).bind() }
                    }

                    // Runs even when layoutView was null, in which case the null layout is what
                    // gets passed.
                    activity.setContentView(activity.layoutView)

                    val am = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Sets the music stream to index 20; flags 0 means no volume panel or feedback
                    // sound is shown.
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0)

                    // The ringtone is also started from a posted coroutine, so it begins after
                    // this branch finishes.
                    CoroutineScope(Dispatchers.Main).launch { AlarmRingtoneStarter(activity).start() }
                    // Hides status and navigation bars and lets the layout draw under them;
                    // IMMERSIVE_STICKY lets a swipe reveal the bars only temporarily.
                    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }
            26 -> {
                val fragment = dispatchersId as EventListBottomSheet
                val events = dispatchersField as ArrayList<Event>
                // Every binding and requireActivity access needs the fragment to be attached; a
                // detached sheet gets no update at all.
                if (fragment.isAdded()) {
                    // An empty list swaps the share icon for the no-data panel, themes its text
                    // and create button, and wires the button to open the create dialog.
                    if (events.isEmpty()) {
                        ViewUtils.hide(fragment.binding.ivShare)
                        ViewUtils.show(fragment.binding.llNoData)
                        fragment.binding.tvNoData.setTextColor(ThemeColors.getTextColor(fragment.requireActivity()))
                        ViewUtils.tintDrawable(fragment.binding.btnCreate.background, ThemeColors.getPrimaryColor(fragment.requireActivity()))

                        // The illustration is launched on the main dispatcher, so it is drawn
                        // after the rest of this branch has run.
                        GlobalScope.launch(Dispatchers.Main) { NoEventsIllustrator(fragment.binding.ivNoData) }
                        fragment.binding.btnCreate.setOnClickListener(EventDialogClickListener(fragment, 6))
                    } else {
                        ViewUtils.show(fragment.binding.ivShare)
                        ViewUtils.hide(fragment.binding.llNoData)
                    }

                    if (fragment.activity != null) {
                        if (events.isNotEmpty() && ViewUtils.canShowAds(fragment.requireActivity()) && getAdsHelper(fragment.requireActivity()).isListAdEnabled()) {
                            // The ad row is a copy of the first event inserted at index 1, e.g.
                            // [A, B, C] becomes [A, adCopyOfA, B, C]; the caller's list is changed
                            // in place.
                            events.add(1, events[0].copyAdsEvent())
                            NativeAds.refreshEventListNativeAd(fragment.requireContext())
                        }
                        // First delivery creates the adapter; later deliveries reuse it and push
                        // the new day code and list, and any adapter of another type is left
                        // untouched.
                        if (fragment.binding.dayEvents.adapter == null) {
                            fragment.binding.dayEvents.adapter = EventListAdapter3(fragment.activity as DelayedActionActivity, events, fragment.binding.dayEvents, fragment.dayCode, EventListCallback(fragment, 1), false)
                        } else if (fragment.binding.dayEvents.adapter is EventListAdapter3) {
                            val currentAdapter = fragment.binding.dayEvents.adapter as EventListAdapter3
                            currentAdapter.updateEvents(fragment.dayCode, events)
                        }
                    }
                }
            }
            27 -> {
                val frag = dispatchersId as EventDetailsFragment
                val eventType = dispatchersField as EventType
                // Only touches the binding while the fragment is attached; the event type's title
                // and color then replace what the details screen showed.
                if (frag.isAdded()) {
                    frag.binding.content.tvEventType.text = eventType.title
                    frag.applyEventColor(eventType.color)
                }
            }
            3 -> {
                val policy = dispatchersField as Violation
                // Violation is an unchecked exception, so it propagates out of run() to whatever
                // thread executes this runnable.
                throw policy
            }
            25 -> {
                val activity = dispatchersId as AttendeesPickerActivity
                val events = dispatchersField as ArrayList<Event>
                // Selection is keyed by email, so attendees from several events with the same
                // address collapse to one entry, the last one seen winning.
                events.flatMap { it.attendees }.forEach { activity.selectedAttendees[it.email] = it }
                // The safe call makes this a no-op when the list has no adapter yet.
                activity.getBinding().recyclerView.adapter?.notifyDataSetChanged()
            }

            28 -> {
                val frag = dispatchersId as EventDetailFragment
                val event = dispatchersField as Event?
                val view = frag.card

                // A null event skips all field binding; only the theming after this block still
                // runs.
                event?.let {
                    frag.mEvent = it
                    // A missing argument yields 0, which means no specific occurrence was
                    // requested.
                    val eventInstanceTs = frag.arguments?.getLong("event_occurrence_ts") ?: 0L
                    frag.occurrenceTimestamp = eventInstanceTs
                    // Uses the occurrence time when one is given, otherwise the event's own start.
                    frag.lastUpdateTimestamp = if (eventInstanceTs != 0L) eventInstanceTs else frag.mEvent.startTS
                    val from = frag.lastUpdateTimestamp
                    // The original duration is kept for the occurrence, e.g. start 1000 and end
                    // 4600 give 3600, so occurrence 90000 shows 90000 to 93600.
                    val duration = frag.mEvent.endTS - frag.mEvent.startTS
                    val to = from + duration
                    frag.timeZoneId = frag.mEvent.timeZone
                    if (frag.eventCallback.allowChangingTimeZones) {
                        try {
                            // DateTimeZone.forID throws for an unknown ID; the catch then shows a
                            // toast and builds both times without zone conversion.
                            val timeZone = DateTimeZone.forID(frag.timeZoneId)
                            frag.mEventStartDateTime = AppHelpers.dateTimeFromSeconds(from).withZone(timeZone)
                            frag.mEventEndDateTime = AppHelpers.dateTimeFromSeconds(to).withZone(timeZone)
                        } catch (e: Exception) {
                            frag.requireActivity().showErrorToast(e)
                            frag.mEventStartDateTime = AppHelpers.dateTimeFromSeconds(from)
                            frag.mEventEndDateTime = AppHelpers.dateTimeFromSeconds(to)
                        }
                    } else {
                        frag.mEventStartDateTime = AppHelpers.dateTimeFromSeconds(from)
                        frag.mEventEndDateTime = AppHelpers.dateTimeFromSeconds(to)
                    }
                    view.taskCheckbox.isChecked = frag.isTaskCompleted
                    view.ivSticker.also {
                        ViewUtils.showIf(it, frag.mEvent.sticker.isNotEmpty())
                        it.setImageBitmap(ThemeAssets.loadStickerBitmap(frag.requireActivity(), frag.mEvent.sticker))
                    }
                    view.imgTaskSubtask.also { ViewUtils.showIf(it, frag.mEvent.subTasksList.isNotEmpty()) }
                    view.txtTaskTitle.text = frag.mEvent.title
                    view.txtTaskDesc.also {
                        it.text = frag.mEvent.description
                        ViewUtils.showIf(it, frag.mEvent.description.trim().isNotEmpty())
                    }
                    view.txtTaskTitle.also { ViewUtils.applyCompletedStyle(it, frag.isTaskCompleted) }
                    // Any exception while showing the flag is caught, so the remaining fields
                    // below still get bound.
                    try {
                        if (frag.mEvent.taskFlag != 0) {
                            ViewUtils.show(view.ivFlag)
                            frag.updateFlagView(view.ivFlag, view.tvCount)
                        } else ViewUtils.hide(view.ivFlag)
                    } catch (e: Exception) { }

                    // These three fields hold reminder offsets in minutes, where -1 means that
                    // reminder slot is unused.
                    frag.lastPanelState = frag.mEvent.reminder1Minutes
                    frag.lastRepeatSelection = frag.mEvent.reminder2Minutes
                    frag.lastSlidePosition = frag.mEvent.reminder3Minutes
                    frag.mEvent.reminder1Type
                    frag.mEvent.reminder2Type
                    frag.mEvent.reminder3Type
                    frag.repeatType = frag.mEvent.repeatInterval
                    frag.repeatLimit = frag.mEvent.repeatLimit
                    frag.repeatDayValue = frag.mEvent.repeatRule
                    frag.mEvent.eventType
                    frag.mEvent.calDAVCalendarId
                    frag.mEvent.availability
                    frag.mEvent.color
                    frag.isDataLoaded = frag.mEvent.isAllDay
                    frag.mEvent.attendees.toMutableList()
                    CoroutineScope(Dispatchers.Main).launch {
                        TaskTitleUpdater(frag, frag.mEvent.taskCategory).update()
                    }
                    frag.updateRepetitionLimit(frag.repeatType)
                    view.eventStartDate.text = AppHelpers.formatDayWithDate(frag.requireContext(), frag.mEventStartDateTime)
                    frag.updateDateColors()
                    view.eventStartTime.text = AppHelpers.formatTime(frag.requireContext(), frag.mEventStartDateTime)
                    frag.updateDateColors()
                    view.eventEndDate.text = AppHelpers.formatDayWithDate(frag.requireContext(), frag.mEventEndDateTime)
                    frag.updateDateColors()
                    view.eventEndTime.text = AppHelpers.formatTime(frag.requireContext(), frag.mEventEndDateTime)
                    frag.updateDateColors()
                    frag.updateRepetitionView()
                    view.llReminder.also {
                        // The whole reminder section is hidden only when all three slots are -1;
                        // each holder below is shown or hidden on its own.
                        val noReminders = frag.lastPanelState == -1 && frag.lastRepeatSelection == -1 && frag.lastSlidePosition == -1
                        ViewUtils.showIf(it, !noReminders)
                    }
                    view.llReminder1Holder.also {
                        ViewUtils.showIf(it, frag.lastPanelState != -1)
                        // The offset text is formatted with the all-day flag stored in
                        // isDataLoaded passed as the second argument.
                        view.eventReminder1.text = frag.requireActivity().formatReminderOffset(
                            frag.lastPanelState,
                            frag.isDataLoaded
                        )
                    }
                    view.llReminder2Holder.also {
                        ViewUtils.showIf(it, frag.lastRepeatSelection != -1)
                        view.eventReminder2.text = frag.requireActivity().formatReminderOffset(
                            frag.lastRepeatSelection,
                            frag.isDataLoaded
                        )
                    }
                    view.llReminder3Holder.also {
                        ViewUtils.showIf(it, frag.lastSlidePosition != -1)
                        view.eventReminder3.text = frag.requireActivity().formatReminderOffset(
                            frag.lastSlidePosition,
                            frag.isDataLoaded
                        )
                    }
                    // Loads the subtasks read-only and redraws the checklist before its listener
                    // is attached on the next line.
                    with(view.editCheckListView) {
                        val subTasks = frag.mEvent.subTasksList
                        isEditMode = false
                        subTaskAdapter.items = subTasks
                        subTaskAdapter.notifyDataSetChanged()
                    }
                    view.editCheckListView.setCheckListListener(BaseListAdapter(frag, 0))

                    // The event must carry an id here, since !! throws if it is null; a
                    // notification already posted for this event is removed while its details are
                    // shown.
                    frag.requireActivity().cancelNotification(frag.mEvent.id!!)
                }

                // Text and background theming runs whether or not an event was supplied.
                ThemeColors.updateTextColors(frag.requireActivity(), view.eventNestedScrollview)
                ThemeColors.updateBackgroundColor(frag.requireActivity(), view.eventNestedScrollview)

                val textColor = ThemeColors.getTextColor(frag.requireActivity())
                with(view) {
                    // The four row icons share the theme's text color so they match the labels
                    // beside them.
                    listOf(ivEventStartDate, ivEventEndDate, eventRepetitionImage, eventReminderImage).forEach {
                        ViewUtils.tintImage(it, textColor)
                    }
                }
            }
            else -> {
                // Reached for every code without its own branch; the dialog is dismissed before
                // the chosen type is handed on.
                val dialog = dispatchersId as AlertDialog
                val type = dispatchersField as EventTypeDialog
                dialog.dismiss()
                // eventType must already be set, because !! throws when it is null.
                type.onConfirm(type.eventType!!)
            }
        }
    }
}
