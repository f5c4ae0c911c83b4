/*
 * Runs after an event change: if the fragment is still attached, it calls runOnMainThread,
 * dismisses the sheet and posts an "update_event" MessageEvent on the default EventBus.
 */
package app.calendar.events

import app.calendar.actions.runOnMainThread
import com.example.easycalendar.models.MessageEvent
import kotlinx.coroutines.CoroutineScope

class PostUpdateEventCoroutine(private val fragment: EventDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isAdded()) {
            fragment.requireActivity().runOnMainThread()
            fragment.dismissSheet()
            org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("update_event"))
        }
    }
}
