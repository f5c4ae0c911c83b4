/*
 * Flips one export checkbox per action: 0 flips events, 1 flips tasks, and any other value flips
 * past events, so a tapped row changes its box.
 */
package app.dialogs

import android.view.View
import app.ui.binding.ExportBinding

class ToggleClickListener(
    private val action: Int,
    private val target: ExportBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
        0 -> target.exportEventsCheckbox.toggle()
        1 -> target.exportTasksCheckbox.toggle()
        else -> target.exportPastEventsCheckbox.toggle()
    }
    }
}
