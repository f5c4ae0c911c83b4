/*
 * Callback taking an optional Throwable that releases the semaphore on behalf of the waiter's
 * owner.
 */
package semaphore

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CancelHandler(
    val semaphore: EventSink,
    val waiter: Waiter,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        when (kind) {
            0 -> {
                semaphore.release(waiter.owner)
            }
            else -> {
                // Other kinds first store the owner atomically in the semaphore, then release.
                EventSink.ownerUpdater.set(semaphore, waiter.owner)
                semaphore.release(waiter.owner)
            }
        }
    }
}
