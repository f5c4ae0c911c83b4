/*
 * Moves the cursor to the end of the last bodyList entry when it is a CustomEditText, focuses it
 * and posts a mode 1 KeyboardShowTask; an exception from an empty list is printed.
 */
package app.memo.handlers

import com.example.easycalendar.memo.EditorLayer
import com.example.easycalendar.views.CustomEditText

class SelectEndFocusCoroutine(
    private val layer: EditorLayer,
) {
    suspend fun focusEnd() {
        try {
            val child = layer.bodyList[layer.bodyList.size - 1]
            if (child is CustomEditText) {
                child.setSelection(child.length())
                child.requestFocus()
                child.post(KeyboardShowTask(child, 1))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
