/*
 * Handles the three items of the memo editor's popup menu for one memo. Each item dismisses the
 * popup first; pin toggling and sharing then run in coroutines, while delete goes through a
 * confirmation.
 */
package app.memo.handlers

import android.view.View
import android.widget.PopupWindow
import com.example.easycalendar.memo.EasyAddMemoActivity
import com.example.easycalendar.models.MemoModel
import app.calendar.actions.confirmDeleteMemo
import app.memo.shareMemo
import app.memo.updatePin
import app.calendar.actions.launchInScope

class PopupMenuClickListener(
    private val popupWindow: PopupWindow,
    private val activity: EasyAddMemoActivity,
    private val memoModel: MemoModel,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> handlePinClick(view)
            1 -> handleShareClick(view)
            else -> handleDeleteClick(view)
        }
    }

    private fun handlePinClick(view: View?) {
        popupWindow.dismiss()
        // The callback given to updatePin, ActivityActionLambda mode 1, finishes the activity with
        // RESULT_OK.
        val onUpdated = ActivityActionLambda(activity, 1)
        launchInScope {
            activity.updatePin(memoModel, onUpdated)
        }
    }

    private fun handleShareClick(view: View?) {
        popupWindow.dismiss()
        launchInScope { activity.shareMemo(memoModel) }
    }

    private fun handleDeleteClick(view: View?) {
        popupWindow.dismiss()
        // The callback passed here, ActivityActionLambda mode 2, finishes the activity with result
        // code 1012 rather than RESULT_OK.
        activity.confirmDeleteMemo(memoModel, ActivityActionLambda(activity, 2))
    }
}
