/*
 * Loads the event type for the fragment's placeholderId on the calling thread and skips detached
 * fragments. A found type is posted to the UI thread through DispatchRunnable, and a null result
 * posts nothing.
 */
package app.calendar.events

import app.calendar.actions.getEventTypeDao
import app.dispatch.DispatchRunnable

class FetchEventTypeLambda(private val dialog: EventDetailsFragment){

    fun invoke() {
        val fragment = dialog
        if(!fragment.isAdded){
            return
        }
        val types = fragment.requireActivity().getEventTypeDao().getEventType(fragment.placeholderId)
        if(types!=null){
            fragment.requireActivity().runOnUiThread(DispatchRunnable(27,fragment, types))
        }
    }
}
