package app.ui

/** Runs a click's task at once, on the calling (main) thread. */
object TaskRunner {
    @JvmStatic
    fun run(task: Runnable) = task.run()
}
