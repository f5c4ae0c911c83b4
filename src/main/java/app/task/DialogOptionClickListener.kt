/*
 * Turns a tapped option in a dialog into a task flag on the TaskEditActivity. It then asks the
 * activity to refresh its flag display and closes the dialog.
 */
package app.task

import android.app.Dialog
import android.view.View

class DialogOptionClickListener(
    private val owner: TaskEditActivity, private val dialog: Dialog,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Options 0 to 2 map to 10 to 12, and options 3 to 11 map to the option minus 3, so option
        // 5 gives 2. Any other index gives 9.
        when (option) {
            0 -> owner.taskFlag = 10
            1 -> owner.taskFlag = 11
            2 -> owner.taskFlag = 12
            3 -> owner.taskFlag = 0
            4 -> owner.taskFlag = 1
            5 -> owner.taskFlag = 2
            6 -> owner.taskFlag = 3
            7 -> owner.taskFlag = 4
            8 -> owner.taskFlag = 5
            9 -> owner.taskFlag = 6
            10 -> owner.taskFlag = 7
            11 -> owner.taskFlag = 8
            else -> owner.taskFlag = 9
        }

        // The flag is applied before dismissing, so the activity is updated while the dialog is
        // still open.
        owner.updateTaskFlag()
        dialog.dismiss()
    }
}
