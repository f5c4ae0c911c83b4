/*
 * Makes a span of splash screen text clickable, so that a tap opens the privacy policy.
 */
package app.ui

import android.text.style.ClickableSpan
import android.view.View
import app.calendar.actions.openPrivacyPolicy
import com.example.easycalendar.activities.EasySplashActivity

class SplashLinkSpan(private val activity: EasySplashActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.openPrivacyPolicy()
    }
}
