/*
 * Maps action 0 to 0, action 1 to 1 and any other action to 2, passing the value to
 * onRepeatSelected.
 */
package app.dialogs

import android.view.View

class RepeatOptionClickListener(
    private val action: Int,
    private val owner: RepeatDialog2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
        0 -> owner.onRepeatSelected(0)
        1 -> owner.onRepeatSelected(1)
        else -> owner.onRepeatSelected(2)
    }
    }
}
