package app.calendar.actions

import android.app.Activity
import com.example.easycalendar.models.MemoModel

/**
 * Deletes the memo, then runs the callback on the UI thread.
 */
fun deleteMemoCoroutine(activity: Activity, memo: MemoModel, callback: () -> Unit) {
    // Deletion runs on the calling thread; a null memo.id throws before the callback.
    getCalendarDao(activity).deleteMemo(memo.id!!)
    activity.runOnUiThread(CallbackRunnable(1, callback))
}
