package app.calendar.ints

import android.os.Looper
import app.coroutines.core.ContextElement
import app.coroutines.factory.ContextFactory
import app.state.RuntimeFlags
import app.utils.CollectionUtils
import utils.CursorUtils
import json.DefaultDispatcherImpl
import json.EmptyDispatcherImpl
import json.IoDispatcherImpl
import json.MainDispatcherImpl
import json.UnconfinedDispatcherImpl
import kotlin.jvm.internal.Lambda
import kotlin.text.CharDirectionality

/**
 * The library branches of [DispatcherFactoryLambda], not built: the coroutine dispatcher
 * factories (indices 0, 18 to 23), a directionality map (17) and a runtime flag (13).
 */
internal class DispatcherFactoryLibrary(val index: Int) : Function0<Any?>, Lambda<Any?>(0) {

    /**
     * Only index 13 has an effect; the other indices do nothing here.
     */
    fun runAction() {
        when (index) {
            13 -> RuntimeFlags.enabled = false
        }
    }

    override fun invoke(): Any? {
        when (index) {
            // The Choreographer-backed element is only used when a main looper exists
            0 -> return if (Looper.getMainLooper() != null) {
                // The first access runs this object's init block.
                ChoreographerContextElement
            } else {
                EmptyContextElement
            }
            in 1..16 -> {
                runAction()
                return Unit
            }
            17 -> {
                val values = CharDirectionality.entries
                // Capacity is never below 16.
                val destination = LinkedHashMap<Any, Any>(
                    CursorUtils.capacityForSize(
                        CollectionUtils.sizeOrDefault(values, 10)
                    ).coerceAtLeast(16)
                )

                for (direction in values) {
                    // Keyed by value in declaration order; a repeated value would overwrite the
                    // earlier entry.
                    destination[direction.value] = direction
                }

                return destination
            }
            18 -> {
                // A new ContextFactory is built on every call, unlike the shared objects below.
                return ContextFactory()
            }
            else -> return createDispatcher()
        }
    }

    /**
     * Index 23 and any unlisted index fall back to EmptyDispatcherImpl.
     */
    fun createDispatcher(): ContextElement {
        return when (index) {
            19 -> MainDispatcherImpl
            20 -> IoDispatcherImpl
            21 -> DefaultDispatcherImpl
            22 -> UnconfinedDispatcherImpl
            else -> EmptyDispatcherImpl
        }
    }


    companion object {
        /**
         * There is no shared instance for 0 or 18.
         */
        @JvmField val directionalityMapBuilder = DispatcherFactoryLibrary(17)
        @JvmField val dispatcherNineteen = DispatcherFactoryLibrary(19)
        @JvmField val dispatcherTwenty = DispatcherFactoryLibrary(20)
        @JvmField val dispatcherTwentyOne = DispatcherFactoryLibrary(21)
        @JvmField val dispatcherTwentyTwo = DispatcherFactoryLibrary(22)
        @JvmField val dispatcherTwentyThree = DispatcherFactoryLibrary(23)
    }
}
