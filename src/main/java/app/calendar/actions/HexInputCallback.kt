/*
 * Applies a typed hex code to the picker: only six-character text is parsed into the shared hsv
 * array, which then redraws the hue and square cursors, and nothing happens while isDragging is
 * set.
 */
package app.calendar.actions

import android.graphics.Color
import app.ui.binding.ColorPickerDialogBinding
import kotlin.jvm.internal.Ref

class HexInputCallback(
    private val alpha: Int,
    private val picker: ColorPickerDialogBinding,
    private val colorCallback: (Int) -> Unit,
    private val isDragging: Ref.BooleanRef,
    private val hsv: FloatArray
) : (Any) -> Unit {
    override fun invoke(colorStr: Any) {
        val str = colorStr as String
        if (str.length == 6) {
            if (!isDragging.element) {
                try {
                    Color.colorToHSV(Color.parseColor("#$str"), hsv)
                    updateHue(picker, hsv, alpha, colorCallback)
                    moveColorPicker(picker, hsv)
                } catch (e: Exception) {
                    // invalid hex input is ignored
                }
            }
        }
    }
}
