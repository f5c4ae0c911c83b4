/*
 * Stops the activity's calendar observer, then runs its pending callback once and clears it.
 */
package app.ui

class UnregisterCalendarObserverCoroutine(private val activity: DelayedActionActivity) {
    fun unregister()
    {

        activity.contentResolver.unregisterContentObserver(activity.observer)
        // Clearing after the call means a second unregister finds null and invokes nothing.
        activity.callback?.invoke()
        activity.callback=null
    }
}
