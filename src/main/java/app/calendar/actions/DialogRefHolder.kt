/*
 * Stores each dialog it is called with in the shared reference cell, replacing any earlier one.
 */
package app.calendar.actions

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class DialogRefHolder(
    private val dialogRef: Ref.ObjectRef<AlertDialog>
) : (AlertDialog) -> Unit {
    override fun invoke(alertDialog: AlertDialog) {
        dialogRef.element = alertDialog
    }
}
