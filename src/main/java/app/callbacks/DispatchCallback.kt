/*
 * Dispatches many unrelated one-argument callbacks through a single class, choosing the behaviour
 * by the integer kind and casting the two captured values and the invoked argument to the types
 * that kind expects. invoke handles most kinds inline; kinds 5, 7 and 10 go to
 * onEventTypeSelected, and kinds 8 and 13 go to onColorOrProgressChanged, which switch on kind
 * again. An instance holds no state beyond its three constructor values. A kind paired with the
 * wrong first or second values fails with a cast error only when the callback fires.
 */
package app.callbacks

import android.app.Activity
import android.database.Cursor


import app.adapters.EventTypeAdapter2

import app.ui.binding.EventBinding
import binding.EventTypeDialogBinding
import app.ui.binding.ExportBinding
import app.ui.binding.HolidayBinding
import binding.SettingsBinding

import calendar.agenda.planner.app.R

import app.calendar.api.CalendarEvents


import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.ads.InterAdCallback
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.CalDAVCalendar
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomSeekBar
import com.google.android.gms.ads.interstitial.InterstitialAd

import utils.CursorUtils


import app.calendar.callbacks2.CallbackLambda
import app.dialogs.ConfirmDialog
import app.dialogs.EventTypeDialog
import app.dialogs.EventsImporter
import app.dialogs.ExportEventsDialog
import app.dialogs.LoadEventTypeLambda
import app.dialogs.NotificationPermissionDialog

import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventTypeLoader

import app.calendar.actions.SharePathLambda
import app.calendar.actions.agendaHelper
import app.calendar.actions.getShortClassName
import app.calendar.actions.preferences

import app.calendar.ui.WeekFragmentsHolder

import app.widget.AppUtils
import app.widget.CalendarViewModel
import app.widget.ExportResult


import calendar.app.CalendarLambda

import notifications.NotificationAccessChecker

import app.dispatch2.TaskDispatcher

import app.ui.BaseActivity
import app.ui.CountryListAdapter
import app.ui.EnumLookup
import app.ui.FalseResultAction
import app.ui.ReloadAction
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.dialogs.EventDialogHolder
import com.dalvodex.card.utils.DialogClickListener

import app.calendar.viewutils.show
import app.calendar.viewutils.visibleIf

import java.io.File
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 1 and implements Function1, so one instance can be passed wherever a
 * one-argument Kotlin function returning Unit is expected.
 */
class DispatchCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Kinds 0, 16 and any unlisted kind are library code (DispatchCallbackLibrary.kt, not built).
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 3 receives whether notification permission was granted; p1 must be a non-null
            // Boolean or the cast fails.
            3 -> {
                if (p1 as Boolean) {
                    val activity = first as BaseActivity
                    // When the permission is granted but notifications are turned off, a
                    // ConfirmDialog is shown instead of reporting success, and its action wraps
                    // the same result callback in CalendarLambda kind 1.
                    if (NotificationAccessChecker(activity).isEnabled()) {
                        (second as Function1<Any?, Unit>).invoke(true)
                    } else {
                        ConfirmDialog(
                            activity, null, R.string.notifications_disabled, R.string.ok, 0,
                            { CalendarLambda(1, activity, second as Function1<Any?, Unit>)() }
                        )
                    }
                } else {
                    // When the permission is refused, a NotificationPermissionDialog is shown,
                    // with a ReloadAction and a FalseResultAction that both receive the result
                    // callback.
                    val activity = first as BaseActivity
                    NotificationPermissionDialog(
                        activity,
                        ReloadAction(activity, 1),
                        FalseResultAction(1, second as Function1<Any?, Unit>)
                    )
                }
            }
            // Kind 4 reacts to the holiday country search text. The clear button is visible only
            // while the field holds text.
            4 -> {
                val binding = first as HolidayBinding
                val activity = second as EasyAddHolidayActivity
                binding.closeSearch.visibleIf(binding.searchField.length() > 0)
                val query = binding.searchField.text
                // An empty or null query puts back the full, unfiltered country list directly on
                // the calling thread.
                if (query == null || query.isEmpty()) {
                    binding.countryList.adapter = CountryListAdapter(activity, activity.countries)
                } else {
                    // LinkedHashMap keeps the iteration order of activity.countries. The match is
                    // a case-insensitive substring test on the map keys using Locale.ROOT, so the
                    // query "an" keeps both "France" and "Japan".
                    val filteredCountries = LinkedHashMap<String, String>()
                    for (entry in activity.countries.entries) {
                        val name = entry.key.lowercase(Locale.ROOT)
                        val search = binding.searchField.text.toString().lowercase(Locale.ROOT)
                        if (name.contains(search, false)) {
                            filteredCountries[entry.key] = entry.value
                        }
                    }
                    // The filtered map is handed to TaskDispatcher kind 4 on the UI thread instead
                    // of being set on the list here.
                    activity.runOnUiThread(TaskDispatcher(binding, activity, filteredCountries, 4))
                }
            }
            5 -> onEventTypeSelected(p1 as EventType)
            // Kind 6 receives the interstitial load result, where null means no ad is available.
            // Any open settings dialog is dismissed first, and an exception from that step is only
            // printed, so the ad handling below still runs.
            6 -> {
                val ad = p1 as InterstitialAd?
                val activity = first as BaseActivity
                try {
                    val dialog = activity.settingsDialog
                    if (dialog != null && dialog.isShowing()) {
                        activity.settingsDialog!!.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (ad != null) {
                    // The continuation in second is wrapped in InterAdCallback when an ad is
                    // shown. Without an ad it runs at once, so the flow continues either way.
                    ad.fullScreenContentCallback = InterAdCallback(second as Function0<Unit>)
                    ad.show(activity)
                    activity.agendaHelper.logEvent("app_ad_inter_shown", activity.getShortClassName())
                } else {
                    activity.agendaHelper.logEvent("app_ad_inter_failed", activity.getShortClassName())
                    (second as Function0<Unit>).invoke()
                }
            }
            7 -> onEventTypeSelected(p1 as EventType)
            // The argument is cast to Number and then converted, so any numeric boxed type is
            // accepted.
            8 -> onColorOrProgressChanged((p1 as Number).toInt())
            // Kind 9 receives the loaded event types and preselects every one of them by its id as
            // a string; a null id becomes the string "null".
            9 -> {
                val typeList = p1 as ArrayList<EventType>
                val selectedTypeIds = HashSet<String>()
                for (eventType in typeList) {
                    selectedTypeIds.add(eventType.id.toString())
                }
                val binding = first as ExportBinding
                binding.typeList.adapter = EventTypeAdapter2(
                    (second as ExportEventsDialog).activity, typeList, selectedTypeIds
                )
                // The type picker is shown only when there are at least two types to choose from.
                if (typeList.size > 1) {
                    binding.pickTypesLayout.show()
                }
            }
            10 -> onEventTypeSelected(p1 as EventType)
            11 -> {
                // Kind 11 shares the exported file only on EXPORT_OK; any other result is ignored
                // without any feedback.
                if ((p1 as ExportResult) == ExportResult.EXPORT_OK) {
                    val activity = first as BaseActivity
                    val absolutePath = (second as File).absolutePath
                    AppUtils.launchInScope(
                        SharePathLambda(activity, absolutePath, "calendar.agenda.planner.app")
                    )
                }
            }
            12 -> {
                // -1 asks for a custom value through the picker dialog
                if (p1 == -1) {
                    // The custom repeat interval (days, weeks, months or years), read by DialogClickListener 3.
                    val holder = EventDialogHolder(first as Activity, second as Function1<Any?, Unit>)
                    // The positive button reads the custom interval through DialogClickListener
                    // kind 3, and the negative button has no listener, so it only closes the
                    // dialog.
                    val builder = holder.activity.newAlertDialogBuilder().setPositiveButton(R.string.ok, DialogClickListener(holder, 3)).setNegativeButton(R.string.cancel, null)
                    // Shows the holder's repeat layout inside the styled dialog, with
                    // CallbackLambda kind 25 passed as the dialog callback.
                    holder.activity.showStyledDialog(holder.repeatBinding.value.root, builder, callback = CallbackLambda(holder, 25))
                } else {
                    (second as Function1<Any?, Unit>).invoke(p1 as Int)
                }
            }
            13 -> onColorOrProgressChanged((p1 as Number).toInt())
            // Kind 14 turns one attendee cursor row into an Attendee and appends it to the list in
            // second. A missing name or email becomes an empty string, and the contact id and
            // photo URI stay empty.
            14 -> {
                val cursor = p1 as Cursor
                val attendeeName = CursorUtils.getString(cursor, "attendeeName") ?: ""
                val attendeeEmail = CursorUtils.getString(cursor, "attendeeEmail") ?: ""
                val attendeeStatus = CursorUtils.getInt(cursor, "attendeeStatus")
                val relationship = CursorUtils.getInt(cursor, "attendeeRelationship")
                val attendee = Attendee(
                    contactId = 0,
                    name = attendeeName,
                    email = attendeeEmail,
                    status = attendeeStatus,
                    photoUri = "",
                    isMe = attendeeEmail == (first as CalDAVCalendar).ownerName,
                    relationship = relationship
                )
                (second as ArrayList<Attendee>).add(attendee)
            }
            // Kind 15 posts loaded events to the LiveData that matches the host screen. postValue
            // can be called from a background thread, and results for any other activity type are
            // dropped.
            15 -> {
                val calendarEvents = p1 as CalendarEvents
                val activity = first as Activity
                if (activity is EasyAddHolidayActivity) {
                    (second as CalendarViewModel).futureDateLiveData.postValue(calendarEvents)
                } else if (activity is EasyMainActivity) {
                    (second as CalendarViewModel).pastDateLiveData.postValue(calendarEvents)
                }
            }
        }
    }

    /**
     * Applies a chosen event type in one of three places: kind 5 updates the settings defaults,
     * kind 7 updates the add-event sheet, and every other kind (kind 10 here) updates the events
     * importer.
     */
    fun onEventTypeSelected(eventType: EventType) {
        when (kind) {
            5 -> {
                val activity = first as EasySettingsActivity
                // The default type id is written both under its raw preference key and through
                // setDefaultEventTypeId. A null id throws at the !! cast.
                activity.preferences.prefs.edit().putLong("default_event_type_id", eventType.id!!)
                    .apply()
                activity.preferences.setDefaultEventTypeId(eventType.id!!)

                val lastUsedCalendarId = eventType.caldavCalendarId
                // The type's CalDAV calendar id is also remembered as the last used calendar.
                EnumLookup.putIntPref(activity.preferences.prefs, "last_used_caldav_calendar", lastUsedCalendarId)
                (second as SettingsBinding).eventTitle.text = eventType.title
            }
            7 -> {
                val bottomSheet = first as AddEventBottomSheet
                // A selection that arrives after the sheet has been detached is ignored.
                if (bottomSheet.isAdded) {
                    bottomSheet.eventTypeId = eventType.id!!
                    // This must be set before the findCalendar call below, which reads it
                    // back.
                    bottomSheet.calDavCalendarId = eventType.caldavCalendarId
                    // The loader runs asynchronously, so the calendar, reminder-colour and
                    // attendee updates below do not wait for it.
                    AppUtils.launchInScope { EventTypeLoader(bottomSheet).load() }
                    val caldavCalendars = second as List<CalDAVCalendar>
                    bottomSheet.setCalendar(
                        bottomSheet.findCalendar(bottomSheet.calDavCalendarId, caldavCalendars)
                    )
                    bottomSheet.updateReminderColor()
                    bottomSheet.loadAttendees()
                }
            }
            else -> {
                // The chosen type's id and calendar id are stored on the importer and remembered
                // as the last used local type and calendar. Only after that is the binding
                // refreshed asynchronously through LoadEventTypeLambda.
                val importer = first as EventsImporter
                importer.delayMillis = eventType.id!!
                importer.importState = eventType.caldavCalendarId
                importer.prefs.lastUsedLocalEventTypeId = eventType.id!!

                val lastUsedCalendarId = eventType.caldavCalendarId
                EnumLookup.putIntPref(importer.prefs.prefs, "last_used_caldav_calendar", lastUsedCalendarId)

                AppUtils.launchInScope { LoadEventTypeLambda(importer, second as EventBinding)() }
            }
        }
    }

    /**
     * Kind 8 stores a newly picked event type colour. Every other kind (kind 13 here) applies the
     * weekly-view day count from the seek bar.
     */
    fun onColorOrProgressChanged(newValue: Int) {
        when (kind) {
            8 -> {
                val dialog = first as EventTypeDialog
                // eventType must be non-null. The colour is stored before the swatch is
                // refreshed.
                dialog.eventType!!.color = newValue
                dialog.updateTypeColor((second as EventTypeDialogBinding).typeColor)
            }
            else -> {
                // Zero is raised to 1 on the bar, and the value used below is read back from the
                // bar, not taken from newValue. For example, sliding to 0 stores and shows 1 day.
                if (newValue == 0) {
                    (first as CustomSeekBar).progress = 1
                }
                val fragment = second as WeekFragmentsHolder
                val progress = (first as CustomSeekBar).progress
                // requireContext throws if the fragment is no longer attached.
                val context = fragment.requireContext()
                // The day count is saved before it is applied and the week views are redrawn, so
                // the stored preference and the displayed count stay in step.
                context.preferences.prefs.edit().putInt("weekly_view_days", progress).apply()
                fragment.setWeeklyDays(progress)
                fragment.refreshWeekViews()
            }
        }
    }
}
