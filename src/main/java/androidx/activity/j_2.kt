/*
 * Observes a ComponentActivity's lifecycle, with b choosing one of four reactions. Three reactions
 * act only on one event (ON_DESTROY, ON_STOP or ON_CREATE); case 2 acts on whatever event arrives.
 */
package androidx.activity

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/* synthetic */ class j_2(
    val c: ComponentActivity,
    val b: Int
) : LifecycleEventObserver {
    // b selects which observer body runs
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (b) {
            0 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    c.mContextAwareHelper.b = null
                    // The viewModelStore call is skipped while the activity is changing
                    // configurations.
                    if (!c.isChangingConfigurations) {
                        c.viewModelStore.a()
                    }
                    (c.mReportFullyDrawnExecutor as o_2).a()
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    c.window?.peekDecorView()?.let { view ->
                        view.cancelPendingInputEvents()
                    }
                }
            }
            2 -> {
                // Runs without checking the event, then passes this observer to c.lifecycle.b.
                c.ensureViewModelStore()
                c.lifecycle.b(this)
            }
            else -> {
                if (event == Lifecycle.Event.ON_CREATE) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val dispatcher = c.mOnBackPressedDispatcher
                        val invoker = l_2.a(source as ComponentActivity)
                        // invokedDispatcher must be set before d, because d returns early while it
                        // is null; passing hasEnabledCallbacks then catches up with callbacks
                        // enabled before ON_CREATE, whose own e() calls reached d too early.
                        dispatcher.invokedDispatcher = invoker
                        dispatcher.d(dispatcher.hasEnabledCallbacks)
                    }
                }
            }
        }
    }
}
