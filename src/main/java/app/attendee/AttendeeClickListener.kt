/*
 * Runs one of three picker actions, chosen by kind. Kind 0 goes back and kind 1 clears the input
 * field. Any other kind returns the selected attendees as an OK result and finishes the activity.
 */
package app.attendee

import android.app.Activity
import android.content.Intent
import android.view.View
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.models.Attendee
import java.io.Serializable

class AttendeeClickListener(val activity: AttendeesPickerActivity, val kind: Int) : View.OnClickListener {

    @Suppress("DEPRECATION")
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.getBinding().inputField.setText("")
            }
            else -> {
                val attendees = ArrayList<Attendee>()
                attendees.addAll(activity.selectedAttendees.values.toList())
                // Only the first attendee for each email is kept, in the order of the map's
                // values.
                val attendeesList = (attendees.distinctBy { it.email }).toMutableList()
                val resultIntent = Intent()
                // The caller reads the list under the "selected_attendees" key.
                resultIntent.putExtra("selected_attendees", attendeesList as Serializable)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }

}
