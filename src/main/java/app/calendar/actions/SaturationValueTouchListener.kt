/*
 * Turns touches on the saturation/value square into the saturation and value of the shared hsv
 * array, moves the cursor, and updates the preview and hex field; no color callback is invoked
 * here.
 */
package app.calendar.actions

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import app.calendar.viewutils.applyColorFill
import app.ui.binding.ColorPickerDialogBinding

class SaturationValueTouchListener(
    private val picker: ColorPickerDialogBinding,
    private val hsv: FloatArray,
    private val alpha: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only down, move and up touches are consumed.
        if (event.action != 2 && event.action != 0) {
            if (event.action != 1) {
                return false
            }
        }

        var x = event.x
        var y = event.y
        if (x < 0.0f) {
            x = 0.0f
        }

        val square = picker.colorPickerSquare
        if (x > square.measuredWidth) {
            x = square.measuredWidth.toFloat()
        }
        if (y < 0.0f) {
            y = 0.0f
        }
        if (y > square.measuredHeight) {
            y = square.measuredHeight.toFloat()
        }

        // Clamping keeps both values in 0..1; for example, x 50 on a 200 px width gives saturation
        // 0.25, and y 0 gives value 1.
        hsv[1] = 1.0f / square.measuredWidth * x
        hsv[2] = 1.0f - 1.0f / square.measuredHeight * y
        moveColorPicker(picker, hsv)
        picker.colorPickerNewColor.applyColorFill(
            Color.HSVToColor(hsv),
            alpha
        )

        picker.colorPickerNewHex.setText(Color.HSVToColor(hsv).toHexString())

        return true
    }
}
