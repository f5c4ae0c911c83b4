/*
 * Holds the saved state of a paused j0_2.b call. When the call resumes, invokeSuspend stores the
 * resumed value and calls j0_2.b again with this object, which reads the saved fields to carry on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import app.datastore.j0_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the suspending [j0_2.b] call; [result] holds the resumed value.
 */
class DataStoreContinuation(
    @JvmField val owner: j0_2,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    @JvmField var state: Any? = null
    @JvmField var store: j0_2? = null
    @JvmField var mutator: ce.n_2? = null
    @JvmField var result: Any? = null
    @JvmField var resultLabel: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks a resumed call, so j0_2.b can tell re-entry with saved state
        // from a fresh call while the lower bits keep the step label.
        this.resultLabel = this.resultLabel or Int.MIN_VALUE
        return j0_2.b(owner, null, this)
    }
}
