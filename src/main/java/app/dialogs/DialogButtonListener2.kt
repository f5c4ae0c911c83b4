/*
 * Handles the two NoPermissionDialog buttons: action 0 dismisses, sets d_2.h to true and reports
 * true; any other action dismisses and reports false.
 */
package app.dialogs

import android.view.View
import app.calendar.viewutils.d_2

class DialogButtonListener2(
    private val action: Int,
    private val owner: NoPermissionDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
        0 -> {
                owner.dismiss()
                d_2.h = true
                owner.onResult(true)
            }
        else -> {
                owner.dismiss()
                owner.onResult(false)
            }
    }
    }
}
