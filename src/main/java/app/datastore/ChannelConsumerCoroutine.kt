/*
 * Drains an actor's message queue on a coroutine, handing each received message to the actor's
 * consumer and stopping once the shared pending counter falls to zero. The hand-written state
 * machine in invokeSuspend uses state 1 for a receive that suspended and state 2 for a consumer
 * call that suspended, so each resumption lands at the right step. Messages are taken from the
 * buffered queue's segment cells by claiming indices from the receivers counter. The first attempt
 * is made without a waiter; if nothing is ready, a cancellable continuation is registered in the
 * cell. A closed queue or an inactive scope job ends the loop with an exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import actors.MessageActor
import channels.BufferedQueue
import channels.MessageQueue
import channels.QueueConstants
import channels.QueueSegment
import continuations.ContinuationFactory
import com.example.easycalendar.models.Task
import coroutines.TaskBase
import coroutines.TaskKey
import coroutines.TaskScope
import debug.DebugSettings
import intrinsics.ContinuationIntrinsics
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Receives messages from the actor's queue and passes each to its consumer until the
 * pending-message counter drops to zero.
 */
class ChannelConsumerCoroutine(
    @JvmField val scope: MessageActor,
    ownerRef: Continuation<*>?
) : SuspendLambda(2, ownerRef as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Consumer saved before a receive so that state 1 can invoke it on resumption; it is set back
     * to null before the call so the coroutine does not hold it while the consumer runs.
     */
    @JvmField
    var consumer: Function2<Any?, Any?, Any?>? = null

    /**
     * 0 is the first run, 1 waits for a message and 2 waits for the consumer to finish; any other
     * value makes invokeSuspend throw.
     */
    @JvmField
    var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                // The coroutine must start with at least one message counted as pending; a zero
                // count fails here before any receive.
                check((scope.pendingCount as AtomicInteger).get() > 0)
            }
            1 -> {
                // Resumed after a suspended receive: the result is the message, so the saved
                // consumer is invoked with it. State is set to 2 first so that a suspending
                // consumer resumes into the decrement step.
                val consumer = this.consumer!!
                val message = result.getOrThrow()
                this.consumer = null
                state = 2
                if (consumer.invoke(message, this) === suspended) {
                    return suspended
                }
                // Each finished message decrements the counter once; reaching zero ends the
                // coroutine, otherwise control falls into the loop for the next message.
                if ((scope.pendingCount as AtomicInteger).decrementAndGet() == 0) {
                    return Unit
                }
            }
            // Resumed after a suspended consumer call; only the counter decrement remains for that
            // message.
            2 -> {
                result.getOrThrow()
                if ((scope.pendingCount as AtomicInteger).decrementAndGet() == 0) {
                    return Unit
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        outer@ while (true) {
            val actor = scope
            // Checked before every receive: a scope job that is no longer active stops the loop
            // with its cancellation exception instead of taking another message.
            val job = (actor.coroutineScope as TaskScope).scopeContext().get(TaskKey.KEY) as Task?
            if (job != null && !job.isActive()) {
                throw (job as TaskBase).cancellationException()
            }
            val consumer = actor.consumer as Function2<Any?, Any?, Any?>
            val queue = actor.queue as MessageQueue
            this.consumer = consumer
            // State 1 is set before receiving so that, if the receive suspends, resumption
            // delivers the message to the saved consumer.
            state = 1
            val channel = queue as BufferedQueue
            val segmentUpdater = BufferedQueue.receiveSegmentUpdater
            var segment = segmentUpdater.get(channel) as QueueSegment
            while (!channel.isClosedFor(BufferedQueue.sendersUpdater.get(channel), true)) {
                val receivers = BufferedQueue.receiversUpdater
                // Each attempt claims a fresh receive index, which splits into a segment number
                // and a cell inside it; for example, with a segment size of 32, index 70 is
                // segment 2, cell 6.
                val index = receivers.getAndIncrement(channel)
                val segmentId = index / QueueConstants.SEGMENT_SIZE
                val cell = (index % QueueConstants.SEGMENT_SIZE).toInt()
                val target: QueueSegment
                if (segment.id != segmentId) {
                    // If the segment cannot be found, the claimed index is given up and a new one
                    // is claimed.
                    target = channel.findSegment(segmentId, segment) ?: continue
                } else {
                    target = segment
                }
                // The first attempt passes no waiter, so only a value, RETRY or
                // SUSPENDED_NO_WAITER is expected; SUSPENDED is treated as impossible.
                var element = channel.receiveFromCell(target, cell, index, null)
                val suspendMarker = QueueConstants.SUSPENDED
                if (element === suspendMarker) {
                    throw IllegalStateException("unexpected")
                }
                val retryMarker = QueueConstants.RETRY
                if (element === retryMarker) {
                    // The cell could not be used; earlier segments are cleaned only when the index
                    // lies below the buffer end, and the search continues from this segment.
                    if (index < channel.bufferEnd()) {
                        target.cleanPrev()
                    }
                    segment = target
                    continue
                }
                if (element === QueueConstants.SUSPENDED_NO_WAITER) {
                    // Nothing to take yet: wait on a cancellable continuation for the next message.
                    val waiter = ContinuationFactory.getOrCreate(ContinuationIntrinsics.intercepted(this))
                    register@ do {
                        var outcome: Any?
                        try {
                            // Retried with the waiter; a SUSPENDED result means the waiter is now
                            // parked in this cell until a sender resumes it.
                            outcome = channel.receiveFromCell(target, cell, index, waiter)
                            if (outcome === suspendMarker) {
                                waiter.prepareForSuspension(target, cell)
                                break@register
                            }
                        } catch (error: Throwable) {
                            // Any failure while registering releases the waiter's claim before
                            // rethrowing.
                            waiter.releaseClaimed()
                            throw error
                        }
                        val context = waiter.resumeContext
                        val onUndelivered = channel.onUndelivered
                        try {
                            // The waiter's cell could not be used, so new indices are claimed with
                            // the same waiter until it is parked, given a value, or failed because
                            // the queue closed.
                            if (outcome === retryMarker) {
                                if (index < channel.bufferEnd()) {
                                    target.cleanPrev()
                                }
                                var current = segmentUpdater.get(channel) as QueueSegment
                                while (true) {
                                    if (channel.isClosedFor(BufferedQueue.sendersUpdater.get(channel), true)) {
                                        // A closed queue resumes the waiter with the stored close
                                        // cause, or with ClosedReceiveChannelException when none
                                        // is stored.
                                        val cause = BufferedQueue.closeCauseUpdater.get(channel) as Throwable?
                                        waiter.resumeWith(Result.failure(cause ?: ClosedReceiveChannelException()))
                                        break@register
                                    }
                                    val nextIndex = receivers.getAndIncrement(channel)
                                    val nextId = nextIndex / QueueConstants.SEGMENT_SIZE
                                    val nextCell = (nextIndex % QueueConstants.SEGMENT_SIZE).toInt()
                                    if (current.id != nextId) {
                                        current = channel.findSegment(nextId, current) ?: continue
                                    }
                                    outcome = channel.receiveFromCell(current, nextCell, nextIndex, waiter)
                                    if (outcome === QueueConstants.SUSPENDED) {
                                        waiter.prepareForSuspension(current, nextCell)
                                        break@register
                                    }
                                    if (outcome !== QueueConstants.RETRY) {
                                        if (outcome === QueueConstants.SUSPENDED_NO_WAITER) {
                                            throw IllegalStateException("unexpected")
                                        }
                                        current.cleanPrev()
                                        break
                                    }
                                    if (nextIndex < channel.bufferEnd()) {
                                        current.cleanPrev()
                                    }
                                }
                            } else {
                                target.cleanPrev()
                            }
                            // An undelivered-element handler is built only when the queue has one;
                            // otherwise the value is resumed with no handler.
                            val handler = if (onUndelivered != null) SwitchLambda(onUndelivered, outcome, context, 7) else null
                            waiter.resumeValue(outcome, handler)
                            break@register
                        } catch (error: Throwable) {
                            waiter.releaseClaimed()
                            throw error
                        }
                    } while (false)
                    // Reads what the waiter holds; if it is still parked, this is the suspension
                    // marker and the coroutine returns it below.
                    element = waiter.result()
                } else {
                    target.cleanPrev()
                }
                if (element === suspended) {
                    return suspended
                }
                this.consumer = null
                // Same hand-off as in state 1: a consumer that suspends will resume into state 2.
                state = 2
                if (consumer.invoke(element, this) === suspended) {
                    return suspended
                }
                if ((scope.pendingCount as AtomicInteger).decrementAndGet() == 0) {
                    return Unit
                }
                continue@outer
            }
            // The loop is left only when the queue is closed for receiving; the close cause, or
            // ClosedReceiveChannelException, is thrown.
            val cause = BufferedQueue.closeCauseUpdater.get(channel) as Throwable?
            val error = cause ?: ClosedReceiveChannelException()
            DebugSettings.mode
            throw error
        }
    }

    /**
     * Builds a fresh coroutine on the same actor for a new completion; the value argument is not
     * used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ChannelConsumerCoroutine(scope, completion)

    /**
     * Starts the new coroutine at state 0 with a successful Unit result; p1 must be a TaskScope
     * and p2 a Continuation, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope, p2 as Continuation<*>) as ChannelConsumerCoroutine).invokeSuspend(Result.success(Unit))

}
