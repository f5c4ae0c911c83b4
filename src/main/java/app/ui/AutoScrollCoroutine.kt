/*
 * Advances the splash activity's intro pager one page per delayMillis and wraps from the last page
 * back to the first. It loops until the scope passed in is no longer active, checking that scope
 * after each page change.
 */
package app.ui

import com.example.easycalendar.activities.NewSplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AutoScrollCoroutine(
    private val delayMillis: Long,
    private val activity: NewSplashActivity
) {
    suspend fun scrollPages(scope: CoroutineScope) {
        if (!scope.isActive) {
            return
        }

        delay(delayMillis)

        while (true) {
            val pager = activity.binding.introPager
            if (pager.adapter != null) {
                // Modulo wraps the index: with 3 pages, item 2 becomes (2 + 1) % 3 = 0. A null
                // adapter just skips the page change for that round.
                val nextItem = (pager.currentItem + 1) % pager.adapter!!.itemCount
                pager.currentItem = nextItem
            }

            if (!scope.isActive) {
                return
            }

            delay(delayMillis)
        }
    }
}
