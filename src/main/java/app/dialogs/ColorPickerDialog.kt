package app.dialogs

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.ClickActionHandler
import app.calendar.actions.HexInputCallback
import app.calendar.actions.HueTouchListener
import app.calendar.actions.SaturationValueTouchListener
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.applyColorFill
import app.calendar.viewutils.onGlobalLayout
import app.calendar.viewutils.onTextChange
import app.ui.binding.ColorPickerDialogBinding
import calendar.agenda.planner.app.R
import app.calendar.callbacks2.CallbackLambda
import calendar.app.CalendarLambda
import kotlin.jvm.internal.Ref

/**
 * Picks a colour on the saturation square and hue bar or as hex; [callback] gets (OK pressed, colour),
 * [onColorSelected] each colour on the way, and [isShown] clears the dim behind at the first one.
 */
class ColorPickerDialog(val activity: Activity, color: Int, val isShown: Boolean = false, val onColorSelected: ((Int) -> Unit)? = null, val callback: (Boolean, Int) -> Any?) {
    val binding = ColorPickerDialogBinding.inflate(activity.layoutInflater)
    val hue = FloatArray(3).also { Color.colorToHSV(color, it) }
    var alertDialog: AlertDialog? = null
    var flagsCleared = false

    init {
        val hex = String.format("%06X", 0xFFFFFF and color)
        val dragging = Ref.BooleanRef()
        binding.colorPickerNewHex.setText(hex)
        binding.colorPickerOldHex.text = "#$hex"
        binding.colorPickerOldHex.setOnLongClickListener(ClickActionHandler(0, binding, hex))
        binding.colorPickerOldColor.applyColorFill(color, 255)
        binding.colorPickerNewColor.applyColorFill(color, 255)
        binding.colorPickerSquare.setHue(hue[0])
        binding.colorPickerHue.setOnTouchListener(HueTouchListener(255, binding, { CallbackLambda(this, 23)(it) }, dragging, hue))
        binding.colorPickerSquare.setOnTouchListener(SaturationValueTouchListener(binding, hue, 255))
        binding.colorPickerNewHex.onTextChange(HexInputCallback(255, binding, { CallbackLambda(this, 23)(it) }, dragging, hue))
        binding.root.onGlobalLayout { CalendarLambda(6, binding, hue).runAction() }
        val builder = activity.newAlertDialogBuilder()
            .setPositiveButton(R.string.ok, ColorPickerClickListener(this, 0))
            .setNegativeButton(R.string.cancel, ColorPickerClickListener(this, 1))
            .setOnCancelListener(CancelListener(this, 1))
        activity.showStyledDialog(binding.root, builder, callback = ColorPickerArrowLambda(this, color))
    }

    fun onResult(wasPositivePressed: Boolean, color: Int) {
        callback(wasPositivePressed, color)
        alertDialog?.dismiss()
    }
}
