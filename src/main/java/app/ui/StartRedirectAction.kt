/*
 * Sends the start screen on to language selection for kind 0, or to theme selection for any other
 * kind. The launching intent's action and extras are carried over, and then the start screen is
 * closed.
 */
package app.ui

import android.content.Intent
import com.example.easycalendar.activities.EasyLanguageSelectionActivity
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.activities.EasyThemeSelectionActivity

class StartRedirectAction(
    private val activity: EasyStartActivity,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        if (kind == 0) {
            activity.startActivity(
                Intent(activity, EasyLanguageSelectionActivity::class.java)
                    .setAction(activity.intent.action)
                    .putExtras(activity.intent)
            )
        } else {
            activity.startActivity(
                Intent(activity, EasyThemeSelectionActivity::class.java)
                    .setAction(activity.intent.action)
                    .putExtras(activity.intent)
            )
        }
        // Finishing after the redirect keeps Back from returning to the start screen.
        activity.finish()
    }
}
