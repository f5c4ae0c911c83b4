package app.dispatch

import android.content.Intent
import app.calendar.actions.getPreferences
import com.example.easycalendar.activities.EasyCalendarPrepareActivity
import com.example.easycalendar.activities.EasyMainActivity

/** Kind 15 is the prepare screen's poll: once the first calendar sync is done, the home screen opens with the same request. */
class MainThreadRunnable(private val activity: EasyCalendarPrepareActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 15 && activity.getPreferences().isPrepared() && !activity.isFinishing) {
            activity.refreshTimer?.cancel()
            activity.startActivity(Intent(activity, EasyMainActivity::class.java).setAction(activity.intent.action).putExtras(activity.intent))
            activity.finish()
        }
    }
}
