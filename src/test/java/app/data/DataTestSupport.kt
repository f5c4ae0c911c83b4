package app.data

import android.content.Context
import app.compat.CompatShim
import com.example.easycalendar.databases.EventsEasyCalDatabase
import org.robolectric.RuntimeEnvironment

/** Runs [block] on a worker thread, as the app runs its database work, and returns its result. */
fun <T> io(block: () -> T): T {
    var result: Result<T>? = null
    val thread = Thread { result = runCatching(block) }
    thread.start()
    thread.join(30_000)
    return result!!.getOrThrow()
}

/** The app's database, opened the way the app opens it, with its seeded types in place. */
fun openSeededDatabase(): EventsEasyCalDatabase {
    val context: Context = RuntimeEnvironment.getApplication()
    forgetEarlierDatabase()
    val db = CompatShim.getEventsDatabase(context)
    // The seed runs in a background coroutine after the file is created; wait for its last row.
    val deadline = System.currentTimeMillis() + 10_000
    while (io { db.getEventTypeDao().getEventType(1117L) } == null) {
        check(System.currentTimeMillis() < deadline) { "event types were not seeded" }
        Thread.sleep(20)
    }
    return db
}

/** Closes the database and forgets it, so the next test builds a new one in its new app. */
fun closeDatabase() {
    awaitIdleWorkers()
    EventsEasyCalDatabase.instance?.close()
    EventsEasyCalDatabase.instance = null
}

/**
 * Work a test left on the app's worker threads ends first, so none of it reopens or reads the
 * database while it goes (a close beside a running query deadlocks).
 */
private fun awaitIdleWorkers() {
    val deadline = System.currentTimeMillis() + 3_000
    while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().any { (t, stack) ->
            t.name.startsWith("DefaultDispatcher") && stack.none { it.methodName == "park" && it.className.endsWith("CoroutineScheduler\$Worker") } }) Thread.sleep(20)
}

/**
 * The database singleton outlives a test; each test has a new app with its own files, so a
 * database opened on an earlier test's file is closed and forgotten.
 */
fun forgetEarlierDatabase() {
    val db = EventsEasyCalDatabase.instance ?: return
    awaitIdleWorkers()
    val path = RuntimeEnvironment.getApplication().getDatabasePath("events.db").path
    if (io { db.openHelper.writableDatabase.path } != path) closeDatabase()
}
