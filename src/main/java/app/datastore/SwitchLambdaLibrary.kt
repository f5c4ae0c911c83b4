package app.datastore

import app.calendar.actions.DismissOnClickListener
import actors.MessageActor
import app.adapters.EventListAdapter
import adapters.RemoveEventsTask
import android.app.Activity
import android.content.res.ColorStateList
import app.ui.binding.AdCardBinding
import app.ui.binding.AttendeeBinding
import app.callbacks.DispatchCallback
import channels.BufferedQueue
import channels.ClosedResult
import channels.FailedResult
import channels.QueueConstants
import channels.QueueSegment
import app.ui.clicks.ClickDispatcher
import com.applovin.impl.mediation.v_2
import com.example.easycalendar.activities.EasyNotificationReminderActivity
import com.example.easycalendar.models.Attendee
import coroutines.ExceptionHandler
import coroutines.Waiter
import androidx.appcompat.app.AlertDialog
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.PreviewEventBottomSheetDialog
import helpers.BackgroundTasks
import app.widget.EventExporter
import results.ReceiveResults
import theme.ThemeColors
import app.ui.BaseActivity
import app.ui.ReminderPickerLambda
import utils.LibraryUtils
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.internal.UndeliveredElementException
import java.io.File
import java.io.OutputStream

/** The coroutine-channel modes of [SwitchLambda] (0, 6 and the others), not built. */
    /**
     * Mode 0 closes the actor's queue with [e] and drains what is left. Mode 6 does nothing when
     * [primary] is BUFFERED_MARK. Any other mode hands the captured element to its undelivered
     * handler.
     */
internal fun SwitchLambda.invokeLibrary(value: Any?) {
    val e = value as Throwable?
    run {
        when (mode) {
            0 -> {
                (primary as Function1<Throwable?, Any?>).invoke(e)
                val actor = secondary as MessageActor
                val queue = actor.queue as BufferedQueue
                // Record the close cause unless one is already set.
                val noCloseCause = QueueConstants.NO_CLOSE_CAUSE
                var closed: Boolean
                // Only the first caller installs its cause. If a cause is already present, closed
                // stays false and the close handler step below is skipped.
                while (true) {
                    val closeCause = BufferedQueue.closeCauseUpdater
                    if (closeCause.compareAndSet(queue, noCloseCause, e)) {
                        closed = true
                        break
                    }
                    if (closeCause.get(queue) !== noCloseCause) {
                        closed = false
                        break
                    }
                }
                // Advance the close status kept in the top bits of the senders counter.
                while (true) {
                    val senders = BufferedQueue.sendersUpdater
                    val current = senders.get(queue)
                    // The status sits in bits 60 to 63, and the mask keeps the low 60-bit send
                    // count. Status 0 becomes 2 and 1 becomes 3. Any other status is left as is
                    // and the loop exits. For example, a count of 5 with status 0 becomes (2 shl
                    // 60) + 5.
                    val status = when ((current shr 60).toInt()) {
                        0 -> 2
                        1 -> 3
                        else -> break
                    }
                    QueueConstants.NULL_SEGMENT
                    if (senders.compareAndSet(queue, current, (current and 0xfffffffffffffffL) + (status.toLong() shl 60))) {
                        break
                    }
                }
                queue.completeClose()
                if (closed) {
                    // Only the caller that set the cause runs the handler. The slot is swapped for
                    // CLOSED when empty and INVOKED when it held a handler, so a handler runs at
                    // most once. If the slot changes in between, it is reread.
                    handlers@ while (true) {
                        val handlerUpdater = BufferedQueue.closeHandlerUpdater
                        val handler = handlerUpdater.get(queue)
                        val marker = if (handler == null) QueueConstants.CLOSE_HANDLER_CLOSED else QueueConstants.CLOSE_HANDLER_INVOKED
                        while (true) {
                            if (handlerUpdater.compareAndSet(queue, handler, marker)) {
                                if (handler != null) {
                                    (handler as Function1<Throwable?, Any?>).invoke(BufferedQueue.closeCauseUpdater.get(queue) as Throwable?)
                                }
                                break@handlers
                            }
                            if (handlerUpdater.get(queue) !== handler) {
                                break
                            }
                        }
                    }
                }
                // Hand every message still queued to the undelivered-message callback.
                while (true) {
                    val pending = actor.queue as BufferedQueue
                    val receivers = BufferedQueue.receiversUpdater
                    val receiveCount = receivers.get(pending)
                    val sendState = BufferedQueue.sendersUpdater.get(pending)
                    var message: Any? = run receive@{
                        if (pending.isClosedFor(sendState, true)) {
                            return@receive ClosedResult(BufferedQueue.closeCauseUpdater.get(pending) as Throwable?)
                        }
                        val failed = ReceiveResults.FAILED
                        // A receive is tried only while the receive counter is below the send
                        // count held in the low 60 bits.
                        if (receiveCount < (sendState and 0xfffffffffffffffL)) {
                            val noWait = QueueConstants.NO_WAIT
                            var segment = BufferedQueue.receiveSegmentUpdater.get(pending) as QueueSegment
                            while (true) {
                                if (pending.isClosedFor(BufferedQueue.sendersUpdater.get(pending), true)) {
                                    return@receive ClosedResult(BufferedQueue.closeCauseUpdater.get(pending) as Throwable?)
                                }
                                // The index maps to segmentId * SEGMENT_SIZE + cell.
                                val index = receivers.getAndIncrement(pending)
                                val segmentId = index / QueueConstants.SEGMENT_SIZE
                                val cell = (index % QueueConstants.SEGMENT_SIZE).toInt()
                                val target: QueueSegment
                                if (segment.id != segmentId) {
                                    // If no segment is found for the id, another index is claimed.
                                    target = pending.findSegment(segmentId, segment) ?: continue
                                } else {
                                    target = segment
                                }
                                val result = pending.receiveFromCell(target, cell, index, noWait)
                                // A suspended result ends the drain after the buffer is advanced
                                // past this index and the slot is cleaned.
                                if (result === QueueConstants.SUSPENDED) {
                                    ((noWait as Any) as? Waiter)?.prepareForSuspension(target, cell)
                                    pending.advanceBuffer(index)
                                    target.cleanSlot()
                                    break
                                }
                                // On RETRY the previous segment link is cleaned only while the
                                // index is below the buffer end, then the next index is tried.
                                if (result === QueueConstants.RETRY) {
                                    if (index < pending.bufferEnd()) {
                                        target.cleanPrev()
                                    }
                                    segment = target
                                    continue
                                }
                                // No waiter was passed, so this result is reported as an
                                // IllegalStateException.
                                if (result === QueueConstants.SUSPENDED_NO_WAITER) {
                                    throw IllegalStateException("unexpected")
                                }
                                target.cleanPrev()
                                return@receive result
                            }
                        }
                        failed
                    }
                    if (message is FailedResult) {
                        message = null
                    }
                    if (message == null) {
                        break
                    }
                    (tertiary as Function2<Any?, Throwable?, Any?>).invoke(message, e)
                }
            }
            6 -> {
                if (primary !== QueueConstants.BUFFERED_MARK) {
                    val onUndelivered = (secondary as BufferedQueue).onUndelivered
                    v_2.t(tertiary)
                    val error: UndeliveredElementException? = LibraryUtils.callUndeliveredHandler(
                        onUndelivered as Function1<Any?, Any?>,
                        primary,
                        null
                    )
                    if (error != null) {
                        ExceptionHandler.handle(tertiary as CoroutineContext, error)
                    }
                }
            }
            else -> {
                // Used with mode 7 by the consumer coroutine. An exception from the handler goes
                // to the context's exception handler instead of being thrown.
                val handler = primary as Function1<Any?, Any?>
                val context = tertiary as CoroutineContext
                val error: UndeliveredElementException? = LibraryUtils.callUndeliveredHandler(
                    handler,
                    secondary,
                    null
                )
                if (error != null) {
                    ExceptionHandler.handle(context, error)
                }
            }
        }
    }
}
