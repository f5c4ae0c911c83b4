/*
 * Holds the saved state of a paused j0_2.d call: a key, the current value, a b0_2 entry and a
 * partly used iterator, so iteration can carry on from the same place. invokeSuspend records the
 * resumed value and calls owner.d again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import app.datastore.b0_2
import app.datastore.j0_2

import java.io.Serializable

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the suspending [j0_2.d] call; [result] holds the resumed value.
 */
class DataStoreEditContinuation(
    @JvmField val owner: j0_2,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    @JvmField var store: j0_2? = null
    @JvmField var state: Any? = null
    /**
     * These fields stay set between a pause and the resume that follows, so only the owning call
     * should write them.
     */
    @JvmField var key: Serializable? = null
    @JvmField var current: Any? = null
    @JvmField var entry: b0_2? = null
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var result: Any? = null
    @JvmField var resultLabel: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Same sign-bit resume flag as in DataStoreContinuation, which lets d reuse this object
        // instead of starting over.
        this.resultLabel = this.resultLabel or Int.MIN_VALUE
        return owner.d(this)
    }
}
