/*
 * Runs a deferred check on CalendarFragment, chosen by index. Cases 0 and 1 report the colorText
 * view's height to the listener. Case 0 also marks the viewport ready, and cases 2 and above
 * refresh events.
 */
package app.calendar.ui

class ViewportCheckAction(private val index: Int, private val fragment: CalendarFragment) : () -> Unit {
    override fun invoke() {
        performAction()
    }

    private fun performAction() {
        when (index) {
            0 -> {
                // Case 0 needs only a live view. It sets isViewportReady even when the fragment is
                // hidden; only the height report waits for visibility.
                if (fragment.activity != null && !fragment.isViewDestroyed) {
                    if (fragment.isVisibleToUser) {
                        fragment.listener?.updateViewportHeight(fragment.binding!!.colorText.height)
                    }

                    if (!fragment.isViewportReady) {
                        fragment.isViewportReady = true
                    }

                }
            }
            1 -> {
                // Case 1 reports the height only when visible and never touches isViewportReady.
                if (fragment.isVisibleToUser) {
                    if (fragment.activity != null && !fragment.isViewDestroyed) {
                        fragment.listener?.updateViewportHeight(fragment.binding!!.colorText.height)
                    }
                }
            }
            2 -> {
                fragment.refreshEvents()
            }
            else -> {
                fragment.refreshEvents()

            }
        }
    }
}
