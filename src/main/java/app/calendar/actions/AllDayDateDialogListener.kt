/*
 * Handles the confirm click of a day-choice dialog. It saves the chosen option id to preferences
 * when the flag is on, turns that id and the selected time into a minute offset, passes the offset
 * to the callback, and then dismisses whatever dialog the shared reference holds.
 */
package app.calendar.actions

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.EnumLookup
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

class AllDayDateDialogListener internal constructor(private val activity: Activity,
                                                    private val selectedDateId: Ref.IntRef,
                                                    private val selectedTime: Ref.LongRef,
                                                    private val callback: (newTS: Int) -> Unit,
                                                    private val dialogRef: Ref.ObjectRef<*>) : DialogInterface.OnClickListener {

    private val saveSelectedDayBefore = true

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (saveSelectedDayBefore) {
            EnumLookup.putIntPref(activity.getPreferences().prefs, "SELECTED_DAY_BEFORE", selectedDateId.element)
        }

        // seconds back to midnight of the selected time, then the chosen number of days earlier
        var newTS = DateTime(selectedTime.element).getMinuteOfDay() * -1 * 60
        // Ids 0 to 3 add 0 to 3 days in seconds, and any other id adds a week. For example, 09:30
        // with id 1 gives -34200 + 86400 = 52200 seconds, so the callback receives 870.
        newTS += when (selectedDateId.element) {
            0 -> 0
            1 -> 60 * 60 * 24
            2 -> 60 * 60 * 48
            3 -> 60 * 60 * 72
            else -> 60 * 60 * 24 * 7
        }
        callback(newTS / 60)
        val alertBuilder: AlertDialog? = dialogRef.element as AlertDialog?
        alertBuilder?.dismiss()
    }
}
