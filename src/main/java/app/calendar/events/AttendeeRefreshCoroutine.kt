package app.calendar.events

import com.example.easycalendar.models.Attendee
import app.calendar.actions.getCalDavHelper
import app.calendar.actions.getContactNames
import app.calendar.actions.getEmailAddresses
import app.calendar.events.adapters.KeyExtractor
import app.calendar.events.sorting.ListSorter
import app.calendar.events.sorting.SortKeyComparator
import androidx.activity.d_2
import java.util.Collections

internal class AttendeeRefreshCoroutine(private val fragment: EventDetailsFragment) {
    fun run() {
        if (!fragment.isAdded) {
            // Loads email addresses, then fills in contact names and photos by contactId, first
            // match winning.
            fragment.reminderOptions =
                fragment.requireContext().getEmailAddresses()
            val contactList = fragment.requireContext().getContactNames()
            for (attendee in fragment.reminderOptions) {
                val contact = contactList.firstOrNull { it.contactId == attendee.contactId }
                contact?.name?.let { attendee.name = it }
                contact?.photoUri?.let { attendee.photoUri = it }
            }
        }
        if (fragment.isAdded) {
            val cal = fragment.requireActivity().getCalDavHelper().getCalendars("", true)
                .firstOrNull { it.id == fragment.calendarId }
            // Marks "me" by comparing each email with the owner of the matching calendar. If no
            // calendar matches, it compares against null.
            for (attendee in fragment.attendees) attendee.me = attendee.email == cal?.ownerName

            ListSorter.sortBy(
                fragment.attendees,
                KeyExtractor(
                    KeyExtractor(
                        KeyExtractor(
                            KeyExtractor(SortKeyComparator<Attendee>(19), 16),
                            17
                        ),
                        18
                    ),
                    19
                )
            )
            // The list ends up in descending order of the sort key.
            Collections.reverse(fragment.attendees)
            // View updates go back to the UI thread.
            fragment.requireActivity().runOnUiThread(d_2(fragment, 22))
        }
    }
}
