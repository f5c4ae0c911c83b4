/*
 * Forwards a click on whatever view it is attached to into a click on the binding's checkbox,
 * whatever mode holds.
 */
package app.adapters

import android.view.View
import app.ui.binding.EditorLayerBinding

class CheckboxClickListener(
    val binding: EditorLayerBinding,
    val mode: Int
) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        when (mode)
        {
            0->binding.checkbox.performClick()
            else->binding.checkbox.performClick()
        }

    }
}
