/*
 * Click listener that closes the dialog it was built with; both branches of the type switch end in
 * dialog.dismiss(), so every type value dismisses it.
 */
package app.ui

import android.app.Dialog
import android.view.View
import app.task.TaskEditActivity
import com.example.easycalendar.activities.EasyMainActivity

class DismissDialogListener(val dialog: Dialog, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                EasyMainActivity.INITIAL_INDEX
                dialog.dismiss()
            }
            else -> {
                TaskEditActivity.DEFAULT_FLAG
                dialog.dismiss()
            }
        }
    }
}
