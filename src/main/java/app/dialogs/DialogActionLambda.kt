/*
 * Runs a deferred action by kind. Kind 0 scrolls a RadioDialog's list to its selected button. Any
 * other kind launches deleteMemoCoroutine with an activity, a memo and a completion callback.
 */
package app.dialogs

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.ScrollView
import app.calendar.actions.deleteMemoCoroutine
import app.widget.AppUtils
import app.ui.binding.DialogRadioGroupBinding
import com.example.easycalendar.models.MemoModel

class DialogActionLambda(
    val view: KeyEvent.Callback,
    val binding: Any,
    val dialog: Any,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // scroll so that the selected radio button is visible
                (view as ScrollView).apply {
                    // RadioDialog gives each button its index as id, so selectedPosition finds it.
                    // For example, bottom 900 in a 600-high view gives scrollY 300, which lines
                    // the button up with the lower edge.
                    scrollY = (binding as DialogRadioGroupBinding).dialogRadioGroup.findViewById<View>((dialog as RadioDialog).selectedPosition).bottom - height
                }
            }
            else -> AppUtils.launchInScope { deleteMemoCoroutine(view as Activity, binding as MemoModel, dialog as () -> Unit) }
        }
    }
}
