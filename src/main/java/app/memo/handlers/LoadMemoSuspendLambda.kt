/*
 * Loads the memo named by the intent's memo_id, or id 0 when absent, and fills the editor on the
 * UI thread if it is found.
 */
package app.memo.handlers

import com.example.easycalendar.memo.EasyAddMemoActivity
import app.calendar.actions.getCalendarDao

suspend fun EasyAddMemoActivity.loadMemo() {
    val memoId = intent.getLongExtra("memo_id", 0)
    val memo = getCalendarDao().getMemoWithId(memoId)
    this.memo = memo
    if (memo != null) {
        runOnUiThread(MemoUiRunnable(this, 0))
    }
}
