/*
 * Handles results from two launched activities for the event details fragment. Flag 0 takes the
 * chosen attendees and refreshes them through AttendeeRefreshCoroutine, while any other flag
 * writes returned text into the description view. Results other than RESULT_OK are ignored.
 */
package app.calendar.events

import androidx.appcompat.app.AppCompatActivity
import com.example.easycalendar.models.Attendee
import app.calendar.actions.launchInScope
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.calendar.viewutils.ViewUtils

internal class ResultDispatcher(
    private val eventResult: EventDetailsFragment,
    private val flag: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        when (flag) {
            0 -> {
                if (activityResult.resultCode == AppCompatActivity.RESULT_OK) {
                    try {
                        eventResult.attendees =
                            activityResult.data!!.getSerializableExtra("selected_attendees") as ArrayList<Attendee>
                        launchInScope { AttendeeRefreshCoroutine(eventResult).run() }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                if (activityResult.resultCode == AppCompatActivity.RESULT_OK) {
                    // A missing extra becomes an empty string, which hides the view below.
                    val eventAddress = activityResult.data?.getStringExtra("data") ?: ""
                    eventResult.binding.content.txtEventDesc.text = eventAddress
                    val nameEditText = eventResult.binding.content.txtEventDesc
                    ViewUtils.setVisible(
                        nameEditText,
                        eventResult.binding.content.txtEventDesc.length() > 0
                    )
                }
            }
        }
    }
}
