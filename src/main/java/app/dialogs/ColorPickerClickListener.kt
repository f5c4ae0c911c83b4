/*
 * Handles the color picker buttons by type. Type 0 saves the chosen color at the front of the
 * recent-colors preference and reports it, type 1 reports a cancel, and any other type reports
 * acceptance with color 0.
 */
package app.dialogs

import android.content.DialogInterface
import android.graphics.Color
import app.calendar.actions.getDisplayPrefs
import app.calendar.extensions.textValue
import java.util.LinkedList

class ColorPickerClickListener(
    val owner: ColorPickerDialog,
    val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (type) {
            0 -> {
                val hex = owner.binding.colorPickerNewHex.textValue()
                // Only a six-digit hex entry is parsed; any other length takes the color from the
                // HSV values in owner.hue.
                val rgb = if (hex.length == 6) {
                    Color.parseColor("#$hex")
                } else {
                    Color.HSVToColor(owner.hue)
                }

                val activity = owner.activity
                var recentColors = activity.getDisplayPrefs().lastUsedColors
                recentColors.remove(rgb)

                if (recentColors.size >= 5) {
                    // This caps the list so it holds five entries after addFirst: with seven
                    // stored, 7 - 5 + 1 = 3 are dropped from the end.
                    val numberOfColorsToDrop = recentColors.size - 5 + 1
                    recentColors = LinkedList(recentColors.dropLast(numberOfColorsToDrop))
                }

                recentColors.addFirst(rgb)
                activity.getDisplayPrefs().prefs.edit()
                    .putString("color_picker_recent_colors", recentColors.joinToString("\n")).apply()
                owner.onResult(true, rgb)
            }
            1 -> owner.onResult(false, 0)
            else -> owner.onResult(true, 0)
        }
    }
}
