/*
 * Helpers that project a shared HSV array onto the color picker: a hex string, cursor positions on
 * the saturation/value square and the hue bar, and a preview fill whose color is also passed to a
 * callback.
 */
package app.calendar.actions

import android.graphics.Color
import app.calendar.viewutils.applyColorFill
import app.ui.binding.ColorPickerDialogBinding

/**
 * Alpha is masked off and the leading # is dropped, so 0xFF3366CC gives "3366CC".
 */
fun Int.toHexString(): String {
    val rgb = this and 0xFFFFFF
    return String.format("#%06X", rgb).uppercase().substring(1)
}

fun moveColorPicker(picker: ColorPickerDialogBinding, hsv: FloatArray) {
    // Saturation maps to x and value to inverted y; for example, saturation 0.5 on a 200 px square
    // puts the cursor centre 100 px in.
    val width = hsv[1] * picker.colorPickerSquare.measuredWidth
    val height = (1f - hsv[2]) * picker.colorPickerSquare.measuredHeight

    picker.colorPickerCursor.x =
        (picker.colorPickerSquare.left.toFloat() + width) - (picker.colorPickerCursor.width / 2)
    picker.colorPickerCursor.y =
        (picker.colorPickerSquare.top.toFloat() + height) - (picker.colorPickerCursor.height / 2)
}

fun moveHuePicker(picker: ColorPickerDialogBinding, hsv: FloatArray) {
    var height =
        picker.colorPickerHue.measuredHeight - hsv[0] * picker.colorPickerHue.measuredHeight / 360f
    // Hue 0 would sit at the bottom of the bar, so it is moved to the top, matching hue 360.
    if (height == picker.colorPickerHue.measuredHeight.toFloat()) {
        height = 0f
    }

    picker.colorPickerHueCursor.x = (picker.colorPickerHue.left - picker.colorPickerHueCursor.width).toFloat()
    picker.colorPickerHueCursor.y = (picker.colorPickerHue.top + height) - (picker.colorPickerHueCursor.height / 2)
}

fun updateHue(picker: ColorPickerDialogBinding, hsv: FloatArray, alpha: Int, currentColorCallback: (Int) -> Unit) {
    picker.colorPickerSquare.setHue(hsv[0])
    moveHuePicker(picker, hsv)
    picker.colorPickerNewColor.applyColorFill(
        Color.HSVToColor(hsv),
        alpha
    )
    currentColorCallback.invoke(Color.HSVToColor(hsv))
}
