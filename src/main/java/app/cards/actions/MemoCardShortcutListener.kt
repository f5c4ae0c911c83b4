/*
 * Click listener for the memo card that starts EasyStartActivity with a shortcut action chosen by
 * mode. The intent is marked as coming from the home notification and starts in a fresh task.
 */
package app.cards.actions

import android.content.Intent
import android.view.View
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.callSDK.card.MemoCard

class MemoCardShortcutListener(
    private val view: MemoCard,
    private val mode: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            // Mode 0 sends SHORTCUT_OPEN_MEMO, and every other value falls to the
            // SHORTCUT_NEW_MEMO branch.
            0 -> {
                val openMemoIntent = Intent(view.context, EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    action = "SHORTCUT_OPEN_MEMO"
                    // NEW_TASK together with CLEAR_TASK starts the activity in a fresh task and
                    // clears any earlier activities of that task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                view.startScreenFromIntentWithFinish(openMemoIntent)
            }

            else -> {
                val createMemoIntent = Intent(view.context, EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    action = "SHORTCUT_NEW_MEMO"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                view.startScreenFromIntentWithFinish(createMemoIntent)
            }
        }
    }

}
