/*
 * Wraps a plain callback as a LiveData Observer that forwards every value it receives to that
 * callback. It also implements FunctionAdapter and exposes the callback as its function delegate,
 * so equality and hashing follow the wrapped callback, not the wrapper instance.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Equal to any Observer that is also a FunctionAdapter whose delegate equals this callback, so
     * two wrappers built around the same callback match each other.
     */
    override fun equals(other: Any?) =
        when (kind) {
            0 ->
                other is Observer<*> && other is FunctionAdapter &&
                    callback == other.functionDelegate

            1 ->
                other is Observer<*> && other is FunctionAdapter &&
                    callback == other.functionDelegate

            2 ->
                other is Observer<*> && other is FunctionAdapter &&
                    callback == other.functionDelegate

            else -> other is Observer<*> && other is FunctionAdapter &&
                callback == other.functionDelegate
        }

    override fun getFunctionDelegate() =
        callback

    override fun hashCode() =
        when (kind) {
            0 -> callback.hashCode()
            1 -> callback.hashCode()
            2 -> callback.hashCode()
            else -> callback.hashCode()
        }

    override fun onChanged(value: Any?) =
        when (kind) {
            0 -> {
                callback(value)
            }

            1 -> {
                callback(value)
            }

            2 -> {
                callback(value)
            }

            else -> {
                callback(value)
            }
        }
}
