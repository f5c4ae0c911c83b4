/*
 * Builds a list of email contacts from two ContentResolver queries, and each query fills its own
 * list through a CursorRowHandler. The first query reads structured-name and organization rows
 * from the Data table, and the second reads every email row. Each email is then joined to a name
 * row with the same raw contact id, which gives it a name and a photo URI. The merged list is
 * filtered, de-duplicated and sorted before it goes to resultCallback.
 */
package app.attendee

import android.net.Uri
import android.provider.ContactsContract
import app.calendar.actions.queryContentResolver

suspend fun loadContacts(contactHelper: AvatarFactory, resultCallback: (List<EmailContactModel>) -> Unit) {

    val nameInfoList = ArrayList<EmailContactModel>()
    val uri: Uri = ContactsContract.Data.CONTENT_URI

    val projection = arrayOf(
        ContactsContract.Data.RAW_CONTACT_ID,
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.CommonDataKinds.StructuredName.PREFIX,
        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
        ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
        ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
        ContactsContract.CommonDataKinds.Organization.COMPANY,
        ContactsContract.CommonDataKinds.Organization.TITLE,
        ContactsContract.Data.MIMETYPE
    )

    // The two placeholders take selectionArgs in order, so only name and organization rows match.
    val selection =
        "(" + ContactsContract.Data.MIMETYPE + " = ? OR " + ContactsContract.Data.MIMETYPE + " = ?)"

    @Suppress("DEPRECATION")
    val selectionArgs = arrayOf(
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
    )

    // The list is cast so the shared row handler can fill it. Later reads expect every element to
    // be an EmailContactModel.
    @Suppress("UNCHECKED_CAST")
    contactHelper.context.queryContentResolver(uri, projection, selection, selectionArgs, false,
        CursorRowHandler (nameInfoList as ArrayList<Any?>, 1)
    )

    val emailInfoList = ArrayList<EmailContactModel>()
    val emailUri: Uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI

    val emailProjection = arrayOf(
        ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Email.CONTACT_ID,
        ContactsContract.CommonDataKinds.Email.ADDRESS,
        ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Email.TYPE,
        ContactsContract.CommonDataKinds.Email.LABEL,
        ContactsContract.CommonDataKinds.Email.IS_PRIMARY
    )

    @Suppress("UNCHECKED_CAST")
    contactHelper.context.queryContentResolver(
        emailUri,
        emailProjection,
        null,
        null,
        false,
        CursorRowHandler (emailInfoList as ArrayList<Any?>, 0)
    )
    // Each email scans all name rows, and the first row with the same rawId wins. A null name or
    // photo leaves the email's own value. The result of map is unused, so only the in-place
    // changes matter.
    emailInfoList.map { emailInfo ->
        val nameInfo =
            nameInfoList.firstOrNull { nameInfo -> nameInfo.rawId == emailInfo.rawId }
        nameInfo?.name?.let {
            emailInfo.name = it
        }
        nameInfo?.photoUri?.let {
            emailInfo.photoUri = it
        }
    }.also {
        // Entries still without a name are dropped, and only the first entry per rawId is kept. A
        // contact with several emails therefore appears once, ordered by EmailContactModel's own
        // comparison.
        val finalList = ArrayList(emailInfoList.filter { (it.name).isNotEmpty() }.distinctBy { it.rawId })
        finalList.sort()
        resultCallback(finalList)
    }

}
