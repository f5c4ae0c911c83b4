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
 * One class serves many fixed instances, and index picks the behaviour of each.
 */
class DispatcherFactoryLambda(val index: Int) : Function0<Any?>, Lambda<Any?>(0) {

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
                // Indices 1 to 16 always return Unit, whatever runAction did.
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
        @JvmField val actionOne = DispatcherFactoryLambda(1)
        @JvmField val actionTwo = DispatcherFactoryLambda(2)
        @JvmField val actionThree = DispatcherFactoryLambda(3)
        @JvmField val actionFour = DispatcherFactoryLambda(4)
        @JvmField val actionFive = DispatcherFactoryLambda(5)
        @JvmField val actionSix = DispatcherFactoryLambda(6)
        @JvmField val actionSeven = DispatcherFactoryLambda(7)
        @JvmField val actionEight = DispatcherFactoryLambda(8)
        @JvmField val actionNine = DispatcherFactoryLambda(9)
        @JvmField val actionTen = DispatcherFactoryLambda(10)
        @JvmField val actionEleven = DispatcherFactoryLambda(11)
        @JvmField val actionTwelve = DispatcherFactoryLambda(12)
        @JvmField val actionThirteen = DispatcherFactoryLambda(13)
        @JvmField val actionFourteen = DispatcherFactoryLambda(14)
        @JvmField val actionFifteen = DispatcherFactoryLambda(15)
        @JvmField val actionSixteen = DispatcherFactoryLambda(16)
        /**
         * There is no shared instance for 0 or 18.
         */
        @JvmField val directionalityMapBuilder = DispatcherFactoryLambda(17)
        @JvmField val dispatcherNineteen = DispatcherFactoryLambda(19)
        @JvmField val dispatcherTwenty = DispatcherFactoryLambda(20)
        @JvmField val dispatcherTwentyOne = DispatcherFactoryLambda(21)
        @JvmField val dispatcherTwentyTwo = DispatcherFactoryLambda(22)
        @JvmField val dispatcherTwentyThree = DispatcherFactoryLambda(23)
    }
}
