package app.dispatch

import android.adservices.topics.GetTopicsRequest
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.strictmode.Violation
import app.calendar.helpers.DateFormatter as AppHelpers
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.AdLoadTask
import com.applovin.impl.adview.AdViewController
import com.applovin.impl.sdk.ActivityLifecycleHandler
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.BidTokenCollector
import com.applovin.impl.sdk.DelayedTaskScheduler
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.SdkInitializer
import com.applovin.impl.sdk.TopicsCollector
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.NativeAdLoader
import com.applovin.impl.sdk.reporting.ReportEntry
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.example.easycalendar.activities.EasyNotificationReminderActivity
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType

import core.font.FontCallback

import h2.Handler28Impl
import h2.InstallerRunnable

import app.ui.AlarmRingtoneStarter
import app.ui.DelayedActionActivity
import app.ui.EventDetailBinder

import app.adapters.EasyDayEventsAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.ads.NativeAds

import app.calendar.events.EventDialogClickListener
import app.calendar.events.EventListCallback
import app.calendar.events.PreviewEventBottomSheetDialog
import app.calendar.events.EventListBottomSheet
import app.calendar.events.PreviewTaskBottomSheetDialog
import app.calendar.events.TaskCheckListener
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
 * are its arguments.
 */
class DispatchRunnable(val preEventId: Int, val dispatchersId: Any?, val dispatchersField: Any?) : Runnable {
    /**
     * This constructor always selects case 6, the try/finally branch that runs the action and then
     * moves the executor on.
     */
    constructor(dispatchers: SerialExecutor, actionRunnable: Runnable) : this(6, dispatchers, actionRunnable)

    /**
     * Each branch casts both arguments to the types that id expects, so a mismatched pair throws
     * ClassCastException here rather than when the object is created.
     */
    override fun run() {
        when (preEventId) {
            1 -> (dispatchersId as FontCallback)
                .onFontRetrieved(dispatchersField as Typeface)
            0 -> {
                val dispatchers = dispatchersId as SerialExecutor
                val actionRunnable = dispatchersField as Runnable
                // This is the same try/finally as case 6: scheduleNext runs whether or not the
                // action completes normally.
                try {
                    actionRunnable.run()
                } finally {
                    dispatchers.scheduleNext()
                }
            }
            23 -> {
                val binding = dispatchersId as NotificationReminderBinding
                val activity = dispatchersField as EasyNotificationReminderActivity
                val context: Context = activity
                // This defaults to true when the preference has never been written.
                val state = getPreferences(context).prefs.getBoolean(AppUtils.prefEnableAppSales, true)
                binding.toggleSwitch.isChecked = state
            }
            24 -> {
                val event = dispatchersId as Event?
                val activity = dispatchersField as FullAlarmLayoutActivity
                // A null event does nothing at all. There is no content view, no volume change and
                // no ringtone.
                if (event != null) {
                    val layoutView = activity.layoutView
                    if (layoutView != null) {
                        // startTS and endTS are in seconds, and Joda expects milliseconds. The
                        // 1000L keeps the product in Long: 1_700_000_000 s becomes
                        // 1_700_000_000_000 ms, which does not fit in an Int.
                        val real = DateTime(event.startTS * 1000L, DateTimeZone.getDefault())
                        val startTime = AppHelpers.formatTime(activity, real)
                        val end = DateTime(event.endTS * 1000L, DateTimeZone.getDefault())
                        val endTime = AppHelpers.formatTime(activity, end)
                        CoroutineScope(Dispatchers.Main).launch(block = EventDetailBinder(layoutView, event, startTime, endTime, activity))
                    }

                    // The binder above is only queued on Main, so this call usually runs before
                    // the views are filled in.
                    activity.setContentView(activity.layoutView)

                    val am = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Flags 0 means the volume change happens without showing the system volume
                    // UI.
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0)

                    CoroutineScope(Dispatchers.Main).launch(block = AlarmRingtoneStarter(activity))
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
                // Loading can finish after the sheet is detached. Without this check, binding and
                // requireActivity() would be used on a detached fragment.
                if (fragment.isAdded()) {
                    if (events.isEmpty()) {
                        ViewUtils.hide(fragment.binding.ivShare)
                        ViewUtils.show(fragment.binding.llNoData)
                        fragment.binding.tvNoData.setTextColor(ThemeColors.getTextColor(fragment.requireActivity()))
                        ViewUtils.tintDrawable(fragment.binding.tvNoDataAction.background, ThemeColors.getPrimaryColor(fragment.requireActivity()))

                        GlobalScope.launch(Dispatchers.Main, block = NoEventsIllustrator(fragment.binding.ivNoData))
                        fragment.binding.tvNoDataAction.setOnClickListener(EventDialogClickListener(fragment, 6))
                    } else {
                        ViewUtils.show(fragment.binding.ivShare)
                        ViewUtils.hide(fragment.binding.llNoData)
                    }

                    if (fragment.activity != null) {
                        // A copy of the first event is inserted at index 1 as the ad row, so [A,
                        // B] becomes [A, adCopy(A), B]. events[0] is read only after the non-empty
                        // check. This changes the caller's list.
                        if (events.isNotEmpty() && ViewUtils.canShowAds(fragment.requireActivity()) && getAdsHelper(fragment.requireActivity()).isNativeAdEnabled()) {
                            events.add(1, events[0].copyAdsEvent())
                            NativeAds.refreshEventListNativeAd(fragment.requireContext())
                        }
                        // The adapter is built on the first delivery. Later deliveries only pass
                        // the new list and day code to updateEvents.
                        if (fragment.binding.dayEvents.adapter == null) {
                            fragment.binding.dayEvents.adapter = EasyDayEventsAdapter(fragment.activity as DelayedActionActivity, events, fragment.binding.dayEvents, fragment.dayCode, EventListCallback(fragment, 1), false)
                        } else if (fragment.binding.dayEvents.adapter is EasyDayEventsAdapter) {
                            val currentAdapter = fragment.binding.dayEvents.adapter as EasyDayEventsAdapter
                            currentAdapter.updateEvents(fragment.dayCode, events)
                        }
                    }
                }
            }
            27 -> {
                val frag = dispatchersId as PreviewEventBottomSheetDialog
                val eventType = dispatchersField as EventType
                // The result is ignored if the dialog has already been detached.
                if (frag.isAdded()) {
                    frag.binding.layoutContent.tvEventTypeTitle.text = eventType.title
                    frag.tintEventColor(eventType.color)
                }
            }
            21 -> {
                val bus = dispatchersId as TopicsCollector
                val stateBundle = dispatchersField as GetTopicsRequest
                TopicsCollector.handleTopicsRequest(bus, stateBundle)
            }
            20 -> {
                val bus = dispatchersId as TopicsCollector
                val updatedState = dispatchersField as String
                TopicsCollector.handleString(bus, updatedState)
            }
            19 -> {
                val bus = dispatchersId as TopicsCollector
                TopicsCollector.handleList(bus, dispatchersField as List<*>)
            }
            9 -> {
                val view = dispatchersId as AdViewController
                val loadedUrl = dispatchersField as WebView
                AdViewController.handleWebView(view, loadedUrl)
            }
            10 -> {
                val view = dispatchersId as AdViewController
                val touchEvent = dispatchersField as MotionEvent
                AdViewController.handleMotionEvent(view, touchEvent)
            }
            8 -> {
                val adView = dispatchersId as AdViewController
                val loadedAd = dispatchersField as AppLovinAd
                AdViewController.handleAd(adView, loadedAd)
            }
            11 -> AppLovinAdServiceImpl.handleLoadTask(dispatchersId as AppLovinAdServiceImpl, dispatchersField as AdLoadTask)
            12 -> NativeCrashReporter.handleReportEntry(dispatchersId as NativeCrashReporter, dispatchersField as ReportEntry)
            22 -> {
                val parentAdapter = dispatchersId as AppLovinAdapterAdViewListener
                val loadedAd = dispatchersField as AppLovinAd
                AppLovinAdapterAdViewListener.handleAd(parentAdapter, loadedAd)
            }
            18 -> {
                var adService = dispatchersId as NativeAdLoader
                val loadedAd = dispatchersField as AppLovinNativeAdImpl
                NativeAdLoader.handleNativeAd(adService, loadedAd)
            }
            17 -> {
                var bannerService = dispatchersId as DelayedTaskScheduler
                val timeoutPeriod = dispatchersField as Long
                DelayedTaskScheduler.handleDelay(bannerService, timeoutPeriod)
            }
            3 -> {
                val policy = dispatchersField as Violation
                // The violation is thrown out of run(), so it reaches whichever thread executes
                // this runnable.
                throw policy
            }
            25 -> {
                val activity = dispatchersId as AttendeesPickerActivity
                val attendeeIds = dispatchersField as ArrayList<Long>
                val currentIds = activity.selectedAttendees
                currentIds.addAll(attendeeIds)
                activity.updateSelectedAttendees(currentIds)
            }
            15 -> {
                val sdk = dispatchersId as SdkInitializer
                val config = dispatchersField as AppLovinSdkInitializationConfiguration
                SdkInitializer.handleInitializationConfiguration(sdk, config)
            }
            16 -> {
                val alarm = dispatchersId as BidTokenCollector
                val listener = dispatchersField as AppLovinBidTokenCollectionListener
                BidTokenCollector.notifyListener(alarm, listener)
            }
            4 -> {
                val installer = dispatchersId as ProfileInstallerInitializer
                val appContext = dispatchersField as Context

                // On API 28 and later the main-looper handler comes from
                // Handler28Impl.createAsync. Older versions get a plain Handler on the main
                // looper.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler28Impl.createAsync(Looper.getMainLooper()) else Handler(
                    Looper.getMainLooper()
                )
                // Math.max(1000, 1) is always 1000, so pos falls in 0..999 and the delay below is
                // 5000..5999 ms. For example, pos 437 gives 5437 ms.
                val field = Math.max(1000, 1)
                val pos = Random().nextInt(field)
                handler.postDelayed(InstallerRunnable(appContext, 0), (pos + 5000).toLong())

            }
            5 -> {
                val observer = dispatchersId as MultiInstanceInvalidationClient
                val tableNames = dispatchersField as Array<String>
                val invalidationTracker = observer.invalidationTracker
                // Observers receive a copy, so nothing they do to the array reaches the caller's
                // tableNames.
                val tables = tableNames.copyOf()
                // The observer map is locked for the whole loop, so no observer is added or
                // removed while the loop is walking it.
                synchronized(invalidationTracker.observerMap) {
                    for ((key, value) in invalidationTracker.observerMap) {
                        // Remote observers are skipped, so an invalidation that arrived from
                        // another instance is not sent back out to them.
                        if (!key.isRemote) {
                            value.notifyByTableNames(tables)
                        }
                    }
                }
            }
            13 -> {
                val sdk = dispatchersId as ActivityLifecycleHandler
                val activity = dispatchersField as Activity
                ActivityLifecycleHandler.handleActivity(sdk, activity)
            }

            14 -> {
                val sdk = dispatchersId as ActivityLifecycleHandler
                val url = dispatchersField as String
                ActivityLifecycleHandler.handleString(sdk, url)
            }
            7 -> {
                val activity = dispatchersId as AppLovinFullscreenActivity
                val holdTimeMs = dispatchersField as Long
                AppLovinFullscreenActivity.handleDelay(activity, holdTimeMs)
            }
            6 -> {
                val actionRunnable = dispatchersField as Runnable
                val dispatchers = dispatchersId as SerialExecutor
                // The finally block calls scheduleNext even when the action throws, so the next
                // queued task still starts. The exception still leaves run() afterwards.
                try {
                    actionRunnable.run()
                } finally {
                    dispatchers.scheduleNext()
                }
            }
            28 -> {
                val frag = dispatchersId as PreviewTaskBottomSheetDialog
                val event = dispatchersField as Event?
                val view = frag.binding.layoutContent

                event?.let {
                    frag.mEvent = it
                    // A missing argument reads as 0. Zero means no specific occurrence, so the
                    // event's own startTS is used.
                    val eventInstanceTs = frag.arguments?.getLong("event_occurrence_ts") ?: 0L
                    frag.occurrenceTimestamp = eventInstanceTs
                    frag.lastUpdateTimestamp = if (eventInstanceTs != 0L) eventInstanceTs else frag.mEvent.startTS
                    val from = frag.lastUpdateTimestamp
                    // The end is built from the event's duration, so an occurrence keeps the same
                    // length. With start 1000, end 4600 and occurrence 90000, the result is
                    // 90000..93600.
                    val duration = frag.mEvent.endTS - frag.mEvent.startTS
                    val to = from + duration
                    frag.timeZoneId = frag.mEvent.timeZone
                    // An unknown zone id is caught. The error toast is shown and both times fall
                    // back to the default zone.
                    if (frag.appPref.allowChangingTimeZone()) {
                        try {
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
                    view.cbTaskCompleted.isChecked = frag.isTaskCompleted
                    view.ivSticker.also {
                        ViewUtils.showIf(it, frag.mEvent.sticker.isNotEmpty())
                        it.setImageBitmap(ThemeAssets.getStickerBitmap(frag.requireActivity(), frag.mEvent.sticker))
                    }
                    view.imgTaskSubtask.also { ViewUtils.showIf(it, frag.mEvent.subTasksList.isNotEmpty()) }
                    view.txtTaskTitle.text = frag.mEvent.title
                    view.txtTaskDesc.also {
                        it.text = frag.mEvent.description
                        ViewUtils.showIf(it, frag.mEvent.description.trim().isNotEmpty())
                    }
                    view.txtTaskTitle.also { ViewUtils.applyCompletedStyle(it, frag.isTaskCompleted) }
                    // Any failure while drawing the flag is swallowed, and ivFlag keeps whatever
                    // visibility it had before.
                    try {
                        if (frag.mEvent.taskFlag != 0) {
                            ViewUtils.show(view.ivFlag)
                            frag.updateFlagView(view.ivFlag, view.tvCount)
                        } else ViewUtils.hide(view.ivFlag)
                    } catch (e: Exception) { }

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
                    CoroutineScope(Dispatchers.Main).launch(
                        block = TaskTitleUpdater(frag, frag.mEvent.taskCategory)
                    )
                    frag.updateRepetitionLimit(frag.repeatType)
                    view.tvStartDate.text = AppHelpers.formatDayWithDate(frag.requireContext(), frag.mEventStartDateTime)
                    frag.updateDateColors()
                    view.tvStartTime.text = AppHelpers.formatTime(frag.requireContext(), frag.mEventStartDateTime)
                    frag.updateDateColors()
                    view.tvEndDate.text = AppHelpers.formatDayWithDate(frag.requireContext(), frag.mEventEndDateTime)
                    frag.updateDateColors()
                    view.tvEndTime.text = AppHelpers.formatTime(frag.requireContext(), frag.mEventEndDateTime)
                    frag.updateDateColors()
                    frag.updateRepetitionView()
                    view.llReminder.also {
                        // -1 marks an empty reminder slot. The whole block is hidden only when all
                        // three slots are -1.
                        val noReminders = frag.lastPanelState == -1 && frag.lastRepeatSelection == -1 && frag.lastSlidePosition == -1
                        ViewUtils.showIf(it, !noReminders)
                    }
                    view.llReminder1Holder.also {
                        ViewUtils.showIf(it, frag.lastPanelState != -1)
                        view.tvReminder1.text = formatReminderOffset(
                            frag.requireActivity(),
                            frag.lastPanelState,
                            frag.isDataLoaded,
                            2
                        )
                    }
                    view.llReminder2Holder.also {
                        ViewUtils.showIf(it, frag.lastRepeatSelection != -1)
                        view.tvReminder2.text = formatReminderOffset(
                            frag.requireActivity(),
                            frag.lastRepeatSelection,
                            frag.isDataLoaded,
                            2
                        )
                    }
                    view.llReminder3Holder.also {
                        ViewUtils.showIf(it, frag.lastSlidePosition != -1)
                        view.tvReminder3.text = formatReminderOffset(
                            frag.requireActivity(),
                            frag.lastSlidePosition,
                            frag.isDataLoaded,
                            2
                        )
                    }
                    with(view.subTaskListView) {
                        val subTasks = frag.mEvent.subTasksList
                        isEditMode = false
                        // The adapter's list is replaced outright, so a full notifyDataSetChanged
                        // follows.
                        subTaskAdapter.subTasks = subTasks
                        subTaskAdapter.notifyDataSetChanged()
                    }
                    view.subTaskListView.setCheckListListener(TaskCheckListener(frag, 0))

                    // id!! throws if the event has no id. The notification for this event is
                    // cancelled once it is shown here.
                    frag.requireActivity().cancelNotification(frag.mEvent.id!!)
                }

                // Theme colours and icon tints are applied even when the event is null.
                ThemeColors.updateTextColors(frag.requireActivity(), view.eventNestedScrollview)
                ThemeColors.updateBackgroundColor(frag.requireActivity(), view.eventNestedScrollview)

                val textColor = ThemeColors.getTextColor(frag.requireActivity())
                with(view) {
                    listOf(ivDateIcon, ivEndDateIcon, ivRepeatIcon, ivReminderIcon, ivDescIcon).forEach {
                        ViewUtils.tintImage(it, textColor)
                    }
                }
            }
            else -> {
                // This branch handles every id without its own case, including 2 and anything
                // above 28. The dialog is dismissed before the callback runs. selectedEventType!!
                // throws if nothing was selected, and by then the dialog is already gone.
                val dialog = dispatchersId as AlertDialog
                val type = dispatchersField as EventTypeDialog
                dialog.dismiss()
                type.callback.invoke(type.selectedEventType!!)
            }
        }
    }
}
