package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.calendar.viewutils.d_2
import com.example.easycalendar.activities.MoreAppsActivity

/** More-apps screen buttons: kind 1 goes back, kind 0 opens the app's store page, where its publisher's other apps are listed. */
class ActivityClickListener(private val activity: MoreAppsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) return activity.onBackPressedDispatcher.onBackPressed()
        d_2.h = true
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
    }
}
