package app.memo.handlers

import android.app.Activity
import com.example.easycalendar.memo.EasyAddMemoActivity

/**
 * Mode 0 fills the editor and shows the read-only toolbar (edit, menu), and needs memo non-null; any other mode finishes with RESULT_OK. Both
 * touch views, so callers post it with runOnUiThread.
 */
class MemoUiRunnable(
    private val activity: EasyAddMemoActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val saveView = activity.binding.editorContainer.editorLayer
                saveView.setupMemoModel(activity.memo!!)
                activity.applyTheme()
            }
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
