package app.ui

import android.view.View
import app.ui.binding.SettingsBinding

/**
 * Flips one of five toggles. Kinds 0 to 3 pick the first to fourth toggle, and every other value,
 * negative ones included, picks the fifth.
 */
class ToggleClickListener(
    private val binding: SettingsBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                binding.firstToggle.isChecked = !binding.firstToggle.isChecked
            }

            1 -> {
                binding.secondToggle.isChecked = !binding.secondToggle.isChecked
            }

            2 -> {
                binding.thirdToggle.isChecked = !binding.thirdToggle.isChecked
            }

            3 -> {
                binding.fourthToggle.isChecked = !binding.fourthToggle.isChecked
            }

            else -> {
                binding.fifthToggle.isChecked = !binding.fifthToggle.isChecked
            }
        }
    }
}
