/*
 * Receives an activity result and copies its extras into the add-event sheet: the chosen
 * attendees, the description text, or the location text and coordinates. The action code given at
 * construction picks which of these it does. Each branch acts only when the result code is -1,
 * Android's RESULT_OK, so a cancelled result leaves the sheet as it was.
 */
package app.calendar.events

import com.example.easycalendar.models.Attendee
import com.google.android.gms.maps.model.LatLng
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.calendar.viewutils.ViewUtils
import app.widget.AppUtils

class ActivityResultHandler(
    private val action: Int,
    private val host: AddEventBottomSheet
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(o: ActivityResult) {
        when (action) {
            0 -> {
                val r = o
                if (r.resultCode == -1) {
                    // The list is cleared before parsing. A missing intent or an extra that is not
                    // an ArrayList throws, the catch below swallows it, and the sheet is left with
                    // no attendees.
                    host.selectedAttendees.clear()
                    try {
                        val selected = r.data!!.getSerializableExtra("selected_attendees")
                        if (selected != null) {
                            for (o in selected as ArrayList<*>) {
                                // Elements that are not Attendee objects are skipped without
                                // notice.
                                if (o is Attendee) {
                                    host.selectedAttendees.add(o)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This runs even when parsing failed, so the loader always works on the list
                    // as it stands after the clear.
                    AppUtils.launchInScope { AttendeeLoadCoroutine(host).run() }
                }
            }
            1 -> {
                val r = o
                if (r.resultCode == -1) {
                    // A missing intent or extra becomes an empty string, which hides the
                    // description view below.
                    val d = r.data?.getStringExtra("data") ?: ""
                    host.binding.adBinding.eventDescription.text = d
                    ViewUtils.beVisibleIf(
                        host.binding.adBinding.eventDescription,
                        host.binding.adBinding.eventDescription.length() > 0
                    )
                }
            }
            else -> {
                val r = o
                if (r.resultCode == -1) {
                    // As with the description, a missing location becomes an empty string and
                    // hides the location view.
                    val locationUrl = r.data?.getStringExtra("location_url") ?: ""
                    host.binding.adBinding.eventLocation.text = locationUrl
                    ViewUtils.beVisibleIf(
                        host.binding.adBinding.eventLocation,
                        host.binding.adBinding.eventLocation.length() > 0
                    )
                    r.data?.getStringExtra("location_tag")
                    // This is null when the intent or the extra is absent, which overwrites any
                    // earlier coordinates.
                    host.eventLatLng = r.data?.getParcelableExtra<LatLng>("location_lat_long")
                }
            }
        }
    }
}
