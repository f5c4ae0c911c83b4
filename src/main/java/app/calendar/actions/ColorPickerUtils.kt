package app.calendar.actions

import android.graphics.Color
import android.widget.ImageView
import app.calendar.viewutils.applyColorFill
import app.ui.binding.EventEditBinding
import com.example.easycalendar.views.CustomColorPickerSquare

/**
 * Alpha is stripped and no '#' is returned, e.g. 0xFF3366CC gives "3366CC".
 */
fun Int.toHexString(): String {
    val rgb = this and 0xFFFFFF
    return String.format("#%06X", rgb).uppercase().substring(1)
}

fun moveColorPicker(picker: EventEditBinding, hsv: FloatArray) {
    // Inverse of SaturationValueTouchListener's mapping. The marker is then centred on that point.
    val width = hsv[1] * (picker.contentLayout as CustomColorPickerSquare).measuredWidth
    val height = (1f - hsv[2]) * (picker.contentLayout as CustomColorPickerSquare).measuredHeight

    (picker.descriptionField as ImageView).x =
        ((picker.contentLayout as CustomColorPickerSquare).left.toFloat() + width) - ((picker.descriptionField as ImageView).width / 2)
    (picker.descriptionField as ImageView).y =
        ((picker.contentLayout as CustomColorPickerSquare).top.toFloat() + height) - ((picker.descriptionField as ImageView).height / 2)
}

fun moveHuePicker(picker: EventEditBinding, hsv: FloatArray) {
    var height =
        (picker.dateField as ImageView).measuredHeight - hsv[0] * (picker.dateField as ImageView).measuredHeight / 360f
    if (height == (picker.dateField as ImageView).measuredHeight.toFloat()) {
        height = 0f
    }

    (picker.locationField as ImageView).x = ((picker.dateField as ImageView).left - (picker.locationField as ImageView).width).toFloat()
    (picker.locationField as ImageView).y = ((picker.dateField as ImageView).top + height) - ((picker.locationField as ImageView).height / 2)
}

/**
 * Updates the square's hue, the hue marker, the preview fill and then the callback. All read the
 * same hsv.
 */
fun updateHue(picker: EventEditBinding, hsv: FloatArray, alpha: Int, currentColorCallback: (Int) -> Unit) {
    (picker.contentLayout as CustomColorPickerSquare).setHue(hsv[0])
    moveHuePicker(picker, hsv)
    (picker.colorPickerNewColor as ImageView).applyColorFill(
        Color.HSVToColor(hsv),
        alpha
    )
    currentColorCallback.invoke(Color.HSVToColor(hsv))
}
