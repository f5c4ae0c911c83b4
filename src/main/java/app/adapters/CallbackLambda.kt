/*
 * Invokable with one argument for deleting event types. With kind 0, the argument is the chosen
 * option, and the selected types are deleted with true only when it equals adapter.spanCount. Any
 * other kind expects a Boolean and, on the UI thread, opens one of two dialogs. The first is a
 * RadioDialog whose answer returns through a kind-0 CallbackLambda. The second is a ConfirmDialog
 * that deletes with true.
 */
package app.adapters

import app.dialogs.ConfirmDialog
import app.dialogs.RadioDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.RadioItem

class CallbackLambda(val adapter: EventTypeAdapter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                adapter.deleteSelectedTypes(t == adapter.spanCount)
            }

            else -> {
                // An argument that is not a Boolean, including null, throws a ClassCastException
                // here, before any dialog is shown.
                val value = t as Boolean
                // Types that hold events ask whether to move (0) or delete (spanCount, 1) them.
                adapter.activity.runOnUiThread {
                    if (value) {
                        val items = arrayListOf(RadioItem(0, adapter.activity.getString(R.string.move_events_into_default)), RadioItem(1, adapter.activity.getString(R.string.remove_affected_events)))
                        RadioDialog(adapter.activity, items, callback = CallbackLambda(adapter, 0))
                    } else {
                        ConfirmDialog(adapter.activity, messageId = R.string.proceed_with_deletion) { adapter.deleteSelectedTypes(true) }
                    }
                }
            }
        }
    }
}
