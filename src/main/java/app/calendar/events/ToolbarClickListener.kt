/*
 * Turns a toolbar tap in EventDetailFragment into one action picked by type: closing the dialog,
 * opening EasyUpdateTaskActivity to duplicate or edit the event, showing the delete dialog, or
 * saving. Each branch reads mEvent, occurrenceTimestamp and the other values from the fragment the
 * listener was built with.
 */
package app.calendar.events

import android.content.Intent
import android.view.View
import app.calendar.actions.runDelayed
import app.calendar.callbacks2.CallbackLambda
import app.datastore.DispatchLambda
import app.dialogs.DeleteEventDialog
import com.example.easycalendar.task.EasyUpdateTaskActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type selects the action: 0 and 4 close, 1 duplicates, 2 asks what to delete, 3 edits, and any
 * other value saves.
 */
class ToolbarClickListener(val fragment: EventDetailFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(fragment){
            when(type){
                0->{
                    closeDialog()
                }
                1->{
                    // The dialog closes before the duplicate screen starts. The extra
                    // is_duplicate_intent set to true is what separates this intent from the edit
                    // intent, apart from is_task_completed.
                    closeDialog()
                    val intent = Intent(requireActivity(), EasyUpdateTaskActivity::class.java)
                    intent.putExtra("event_id", mEvent.id)
                    intent.putExtra("is_duplicate_intent", true)
                    intent.putExtra("event_occurrence_ts", occurrenceTimestamp)
                    startActivity(intent)
                }// copy_event
                2->{
                    val activity = requireActivity()
                    // Passes a one-item id list and marks the event as repeating when
                    // repeatInterval is above 0. The dialog's result goes to CallbackLambda with
                    // code 21, and a null id throws here.
                    DeleteEventDialog(activity, arrayListOf(mEvent.id!!), mEvent.repeatInterval > 0, mEvent.isTask) { CallbackLambda(fragment, 21)(it) }
                }
                3->{
                    // Unlike duplicating, editing starts the activity before closing the dialog,
                    // and it also passes whether the task is completed.
                    val intent = Intent(requireActivity(), EasyUpdateTaskActivity::class.java)
                    intent.putExtra("event_id", mEvent.id)
                    intent.putExtra("event_occurrence_ts", occurrenceTimestamp)
                    intent.putExtra("is_task_completed", isTaskCompleted)
                    startActivity(intent)
                    closeDialog()
                }// edit_event
                4->{
                    closeDialog()
                }
                else->{
                    // The save runs on an IO coroutine that is not awaited. The follow-up
                    // dispatch runs 300 ms later either way.
                    CoroutineScope(Dispatchers.IO).launch {
                        SaveEventCoroutine(fragment).run()
                    }
                    requireActivity().runDelayed(300) { DispatchLambda(fragment, 17)() }
                }
            }
        }
    }
}
