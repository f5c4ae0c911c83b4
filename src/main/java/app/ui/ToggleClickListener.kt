package app.ui

import android.view.View
import app.ui.binding.SettingsBinding

/**
 * Flips one of the five view-option boxes. Kinds 0 to 3 pick boxes A to D, and every other value,
 * negative ones included, picks E.
 */
class ToggleClickListener(
    private val binding: SettingsBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                binding.checkboxA.isChecked = !binding.checkboxA.isChecked
            }

            1 -> {
                binding.checkboxB.isChecked = !binding.checkboxB.isChecked
            }

            2 -> {
                binding.checkboxC.isChecked = !binding.checkboxC.isChecked
            }

            3 -> {
                binding.checkboxD.isChecked = !binding.checkboxD.isChecked
            }

            else -> {
                binding.checkboxE.isChecked = !binding.checkboxE.isChecked
            }
        }
    }
}
