package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import databinding.DeleteEventDialogBinding
import databinding.RepeatDialogBinding

/** State of the delete-event (or custom repeat interval) dialog: its views, the shown dialog and where the chosen scope goes. */
class EventDialogHolder(val activity: Activity, val onIntervalSelected: (Int) -> Unit) {
    val binding = lazy(LazyThreadSafetyMode.NONE) { DeleteEventDialogBinding.inflate(activity.layoutInflater) }
    val repeatBinding = lazy(LazyThreadSafetyMode.NONE) { RepeatDialogBinding.inflate(activity.layoutInflater) }
    var alertDialog: AlertDialog? = null
}
