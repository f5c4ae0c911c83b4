/*
 * Turns touches on the hue bar into a hue, writes it into the shared hsv array, redraws through
 * updateHue and echoes the color into the hex field; isHueBeingDragged is true from the down event
 * until the up event.
 */
package app.calendar.actions

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import app.ui.binding.ColorPickerDialogBinding
import kotlin.jvm.internal.Ref

class HueTouchListener(
    private val alpha: Int,
    private val picker: ColorPickerDialogBinding,
    private val colorCallback: (Int) -> Unit,
    private val isHueBeingDragged: Ref.BooleanRef,
    private val hsv: FloatArray
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == 0) {
            isHueBeingDragged.element = true
        }

        // Only down (0), move (2) and up (1) are handled; any other action is left unconsumed.
        if (event.action != 2 && event.action != 0) {
            if (event.action != 1) {
                return false
            }
        }

        var y = event.y
        if (y < 0.0f) {
            y = 0.0f
        }

        val hueView = picker.colorPickerHue
        if (y > hueView.measuredHeight) {
            y = hueView.measuredHeight.toFloat() - 0.001f // to avoid looping from end to start.
        }

        // The top of the bar maps to 360 and the bottom towards 0; for example, y 75 on a 300 px
        // bar gives 270.
        val hue = 360f - 360f / hueView.measuredHeight * y


        hsv[0] = if (hue == 360f) 0f else hue
        updateHue(picker, hsv, alpha, colorCallback)
        picker.colorPickerNewHex.setText(Color.HSVToColor(hsv).toHexString())

        if (event.action == MotionEvent.ACTION_UP) {
            isHueBeingDragged.element = false
        }
        return true
    }
}
