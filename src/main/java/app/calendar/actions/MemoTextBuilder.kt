package app.calendar.actions

import android.app.Activity
import com.example.easycalendar.models.MemoModel

class MemoTextBuilder(
    private val memo: MemoModel,
    private val activity: Activity
) {
    fun run() {
        // Join the title with all text bodies
        val sb = StringBuilder(memo.title)
        // Bodies of any other type are skipped. A title "A" with text bodies "b" and "c" gives
        // "A\nb\nc".
        memo.memoBody.forEach {
            if (it.type == "text") {
                sb.append("\n").append(it.text)
            }
        }
        // Hand the text over on the UI thread
        activity.runOnUiThread(DispatchRunnable(0, activity, sb))
    }
}
