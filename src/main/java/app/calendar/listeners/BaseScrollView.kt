/*
 * Defines an abstract ScrollView base whose scroll-change callback is final and only forwards to
 * the platform implementation.
 */
package app.calendar.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

abstract class BaseScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ScrollView(context, attrs) {

    final override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

}
