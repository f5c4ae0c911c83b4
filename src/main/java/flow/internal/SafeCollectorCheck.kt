/*
 * Fold step that checks each element of an emitting coroutine's context against the collector
 * owner's context, counting matches. Jobs are compared by climbing through scoped jobs, and a job
 * from elsewhere throws at once. Any other mismatching element returns Int.MIN_VALUE.
 */
package flow.internal

import jobs.Job
import jobs.JobBase
import jobs.JobKey
import jobs.ParentLink
import scope.ScopedJob
import kotlin.coroutines.CoroutineContext

public class SafeCollectorCheck<T>(
    @JvmField val owner: ResultCallback<T>,
) : Function2<Int, CoroutineContext.Element, Int> {
    public override fun invoke(countOrElement: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        // Looks up the owner's element under the same key; null when the owner lacks it.
        val ctxElement = owner.context.get(key)
        if (key === JobKey) {
            val currentJob = element as Job?
            val expectedJob = ctxElement as Job?
            var actual: Job? = currentJob
            // Walk up through scope jobs until the expected job or a job outside a scope is reached
            while (actual != null && actual !== expectedJob && actual is ScopedJob) {
                // Reads the parent link through the updater; a null link ends the walk with actual
                // null.
                val handle = JobBase.parentHandleUpdater.get(actual as JobBase) as ParentLink?
                actual = handle?.parent
            }
            // Passes only when the walk stopped at the expected job, including when both are null.
            if (actual !== expectedJob) {
                throw IllegalStateException("Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $actual, expected child of $expectedJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            }
            // A job adds one only when the owner has one, so two job-less contexts still match.
            return if (expectedJob != null) countOrElement + 1 else countOrElement
        }
        else if (element !== ctxElement) return Int.MIN_VALUE
        // After Int.MIN_VALUE, later steps add one each, so a short context's total stays
        // negative.
        return countOrElement + 1
    }
}
