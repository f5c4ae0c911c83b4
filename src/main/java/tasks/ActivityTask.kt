package tasks

import android.Manifest
import app.calendar.callbacks2.CallbackLambda
import com.example.easycalendar.activities.NewSplashActivity

/**
 * Kind 16 is the onboarding's Allow button: asks for the calendar permissions, then enables
 * Continue whatever the answer, so the intro can go on without them.
 */
class ActivityTask(private val activity: NewSplashActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.languageCallback = CallbackLambda(activity, 16)
        activity.permissionLauncher.launch(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR))
    }
}
