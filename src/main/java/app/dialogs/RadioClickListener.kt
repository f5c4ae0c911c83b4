package app.dialogs

import android.view.View

class RadioClickListener(
    val immediate: Boolean,
    val dialog: RadioDialog,
    val position: Int,
) : View.OnClickListener {
    // with confirm buttons a click only marks the position, otherwise it selects the item at once
    override fun onClick(view: View?) {
        // selectItem ignores the click until the dialog has finished initializing.
        if (immediate && dialog.hasButtons) dialog.selectedPosition = position else dialog.selectItem(position)
    }
}
