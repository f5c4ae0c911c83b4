/*
 * Gives a ViewPager2 to a shared binder: o returns the pager's adapter, K wraps onChanged in a
 * RecyclerView data observer and registers it on the adapter, and g builds an AttachHelper with 0.
 */
package app.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y1_2
import androidx.viewpager2.widget.ViewPager2
import app.datastore.DispatchLambda
import ce.g0_2

class ViewPager2AdapterBinder : g0_2() {
    override fun o(view: Any): Any? {
        val insets = view as ViewPager2
        val adapter = insets.adapter
        return adapter
    }

    override fun K(view: Any, adapter: Any, onChanged: DispatchLambda) {
        val pager = view as ViewPager2
        // The cast throws ClassCastException if the adapter is not a RecyclerView.Adapter.
        val recyclerAdapter = adapter as RecyclerView.Adapter<*>
        val observer = y1_2(onChanged, 1)
        recyclerAdapter.registerAdapterDataObserver(observer)
    }

    override fun g(view: Any, adapter: Any): AttachHelper {
        val vp = view as ViewPager2
        val ad = adapter as RecyclerView.Adapter<*>
        return AttachHelper(vp, 0)
    }
}
