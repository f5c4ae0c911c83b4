package app.ui

import com.example.easycalendar.activities.EasySplashActivity

/**
 * The returning-user splash's step after its start-up work (SplashTask 3): SplashAdLoader 0 shows
 * the banner or marks the splash ready, then loads the app-open ad and moves on.
 */
class SplashStep(private val activity: EasySplashActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        SplashAdLoader(activity, kind).invoke()
    }
}
