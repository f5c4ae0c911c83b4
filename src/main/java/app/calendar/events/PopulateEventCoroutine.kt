/*
 * Fills an EventDetailsFragment from a stored event. It picks a placeholder calendar id, copies
 * the event's fields into fragment state, derives the displayed start and end from the occurrence
 * timestamp, and then updates the detail views from that state. Reminder rows, the sticker, the
 * attendee holders and the calendar info are shown or hidden based on the copied values. Attendee
 * refresh and event type loading run asynchronously through AppUtils.launchInScope and the
 * EventTypesLambda(0, p) callback. When row is null, only the placeholder id changes, and the
 * scroll styling and icon tinting at the end still run.
 */
package app.calendar.events

import android.os.Bundle
import app.calendar.actions.cancelNotification
import app.calendar.actions.formatReminderOffset
import app.calendar.actions.getCalDavHelper
import app.calendar.actions.getEventRepository
import app.calendar.actions.showErrorToast
import app.calendar.viewutils.beVisibleIf
import app.calendar.viewutils.hide
import app.calendar.viewutils.setTint
import app.ui.binding.EventDetailsBinding
import app.widget.AppPreferences
import app.widget.AppUtils
import app.widget.ThemeAssets
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import org.joda.time.DateTimeZone
import theme.applyColorFilter
import theme.applyScrollEdgeEffect
import theme.getIconTintColor
import app.calendar.helpers.DateFormatter

fun populateEvent(p: EventDetailsFragment, ev: EventType?, row: Event?, args: Bundle?, viewBinding: EventDetailsBinding) {
    if (!p.isAdded) return

    if (ev == null) p.appPref.defaultCalendarId = 1111L

    // A lastCalendarId of -1 falls back to defaultCalendarId. When row is present, this value is
    // later replaced by the event's eventType.
    p.placeholderId = if (p.appPref.lastCalendarId == -1L) p.appPref.defaultCalendarId else p.appPref.lastCalendarId

    if (row != null) {
        p.mEvent = row
        // A null arguments bundle or a missing key gives 0, and 0 selects the stored start below.
        p.eventTimestamp = p.arguments?.getLong("event_occurrence_ts") ?: 0L

        if (p.isAdded) {
            // Shown occurrence keeps the stored event's duration
            val startTS = if (p.eventTimestamp != 0L) p.eventTimestamp else p.mEvent.startTS
            // Example: a stored event from 1000 to 4600 with an occurrence at 90000 is shown from
            // 90000 to 93600.
            val endTS = startTS + (p.mEvent.endTS - p.mEvent.startTS)
            p.timeZoneId = p.mEvent.timeZone

            if (p.appPref.isTimeZoneEnabled) {
                // DateTimeZone.forID throws for an unknown id. The error is then shown and both
                // times are built without the zone conversion.
                try {
                    p.mEventStartDateTime = DateFormatter.dateTimeFromSeconds(startTS).withZone(DateTimeZone.forID(p.timeZoneId))
                    p.mEventEndDateTime = DateFormatter.dateTimeFromSeconds(endTS).withZone(DateTimeZone.forID(p.timeZoneId))
                } catch (e: Exception) {
                    p.requireActivity().showErrorToast(e)
                    p.mEventStartDateTime = DateFormatter.dateTimeFromSeconds(startTS)
                    p.mEventEndDateTime = DateFormatter.dateTimeFromSeconds(endTS)
                }
            } else {
                p.mEventStartDateTime = DateFormatter.dateTimeFromSeconds(startTS)
                p.mEventEndDateTime = DateFormatter.dateTimeFromSeconds(endTS)
            }

            p.binding.content.txtEventTitle.text = p.mEvent.title
            p.binding.content.eventLocation.text = p.mEvent.location
            p.binding.content.eventShowOnMap.beVisibleIf(p.mEvent.location.isNotEmpty())
            p.binding.content.txtEventDesc.text = p.mEvent.description
            p.binding.content.llDescription.beVisibleIf(p.mEvent.description.isNotEmpty())

            p.attendeeIndex = p.mEvent.reminder1Minutes
            p.reminderIndex = p.mEvent.reminder2Minutes
            p.repeatIndex = p.mEvent.reminder3Minutes

            p.mEvent.reminder1Type
            p.mEvent.reminder2Type
            p.mEvent.reminder3Type

            p.repeatMode = p.mEvent.repeatInterval
            p.repeatLimit = p.mEvent.repeatLimit
            p.weekDaysMask = p.mEvent.repeatRule

            p.placeholderId = p.mEvent.eventType
            p.calendarId = p.mEvent.calDAVCalendarId
            p.mEvent.availability
            p.colorOverride = p.mEvent.color
            p.isReadOnly = p.mEvent.isAllDay
            p.attendees = ArrayList(p.mEvent.attendees)

            // For an event with a nonzero calDAVCalendarId and no sticker, the path is read from
            // preferences by importId before the sticker view is set.
            if (p.calendarId != 0 && p.mEvent.sticker.isEmpty()) {
                p.mEvent.sticker = AppPreferences.getStickerPath(p.appPref, p.mEvent.importId)
            }

            p.binding.content.llAttendeeHolder.beVisibleIf(p.attendees.isNotEmpty())
            p.binding.content.ivSticker.beVisibleIf(p.mEvent.sticker.isNotEmpty())
            p.binding.content.ivSticker.setImageBitmap(ThemeAssets.loadStickerBitmap(p.requireActivity(), p.mEvent.sticker))

            // The limit and summary updates come after repeatMode and repeatLimit have been copied
            // from the event.
            p.updateRepetitionLimit(p.repeatMode)
            AppUtils.launchInScope { AttendeeRefreshCoroutine(p).run() }
            p.updateRepetitionSummary()

            // Each slot at -1 hides its row. The reminder section shows if at least one of the
            // three slots is set.
            val isReminderSet = p.attendeeIndex != -1 || p.reminderIndex != -1 || p.repeatIndex != -1
            p.binding.content.llReminder.beVisibleIf(isReminderSet)
            p.binding.content.llReminder1Holder.beVisibleIf(p.attendeeIndex != -1)
            // daysBefore receives isReadOnly, which here holds the event's isAllDay.
            p.binding.content.eventReminder1.text = p.requireActivity().formatReminderOffset(p.attendeeIndex, daysBefore = p.isReadOnly)
            p.binding.content.llReminder2Holder.beVisibleIf(p.reminderIndex != -1)
            p.binding.content.eventReminder2.text = p.requireActivity().formatReminderOffset(p.reminderIndex, daysBefore = p.isReadOnly)
            p.binding.content.llReminder3Holder.beVisibleIf(p.repeatIndex != -1)
            p.binding.content.eventReminder3.text = p.requireActivity().formatReminderOffset(p.repeatIndex, daysBefore = p.isReadOnly)


            p.updateStartDate()
            p.updateStartTime()
            p.updateEndDate()
            p.updateEndTime()

            // When calendarId is 0, both attendee holders are hidden, overriding the visibility
            // set from the attendee list.
            if (p.calendarId == 0) {
                p.binding.content.eventAttendeesHolder.hide()
                p.binding.content.llAttendeeHolder.hide()
            }
            // The repository result reaches EventTypesLambda mode 0, which ignores the list and
            // launches FetchEventTypeLambda.
            p.requireActivity().getEventRepository().refreshEvents(p.requireActivity(), true, EventTypesLambda(0, p))

            if (p.appPref.isCalDavEnabled) {
                // Only writable calendars whose ids are in visibleCalendarIds are candidates. If
                // none matches, updateCalendarInfo receives null.
                val calendars = p.requireActivity().getCalDavHelper().getCalendars("", true).filter {
                    it.canWrite() && p.appPref.visibleCalendarIds.contains(it.id)
                }

                // When calendarId is 0, no calendar is looked up.
                val calendar = if (p.calendarId != 0) {
                    // Events created by the app itself belong to the local calendar
                    val calendarId = if (p.mEvent.source == "easy-calendar") p.appPref.localCalendarId else p.mEvent.calDAVCalendarId
                    calendars.firstOrNull { it.id == calendarId }
                } else null
                p.updateCalendarInfo(calendar)
            } else p.updateCalendarInfo(null)
        }
        // Runs whenever row is not null, even if the isAdded check above failed. mEvent.id!!
        // throws if the event has no id.
        p.requireActivity().cancelNotification(p.mEvent.id!!)
    }

    p.requireActivity().applyColorFilter(viewBinding.eventNestedScrollview); p.requireActivity().applyScrollEdgeEffect(viewBinding.eventNestedScrollview)
    val details = p.binding.content
    val iconColor = p.requireActivity().getIconTintColor()
    // All eight detail icons get the theme's icon tint, whether or not an event was loaded.
    listOf(details.ivEventStartDate, details.ivEventEndDate, details.eventRepetitionImage, details.eventReminderImage, details.eventTypeImage, details.eventAttendeesImage, details.ivLocation, details.ivDescription).forEach {
        it.setTint(iconColor)
    }
}
