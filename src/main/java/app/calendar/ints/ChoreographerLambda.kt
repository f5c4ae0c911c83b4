/*
 * Returns the calling thread's Choreographer when invoked as a suspend lambda, ignoring the scope.
 */
package app.calendar.ints

import android.view.Choreographer
import app.coroutines.TaskScope

class ChoreographerLambda : suspend (TaskScope) -> Choreographer {
    override suspend fun invoke(scope: TaskScope): Choreographer =
        Choreographer.getInstance()
}
