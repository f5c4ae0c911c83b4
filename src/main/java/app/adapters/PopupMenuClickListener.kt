package app.adapters

import android.view.View
import android.widget.PopupWindow
import app.calendar.actions.MemoPinUpdater
import app.calendar.actions.MemoTextBuilder
import app.calendar.actions.confirmDeleteMemo
import app.ui.MainActivityAction
import app.widget.AppUtils
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.MemoModel

/**
 * Handles one entry of a memo's popup menu, chosen by actionId. Every branch first dismisses the
 * popup and then acts only if the anchor's context is an EasyMainActivity; otherwise the click
 * just closes it. Action 0 runs the pin update and action 1 runs the text builder, each in a
 * coroutine. Any other id opens the delete confirmation at once, on the calling thread.
 */
class PopupMenuClickListener(
    val popupWindow: PopupWindow,
    val anchorView: View,
    val memoModel: MemoModel,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.actionId) {
            0 -> {
                popupWindow.dismiss()
                val activity = (anchorView.context as? EasyMainActivity)
                if (activity != null) {
                    AppUtils.launchInScope {
                        MemoPinUpdater(
                            activity,
                            memoModel,
                            MainActivityAction(
                                activity,
                                14
                            )
                        ).run()
                    }
                }
            }

            1 -> {
                popupWindow.dismiss()
                val activity = (anchorView.context as? EasyMainActivity)
                if (activity != null) {
                    AppUtils.launchInScope { MemoTextBuilder(memoModel, activity).run() }
                }
            }

            else -> {
                popupWindow.dismiss()
                val activity = (anchorView.context as? EasyMainActivity)
                if (activity != null) {
                    activity.confirmDeleteMemo(
                        memoModel,
                        MainActivityAction(
                            activity,
                            2
                        )
                    )
                }
            }
        }
    }
}
