/*
 * Counts the edit activity's checklist items by completion and posts one TaskRunnable to the UI
 * thread, with a state code picked from those counts.
 */
package app.task

/** Runs [TaskRunnable] 5 when every sub-task is completed, 6 when none is, else 7. */
class SubTaskStatusUpdater(val activity: TaskEditActivity) {

    suspend fun update() {
        var completedCount = 0
        var pendingCount = 0

        completedCount = activity.subTaskList.checkListArrayList.count { it.isCompleted }

        pendingCount = activity.subTaskList.checkListArrayList.count { !it.isCompleted }

        when {
            // Checked first, so an empty list counts as all completed: size 0 equals
            // completedCount 0, giving 5, never 6.
            activity.subTaskList.checkListArrayList.size == completedCount -> activity.runOnUiThread(
            TaskRunnable(activity, 5)
            )
            // Example: 3 items with 1 done give completed 1 and pending 2, so neither test matches
            // and 7 is posted.
            pendingCount == activity.subTaskList.checkListArrayList.size -> activity.runOnUiThread(TaskRunnable(activity, 6))
            else -> activity.runOnUiThread(TaskRunnable(activity, 7))
        }
    }
}
