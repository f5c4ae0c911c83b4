/*
 * Builds segments exactly as SegmentCreator does: a ComparatorWrapper from the id and the previous
 * segment, which may be null, with 0 as the third argument.
 */
package semaphore

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

object SegmentCreatorAlt : FunctionReferenceImpl(
    2,
    EventDialogHolder::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), Function2<Long, ComparatorWrapper?, ComparatorWrapper> {
    override fun invoke(id: Long, prev: ComparatorWrapper?) = ComparatorWrapper(id, prev, 0)
}
