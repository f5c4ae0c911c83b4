/*
 * Puts the memo editor back into editing when its layer gains focus; losing focus does nothing.
 */
package app.memo.handlers

import android.view.View
import com.example.easycalendar.memo.EasyAddMemoActivity
import com.example.easycalendar.memo.EditorLayer

class EditorFocusChangeListener(
    private val layer: EditorLayer,
    private val mode: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {
            // Views are enabled first, then the toolbar is reset; as? skips the reset when the
            // layer's context is not an EasyAddMemoActivity.
            0 -> if (hasFocus) {
                layer.setViewEnable(true)
                (layer.context as? EasyAddMemoActivity)?.resetToolbar()
            }
            else -> if (hasFocus) {
                layer.setViewEnable(true)
                (layer.context as? EasyAddMemoActivity)?.resetToolbar()
            }
        }
    }
}
