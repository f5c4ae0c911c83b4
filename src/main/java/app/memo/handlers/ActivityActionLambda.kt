/*
 * Runs one of three actions on the memo screen when invoked, chosen by mode: 0 abandons the
 * current recording, 1 finishes with RESULT_OK, and any other value finishes with result code
 * 1012.
 */
package app.memo.handlers

import android.app.Activity
import com.example.easycalendar.memo.EasyAddMemoActivity
import kotlin.jvm.internal.Lambda
import app.calendar.viewutils.hide

class ActivityActionLambda(
    private val activity: EasyAddMemoActivity,
    private val mode: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> perform()
            1 -> perform()
            else -> perform()
        }
    }

    fun perform() {
        when (mode) {
            // Mode 0 is the discard path from the recording confirm dialog; it leaves isStopped
            // false, whereas the toolbar's stop button sets it true.
            0 -> {
                activity.binding.recordingView.hide()
                activity.isStopped = false
                activity.wakeLock?.release()
                activity.recordingService?.stopRecording()
            }
            1 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                activity.setResult(1012)
                activity.finish()
            }
        }
    }
}
