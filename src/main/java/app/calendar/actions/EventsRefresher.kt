/*
 * Starts a CalDAV event refresh with the given force flag and finish callback, then updates all
 * widgets.
 */
package app.calendar.actions

import android.content.Context

class EventsRefresher(
    private val context: Context,
    private val forceRefresh: Boolean,
    private val onFinished: () -> Unit,
) {
    fun run() {
        context.getCalDavHelper().refreshEvents(false, forceRefresh, onFinished)
        context.updateAllWidgets()
    }
}
