/*
 * Turns a tap on a countdown shortcut into a launch of EasyStartActivity, using the intent action
 * to name the countdown screen. Both branches mark the intent as coming from the home
 * notification. They set NEW_TASK with CLEAR_TASK, so the activity opens in a fresh task with the
 * old task cleared, since CLEAR_TASK only works alongside NEW_TASK. Each branch then hands the
 * intent to the card's startScreenFromIntentWithFinish.
 */
package app.cards.actions

import android.content.Intent
import android.view.View
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.callSDK.card.CountdownCard

// Mode 0 opens the countdown screen, any other mode starts a new countdown
class CountdownShortcutListener(private val card: CountdownCard, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                Intent(card.getContext(), EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    action = "SHORTCUT_OPEN_COUNTDOWN"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    card.startScreenFromIntentWithFinish(this)
                }
            }
            else -> {
                Intent(card.getContext(), EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    action = "SHORTCUT_NEW_COUNTDOWN"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    card.startScreenFromIntentWithFinish(this)
                }
            }
        }
    }
}
