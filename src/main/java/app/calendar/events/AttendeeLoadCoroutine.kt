/*
 * Loads device contacts to build the add-event sheet's attendee suggestions, then orders the
 * sheet's selected attendees. The first block queries email rows into fragment.attendeeList,
 * queries name rows, and copies each matching contact's name and photo onto the suggestions. The
 * second block marks the calendar owner and sorts. Each block checks isAdded on its own because
 * the sheet can detach between steps, and requireActivity would then throw. The UI refresh is
 * posted to the main thread last, after both lists are final.
 */
package app.calendar.events

import android.provider.ContactsContract
import com.example.easycalendar.models.Attendee
import app.calendar.actions.getCalDavHelper
import app.calendar.actions.queryContentResolver
import android.provider.CalendarContract.Attendees
import app.attendee.CursorRowHandler
import java.util.Collections

internal class AttendeeLoadCoroutine(private val fragment: AddEventBottomSheet) {
    fun run() {
        if (fragment.isAdded) {
            val emails = ArrayList<Attendee>()
            val uri =
                ContactsContract.CommonDataKinds.Email.CONTENT_URI
            val projection = arrayOf("contact_id", "data1")
            @Suppress("UNCHECKED_CAST")
            fragment.requireActivity().queryContentResolver(
                uri,
                projection,
                null,
                null,
                false,
                CursorRowHandler(
                    emails as ArrayList<Any?>,
                    2
                )
            )
            // Assigned before names are merged, so the loop below edits the same objects the sheet
            // now holds.
            fragment.attendeeList = emails
            val contacts: ArrayList<Attendee> =
                ArrayList<Attendee>()
            val cursor = ContactsContract.Data.CONTENT_URI
            val fields = arrayOf(
                "contact_id",
                "data4",
                "data2",
                "data5",
                "data3",
                "data6",
                "photo_thumb_uri"
            )
            val where = arrayOf("vnd.android.cursor.item/name")
            @Suppress("UNCHECKED_CAST")
            fragment.requireActivity().queryContentResolver(
                cursor,
                fields,
                "mimetype = ?",
                where,
                false,
                CursorRowHandler(contacts as ArrayList<Any?>, 3)
            )
            // Matches on contactId; when no name row matches, or its name or photo is null, the
            // attendee keeps its current value.
            for (attendee in fragment.attendeeList) {
                val contact =
                    contacts.firstOrNull { it.contactId == attendee.contactId }
                contact?.name?.let { attendee.name = it }
                contact?.photoUri?.let { attendee.photoUri = it }
            }
        }
        if (fragment.isAdded) {
            val cal =
                fragment.requireActivity().getCalDavHelper().getCalendars("", true)
                    .firstOrNull { it.id == fragment.calDavCalendarId }
            for (attendee in fragment.selectedAttendees) attendee.isMe =
                attendee.email == cal?.ownerName

            // Sorting ascending and then reversing puts the owner first, then accepted, declined
            // and tentative, then the rest by descending status. For example, owner-declined,
            // accepted and tentative end up in that order.
            fragment.selectedAttendees.sortWith(compareBy<Attendee> { it.isMe }.thenBy { it.status == Attendees.ATTENDEE_STATUS_ACCEPTED }
                .thenBy { it.status == Attendees.ATTENDEE_STATUS_DECLINED }.thenBy { it.status == Attendees.ATTENDEE_STATUS_TENTATIVE }.thenBy { it.status })
            Collections.reverse(fragment.selectedAttendees)
            fragment.requireActivity().runOnUiThread(EditorActionRunnable(1, fragment))
        }
    }
}
