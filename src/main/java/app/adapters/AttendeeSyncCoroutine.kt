/*
 * Fills the adapter's section items with the activity's email-address entries. It then overwrites
 * each entry's name and photo with those of the contact that has the same contactId.
 */
package app.adapters

import app.calendar.actions.getEmailAddresses
import app.calendar.actions.getContactNames

class AttendeeSyncCoroutine(
    val viewModel: EventListAdapter
) {
    fun sync() {
        val activity = viewModel.activity

        viewModel.sectionItems = activity.getEmailAddresses()

        val currentContact = activity.getContactNames()

        // Copy the matching contact's name and photo onto each attendee, where present
        viewModel.sectionItems.forEach { attendee ->
            val contactId = attendee.contactId
            // This is a linear search for each attendee. With no match, or a null name or photo,
            // the attendee keeps its current value.
            val contact = currentContact.firstOrNull { it.contactId == contactId }
            contact?.name?.let { attendee.name = it }
            contact?.photoUri?.let { attendee.photoUri = it }
        }
    }
}
