/*
 * Wraps two widget-list screen actions as a no-argument function: case 0 goes back through
 * onBackPressed, and any other value reads the binding. Both helpers check caseIndex again, so the
 * route taken does not change the outcome.
 */
package app.ui

import com.example.easycalendar.activities.EasyWidgetListActivity

class WidgetListLambda(
    private val activity: EasyWidgetListActivity,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        return when (caseIndex) {
            0 -> onInvokeCase0()
            else -> onInvokeCase1()
        }
    }

    fun onInvokeCase0() {
        when (caseIndex) {
            0 -> activity.onBackPressed()
            // the screen's one lazily loaded state is its binding; reading it loads it once
            else -> activity.binding
        }
    }

    fun onInvokeCase1() {
        when (caseIndex) {
            0 -> activity.onBackPressed()
            else -> activity.binding
        }
    }
}
