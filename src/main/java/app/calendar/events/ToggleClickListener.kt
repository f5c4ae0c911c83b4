/*
 * Forwards a settings click by action code: 0 clicks layout9, 1 clicks headerText, and any other
 * code toggles switch2.
 */
package app.calendar.events

import android.view.View
import app.ui.binding.AgendaSettingsBinding

class ToggleClickListener(private val binding: AgendaSettingsBinding, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
            when (action) {
                0 -> binding.layout9.performClick()
                1 -> binding.headerText.performClick()
                else -> binding.switch2.toggle()
            }
    }
}
