package app.calendar.events

/** Shows the saved state on the preview's task checkbox: kind 0 all sub-tasks done, 1 none, 2 some. */
class UpdateSubTasksRunnable(private val fragment: EventDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.card.taskCheckbox.isChecked = kind == 0
    }
}
