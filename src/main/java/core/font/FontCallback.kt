/*
 * Declares an abstract callback with hooks for status codes, typefaces, layout positions, item
 * moves and pair matching, which subclasses must implement. The two notify methods post runnables
 * wrapping this instance to the main looper, so callers on any thread can hand over a status or
 * typeface. The companion holds standalone helpers for set builders, coroutine-backed iterators
 * and one-element sets.
 */
package core.font

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper

import com.applovin.impl.mediation.v_2

import app.dispatch.DispatchRunnable

import java.util.Collections

import kotlin.collections.builders.SetBuilder

import app.coroutines.CoroutineUtils
import app.media.EdgePath
import app.sequence.SequenceIterator

import app.dialogs.ListenerHolder
import viewbinding.DialogActionHolder
import app.dialogs.EventDialogHolder

import binding.ViewBindingUtils

abstract class FontCallback {

    constructor(source: v_2?)

    constructor(source: Any?)

    /**
     * A new Handler on the main looper is created per call; the posted ViewBindingUtils gets the
     * status, 0 and this callback, and runs later, not inside this call.
     */
    fun notifyOnMainThread(status: Int) {
        Handler(Looper.getMainLooper()).post(ViewBindingUtils(status, 0, this@FontCallback))
    }

    /**
     * The typeface may be null here, while onTypefaceLoaded takes a non-null Typeface.
     */
    fun notifyTypefaceOnMainThread(typeface: Typeface?) {
        Handler(Looper.getMainLooper()).post(DispatchRunnable(1, this@FontCallback, typeface))
    }
    companion object {
        @JvmStatic
        fun freezeMap(builder: SetBuilder<*>): SetBuilder<*> {
            // Calls b() on backing and sets its o flag, then returns the same builder when
            // backing.k is positive and the shared SetBuilder.c otherwise.
            val backing = builder.b
            backing.b()
            backing.o = true
            return if (backing.k > 0) builder else SetBuilder.c
        }

        @JvmStatic
        fun buildCallback(block: (Any?, Any?) -> Any?): SequenceIterator {
            val builder = SequenceIterator()
            // The new iterator is passed as both of the first two arguments, and the result
            // becomes its own nextStep, so the iterator drives the block.
            builder.nextStep = CoroutineUtils.createCoroutine(builder, builder, block)
            return builder
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            // Collections.singleton gives an immutable set that accepts a null element.
            val javaSet = Collections.singleton(element)
            return javaSet
        }
    }

    abstract fun onStatusChanged(status: Int)
    abstract fun onTypefaceLoaded(typeface: Typeface)
    abstract fun onTypefaceStyled(typeface: Typeface, italic: Boolean)
    abstract fun onLayoutChanged(left: Float, top: Float, layout: EdgePath)
    abstract fun onItemMoved(from: DialogActionHolder, to: DialogActionHolder)
    abstract fun onItemThreadChanged(item: DialogActionHolder, thread: Thread)
    abstract fun onMatchEntries(holder: EventDialogHolder, first: DialogActionHolder, second: DialogActionHolder): Boolean
    abstract fun onMatchValues(holder: EventDialogHolder, first: Any?, second: Any?): Boolean
    abstract fun onMatchPair(holder: EventDialogHolder, first: ListenerHolder, second: ListenerHolder): Boolean

    /**
     * These three name getters default to null unless a subclass overrides them.
     */
    open fun getFamilyName(): String? = null
    open fun getStyleName(): String? = null
    open fun getPostScriptName(): String? = null
}
