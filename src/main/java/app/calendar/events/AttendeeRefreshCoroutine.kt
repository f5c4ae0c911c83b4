/*
 * Reloads contact emails as reminder options for the event details screen and merges contact names
 * and photos into them. It then marks and sorts the event's attendees and asks the fragment to
 * redraw them on the UI thread. Both blocks recheck isAdded, since the fragment may detach between
 * them.
 */
package app.calendar.events

import com.example.easycalendar.models.Attendee
import app.calendar.actions.getCalDavHelper
import app.calendar.actions.getContactNames
import app.calendar.actions.getEmailAddresses
import android.provider.CalendarContract.Attendees
import java.util.Collections

internal class AttendeeRefreshCoroutine(private val fragment: EventDetailsFragment) {
    fun run() {
        if (fragment.isAdded) {
            fragment.reminderOptions =
                fragment.requireContext().getEmailAddresses()
            val contactList = fragment.requireContext().getContactNames()
            for (attendee in fragment.reminderOptions) {
                val contact = contactList.firstOrNull { it.contactId == attendee.contactId }
                // A matching contact's name is always copied, but the photo only when it is
                // non-null.
                contact?.let { attendee.name = it.name }
                contact?.photoUri?.let { attendee.photoUri = it }
            }
        }
        if (fragment.isAdded) {
            val cal = fragment.requireActivity().getCalDavHelper().getCalendars("", true)
                .firstOrNull { it.id == fragment.calendarId }
            // If no calendar has calendarId, ownerName is compared as null.
            for (attendee in fragment.attendees) attendee.isMe = attendee.email == cal?.ownerName

            fragment.attendees.sortWith(compareBy<Attendee> { it.isMe }.thenBy { it.status == Attendees.ATTENDEE_STATUS_ACCEPTED }
                .thenBy { it.status == Attendees.ATTENDEE_STATUS_DECLINED }.thenBy { it.status == Attendees.ATTENDEE_STATUS_TENTATIVE }.thenBy { it.status })
            Collections.reverse(fragment.attendees)
            fragment.requireActivity().runOnUiThread { fragment.updateAttendees() }
        }
    }
}
