/*
 * Counts context elements when used with fold from 0: each element adds one.
 */
package flow.internal

import kotlin.coroutines.CoroutineContext

object CountingFold : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(acc: Int, element: CoroutineContext.Element): Int {
        return acc + 1
    }
}
