/*
 * Receives the shown color picker AlertDialog. It records the dialog on the owning
 * ColorPickerDialog, then tints the arrow, the hex arrow and the hue cursor with color.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.calendar.viewutils.applyColorFilter

class ColorPickerArrowLambda(
    val owner: ColorPickerDialog,
    val color: Int,
) : (AlertDialog) -> Unit {
    override fun invoke(alertDialog: AlertDialog) {
        owner.alertDialog = alertDialog
        owner.binding.apply {
            colorPickerArrow.applyColorFilter(color)
            colorPickerHexArrow.applyColorFilter(color)
            colorPickerHueCursor.applyColorFilter(color)
        }
    }
}
