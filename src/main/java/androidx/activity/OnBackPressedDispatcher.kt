/*
 * Sends each back press to the most recently added enabled callback, or to fallbackOnBackPressed
 * when no callback is enabled. Callbacks are kept in insertion order in onBackPressedCallbacks.
 * Both add methods call e() after attaching, and e() recomputes hasEnabledCallbacks from the whole
 * deque. On API 33 and later, a change in that flag goes to d, which passes onBackInvokedCallback
 * to c0.a.b or c0.a.c. d does nothing until invokedDispatcher has been set.
 */
package androidx.activity

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlin.collections.ArrayDeque

class OnBackPressedDispatcher {

    val fallbackOnBackPressed: Runnable?

    val onBackPressedCallbacks = ArrayDeque<OnBackPressedCallback>()

    var hasEnabledCallbacks = false

    /**
     * When non-null, onBackPressed takes this instead of searching the deque, then clears it so it
     * applies to a single press.
     */
    var c: OnBackPressedCallback? = null

    /**
     * Built once per dispatcher: API 34+ uses e0_2.a.a with four objects, API 33 uses c0.a.a, and
     * older versions get null, which makes d return early.
     */
    var onBackInvokedCallback: OnBackInvokedCallback? = if (Build.VERSION.SDK_INT >= 33) {
        if (Build.VERSION.SDK_INT >= 34) {
            e0_2.a.a(
                z(this, 0),
                z(this, 1),
                a0_2(this, 0),
                a0_2(this, 1)
            )
        } else {
            c0.a.a(a0_2(this, 2))
        }
    } else {
        null
    }

    var f = false

    var invokedDispatcher: OnBackInvokedDispatcher? = null

    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        // The cast throws ClassCastException for any other Lifecycle type; an owner already
        // destroyed gets nothing attached.
        if ((lifecycle as LifecycleRegistry).d == Lifecycle.State.DESTROYED) return
        onBackPressedCallback.addCancellable(
            f0_2(this, lifecycle, onBackPressedCallback)
        )
        e()
        onBackPressedCallback.`setEnabledChangedCallback$activity_release`(h0_2(this, 0))
    }

    fun addCancellableCallback(onBackPressedCallback: OnBackPressedCallback): g0_2 {
        onBackPressedCallbacks.addLast(onBackPressedCallback)
        val cancellable = g0_2(this, onBackPressedCallback)
        onBackPressedCallback.addCancellable(cancellable)
        e()
        onBackPressedCallback.`setEnabledChangedCallback$activity_release`(h0_2(this, 1))
        return cancellable
    }

    fun onBackPressed() {
        // lastOrNull scans from the end, so with callbacks [A enabled, B disabled, C enabled] C
        // handles the press.
        val callback = c ?: onBackPressedCallbacks.lastOrNull { it.isEnabled }
        c = null
        if (callback != null) {
            callback.handleOnBackPressed()
        } else {
            fallbackOnBackPressed?.run()
        }
    }

    // Registers or unregisters the system back callback when the enabled state changes
    fun d(registered: Boolean) {
        val dispatcher = invokedDispatcher ?: return
        val callback = onBackInvokedCallback ?: return
        // f records whether c0.a.b was called without a later c0.a.c, so repeated calls with the
        // same value do nothing.
        if (registered && !f) {
            c0.a.b(dispatcher, 0, callback)
            f = true
        } else if (!registered && f) {
            c0.a.c(dispatcher, callback)
            f = false
        }
    }

    fun e() {
        val wasEnabled = hasEnabledCallbacks
        val enabled = onBackPressedCallbacks.any { it.isEnabled }
        hasEnabledCallbacks = enabled
        // d runs only on a real flip: adding a second enabled callback while one is already
        // enabled leaves the flag true and skips d.
        if (enabled != wasEnabled && Build.VERSION.SDK_INT >= 33) {
            d(enabled)
        }
    }

    constructor(fallbackOnBackPressed: Runnable?) {
        this.fallbackOnBackPressed = fallbackOnBackPressed
    }
}
