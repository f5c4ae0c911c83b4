/*
 * Turns one Cursor row at a time into a model object and appends it to a list owned by the caller;
 * the class is itself a (Cursor) -> Unit function value. The kind fixed at construction picks the
 * mapping: kinds 0 and 1 give EmailContactModel entries, 2 to 5 give Attendee, 6 gives
 * CalDAVCalendar, and any other value gives Reminder. Several kinds skip rows that lack the data
 * they need, so the list can hold fewer entries than there were rows. Because the list is typed
 * Any?, callers must cast each entry to match the kind they chose.
 */
package app.attendee

import android.database.Cursor
import android.text.TextUtils
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.CalDAVCalendar
import com.example.easycalendar.models.Reminder
import app.calendar.extensions.getIntValue
import app.calendar.extensions.getStringValue
import utils.CursorUtils
import app.calendar.actions.isValidEmail
import app.calendar.actions.normalizeString

/**
 * The handler only appends to results and never clears it, so reusing one list across queries
 * accumulates entries.
 */
class CursorRowHandler(
    private val results: ArrayList<Any?>,
    private val kind: Int
) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        when (kind) {
            0 -> {
                var address = CursorUtils.getString(cursor, "data1")
                // When data1 is null, the address comes from data4 after normalizing; if both are
                // null, the row is dropped.
                if (address == null) {
                    address = CursorUtils.getString(cursor, "data4")?.normalizeString() ?: return
                }
                val storedLabel = CursorUtils.getString(cursor, "data3").orEmpty()
                // Without a stored label, use the address itself, or its part before "@" when it is valid
                val label = if (storedLabel.isEmpty() && address.contains("@")) {
                    if (address.isValidEmail() && address.contains("@")) address.split("@")[0] else address
                } else {
                    storedLabel
                }
                // One address fills both the raw and normalized fields, and any non-zero
                // is_primary counts as primary.
                val added = EmailAddress(
                    value = address,
                    isPrimary = CursorUtils.getInt(cursor, "is_primary") != 0,
                    normalizedEmail = address,
                    type = CursorUtils.getInt(cursor, "data2"),
                    label = label
                )
                // The name and photo are left empty here, so rawId and contactId are the only
                // fields that tie this entry to its contact.
                results.add(
                    EmailContactModel(
                        rawId = CursorUtils.getInt(cursor, "raw_contact_id"),
                        contactId = CursorUtils.getInt(cursor, "contact_id"),
                        name = "",
                        photoUri = "",
                        emailAddress = added
                    )
                )
            }
            // Only name and organization rows produce an entry, and that entry has no email
            // address; rows of any other mimetype add nothing.
            1 -> {
                val rowKey = CursorUtils.getInt(cursor, "raw_contact_id")
                val contactKey = CursorUtils.getInt(cursor, "contact_id")
                val mimeType = CursorUtils.getString(cursor, "mimetype")
                val photoUri = CursorUtils.getString(cursor, "photo_thumb_uri").orEmpty()
                if (mimeType == "vnd.android.cursor.item/name") {
                    val prefix = CursorUtils.getString(cursor, "data4").orEmpty()
                    val given = CursorUtils.getString(cursor, "data2").orEmpty()
                    val suffix = CursorUtils.getString(cursor, "data5").orEmpty()
                    val middle = CursorUtils.getString(cursor, "data3").orEmpty()
                    val displayName = CursorUtils.getString(cursor, "data6").orEmpty()
                    // A row whose only parts are a prefix or a display name is skipped. Otherwise,
                    // the non-empty parts are joined with single spaces in the order prefix,
                    // given, suffix, middle, display name, so prefix "Dr" and given "Lee" give "Dr
                    // Lee".
                    if (given.isNotEmpty() || suffix.isNotEmpty() || middle.isNotEmpty()) {
                        results.add(
                            EmailContactModel(
                                rowKey,
                                contactKey,
                                TextUtils.join(" ", listOf(prefix, given, suffix, middle, displayName).filter { it.isNotEmpty() }),
                                photoUri
                            )
                        )
                    }
                }
                if (mimeType == "vnd.android.cursor.item/organization") {
                    val company = CursorUtils.getString(cursor, "data1").orEmpty()
                    val departmentName = CursorUtils.getString(cursor, "data4").orEmpty()
                    // An empty company with the department "Sales" gives " Sales", which trim
                    // turns into "Sales".
                    if (company.isNotEmpty() || departmentName.isNotEmpty()) {
                        results.add(
                            EmailContactModel(
                                rawId = rowKey,
                                contactId = contactKey,
                                name = "$company $departmentName".trim(),
                                photoUri = photoUri
                            )
                        )
                    }
                }
            }
            // Rows without data1 are dropped; the rest become an Attendee that has only the
            // contact id and the email set.
            2 -> {
                val attendeeEmail = CursorUtils.getString(cursor, "data1") ?: return
                results.add(
                    Attendee(
                        CursorUtils.getInt(cursor, "contact_id"),
                        "",
                        attendeeEmail,
                        0,
                        "",
                        false,
                        0
                    )
                )
            }
            // Parts that are blank after trimming are left out, but each kept part keeps its own
            // spaces. The row is kept when it has a name or a photo, and the attendee gets no
            // email.
            3 -> {
                val prefix = CursorUtils.getString(cursor, "data4").orEmpty()
                val given = CursorUtils.getString(cursor, "data2").orEmpty()
                val suffix = CursorUtils.getString(cursor, "data5").orEmpty()
                val middle = CursorUtils.getString(cursor, "data3").orEmpty()
                val displayName = CursorUtils.getString(cursor, "data6").orEmpty()
                val photoUri = CursorUtils.getString(cursor, "photo_thumb_uri").orEmpty()
                val fullName = TextUtils.join(
                    " ",
                    listOf(prefix, given, suffix, middle, displayName).filter { it.trim().isNotEmpty() }
                ).trim()
                if (fullName.isNotEmpty() || photoUri.isNotEmpty()) {
                    results.add(
                        Attendee(
                            CursorUtils.getInt(cursor, "contact_id"),
                            fullName,
                            "",
                            0,
                            photoUri,
                            false,
                            0
                        )
                    )
                }
            }
            // This kind gives the same result as kind 2, and a null data1 drops the row.
            4 -> {
                val attendeeEmail = CursorUtils.getString(cursor, "data1") ?: CursorUtils.getString(cursor, "data1") ?: return
                results.add(
                    Attendee(
                        CursorUtils.getInt(cursor, "contact_id"),
                        "",
                        attendeeEmail,
                        0,
                        "",
                        false,
                        0
                    )
                )
            }
            // This kind maps a row in the same way as kind 3.
            5 -> {
                val prefix = CursorUtils.getString(cursor, "data4").orEmpty()
                val given = CursorUtils.getString(cursor, "data2").orEmpty()
                val suffix = CursorUtils.getString(cursor, "data5").orEmpty()
                val middle = CursorUtils.getString(cursor, "data3").orEmpty()
                val displayName = CursorUtils.getString(cursor, "data6").orEmpty()
                val photoUri = CursorUtils.getString(cursor, "photo_thumb_uri").orEmpty()
                val fullName = TextUtils.join(
                    " ",
                    listOf(prefix, given, suffix, middle, displayName).filter { it.trim().isNotEmpty() }
                ).trim()
                if (fullName.isNotEmpty() || photoUri.isNotEmpty()) {
                    results.add(
                        Attendee(
                            CursorUtils.getInt(cursor, "contact_id"),
                            fullName,
                            "",
                            0,
                            photoUri,
                            false,
                            0
                        )
                    )
                }
            }
            // A null display name, account name or account type throws a NullPointerException,
            // while a null owner account becomes an empty string.
            6 -> {
                results.add(
                    CalDAVCalendar(
                        CursorUtils.getInt(cursor, "_id"),
                        CursorUtils.getString(cursor, "calendar_displayName")!!,
                        CursorUtils.getString(cursor, "account_name")!!,
                        CursorUtils.getString(cursor, "account_type")!!,
                        CursorUtils.getString(cursor, "ownerAccount") ?: "",
                        CursorUtils.getInt(cursor, "calendar_color"),
                        CursorUtils.getInt(cursor, "calendar_access_level")
                    )
                )
            }
            else -> {
                val minutes = CursorUtils.getInt(cursor, "minutes")
                val method = CursorUtils.getInt(cursor, "method")
                // Only method values 1 and 2 are kept, and they become reminder types 0 and 1. The
                // minutes pass through unchanged.
                if (method == 1 || method == 2) {
                    val type = if (method == 2) 1 else 0
                    results.add(Reminder(minutes, type))
                }
            }
        }
    }
}
