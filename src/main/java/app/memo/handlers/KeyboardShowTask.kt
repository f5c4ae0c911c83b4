/*
 * Runnable posted onto a CustomEditText to show its keyboard; its context must be an Activity, and
 * both mode branches make the same call.
 */
package app.memo.handlers

import app.calendar.actions.showKeyboard
import android.app.Activity
import com.example.easycalendar.views.CustomEditText

class KeyboardShowTask(
    private val editText: CustomEditText,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if (mode == 0) {
            showKeyboard(editText.context as Activity, editText)
        } else {
            showKeyboard(editText.context as Activity, editText)
        }
    }
}
