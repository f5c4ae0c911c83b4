/*
 * Shows a grid of preset colors in a styled dialog with only a cancel button; tapping a swatch
 * reports the color through onColorSelected and then dismisses the dialog.
 */
package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.adapters.ColorPickerAdapter
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.ui.ListenerAdapter
import app.ui.binding.ColorGridDialogBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomAutoGridLayoutManager

class ColorPickerDialog3(
    val activity: Activity,
    colors: IntArray,
    selectedColor: Int,
    val onColorSelected: (Int) -> Unit,
) {
    /**
     * The lazy has no locking, so its first access must come from a single thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ColorGridDialogBinding.inflate(activity.layoutInflater) }
    var alertDialog: AlertDialog? = null

    init {
        val adapter = ColorPickerAdapter(activity, colors, selectedColor) { color ->
            onColorSelected(color)
            // alertDialog is set only by the showStyledDialog callback; a tap before that has no
            // dialog to dismiss.
            alertDialog?.dismiss()
        }

        binding.colorGrid.apply {
            val size = activity.resources.getDimensionPixelSize(R.dimen.smaller_icon_size)
            val margin = activity.resources.getDimensionPixelSize(R.dimen.small_margin)
            // Each grid cell is the icon size plus a margin on both sides. For example, 24 px and
            // 4 px give 32 px.
            layoutManager = CustomAutoGridLayoutManager(activity, size + margin * 2)
            this.adapter = adapter
        }

        val builder = activity.newAlertDialogBuilder().apply {
            setNegativeButton(R.string.cancel, null)
        }

        activity.showStyledDialog(
            binding.root,
            builder,
            R.string.color,
            callback = {
                alertDialog = it
            })

        // Without preset colors, fall back to the full color picker
        if (colors.isEmpty()) {
            ColorPickerDialog(activity, selectedColor, callback = ListenerAdapter(this, 6))
        }
    }
}
