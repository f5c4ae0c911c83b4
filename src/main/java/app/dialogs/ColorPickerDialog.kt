package app.dialogs

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.ui.binding.ColorPickerDialogBinding
import calendar.agenda.planner.app.R

/** Picks any colour as a hex value; [callback] gets (OK pressed, colour). */
class ColorPickerDialog(val activity: Activity, color: Int, val callback: (Boolean, Int) -> Any?) {
    val binding = ColorPickerDialogBinding.inflate(activity.layoutInflater)
    val hue = FloatArray(3).also { Color.colorToHSV(color, it) }
    var alertDialog: AlertDialog? = null

    init {
        binding.colorPickerNewHex.setText(String.format("%06X", 0xFFFFFF and color))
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
