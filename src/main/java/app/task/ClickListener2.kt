package app.task

import app.calendar.actions.launchInScope

/** The task editor's follow-ups: mode 0 saves once notifications were allowed, other modes close the stored editor. */
class ClickListener2(private val activity: TaskEditActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        if (mode == 0) launchInScope { activity.saveTaskAndFinish(false) } else activity.runOnUiThread { activity.finish() }
    }
}
