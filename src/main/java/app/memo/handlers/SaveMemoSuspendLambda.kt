/*
 * Saves the editor's title and body and then finishes with RESULT_OK. A loaded memo gets a fresh
 * modified time; a new one is created with both time fields set to now.
 */
package app.memo.handlers

import com.example.easycalendar.memo.EasyAddMemoActivity
import com.example.easycalendar.models.MemoModel
import app.calendar.actions.getCalendarDao

suspend fun EasyAddMemoActivity.saveMemo(title: String, body: String) {
    val time = System.currentTimeMillis()
    if (memo != null) {
        memo?.title = title
        memo?.body = body
        memo?.modified = time
        getCalendarDao().insertMemo(memo!!)
    } else {
        getCalendarDao().insertMemo(MemoModel(null, title, body, 0, time, time))
    }
    runOnUiThread(MemoUiRunnable(this, 1))
}
