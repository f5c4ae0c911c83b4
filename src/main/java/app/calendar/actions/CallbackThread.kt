package app.calendar.actions

import android.app.Activity
import android.content.Intent
import calendar.agenda.planner.app.R

/** Kind 0: sends [text] (a memo's title and text, from MemoTextBuilder) through the share chooser. */
class CallbackThread(private val kind: Int, private val activity: Activity, private val text: CharSequence) : Runnable {
    override fun run() {
        if (kind == 0) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString())
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_via)))
        }
    }
}
