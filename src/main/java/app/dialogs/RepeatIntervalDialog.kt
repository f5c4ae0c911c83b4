package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.callbacks2.CallbackLambda
import calendar.agenda.planner.app.R
import databinding.RepeatDialogBinding

/** Asks for a custom repeat interval in days, weeks, months or years; reports it in seconds. */
class RepeatIntervalDialog(val activity: Activity, val onIntervalSelected: (Int) -> Unit) {
    val binding = lazy(LazyThreadSafetyMode.NONE) { RepeatDialogBinding.inflate(activity.layoutInflater) }
    var alertDialog: AlertDialog? = null

    init {
        val builder = activity.newAlertDialogBuilder()
            .setPositiveButton(R.string.ok, com.dalvodex.card.utils.DialogClickListener(this, 3))
            .setNegativeButton(R.string.cancel, null)
        activity.showStyledDialog(binding.value.root, builder, callback = CallbackLambda(this, 25))
    }
}
