/*
 * Binds the older ViewPager the same way: o returns its adapter, K wraps onChanged in an observer
 * registered on the adapter's field a, and g builds an AttachHelper with 1 where ViewPager2 passes
 * 0.
 */
package app.binding

import androidx.appcompat.widget.x1_2
import androidx.viewpager.widget.ViewPager
import app.datastore.DispatchLambda
import ce.g0_2
import x2.a_2

class ViewPagerAdapterBinder : g0_2() {
    override fun o(view: Any): Any? {
        val insets = view as ViewPager
        val adapter = insets.adapter
        return adapter
    }

    override fun K(view: Any, adapter: Any, onChanged: DispatchLambda) {
        val pager = view as ViewPager
        val pagerAdapter = adapter as a_2
        val observer = x1_2(onChanged, 3)
        pagerAdapter.a.registerObserver(observer)
    }

    override fun g(view: Any, adapter: Any): AttachHelper {
        val vp = view as ViewPager
        val ad = adapter as a_2
        return AttachHelper(vp, 1)
    }
}
