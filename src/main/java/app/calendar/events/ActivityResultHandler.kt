package app.calendar.events

import com.example.easycalendar.models.Attendee
import com.google.android.gms.maps.model.LatLng
import d.b_2
import d.c_2
import app.ui.binding.AgendaSettingsBinding
import app.calendar.viewutils.ViewUtils
import app.widget.AppUtils

/**
 * Applies a returned result by action: attendees for 0, description for 1, and location for any
 * other value.
 */
class ActivityResultHandler(
    private val action: Int,
    private val host: AddEventBottomSheet
) : c_2<Any?> {

    override fun a(o: Any?) {
        when (action) {
            0 -> {
                val r = o as b_2
                // The result is applied only when r.b is -1. Any other value leaves the sheet
                // unchanged.
                if (r.b == -1) {
                    // The selection replaces the current list. The list is cleared even when
                    // reading the extra fails.
                    host.selectedAttendees.clear()
                    try {
                        val selected = r.c!!.getSerializableExtra("selected_attendees")
                        if (selected != null) {
                            for (o in selected as ArrayList<*>) {
                                if (o is Attendee) {
                                    host.selectedAttendees.add(o)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AppUtils.launchInScope(AttendeeLoadCoroutine(host))
                }
            }
            1 -> {
                val r = o as b_2
                if (r.b == -1) {
                    // A missing extra becomes an empty string, which hides the field.
                    val d = r.c?.getStringExtra("data") ?: ""
                    (host.binding.content as AgendaSettingsBinding).eventDescription.setText(d)
                    ViewUtils.beVisibleIf(
                        (host.binding.content as AgendaSettingsBinding).eventDescription,
                        (host.binding.content as AgendaSettingsBinding).eventDescription.length() > 0
                    )
                }
            }
            else -> {
                val r = o as b_2
                if (r.b == -1) {
                    val locationUrl = r.c?.getStringExtra("location_url") ?: ""
                    (host.binding.content as AgendaSettingsBinding).eventLocation.setText(locationUrl)
                    ViewUtils.beVisibleIf(
                        (host.binding.content as AgendaSettingsBinding).eventLocation,
                        (host.binding.content as AgendaSettingsBinding).eventLocation.length() > 0
                    )
                    r.c?.getStringExtra("location_tag")
                    // Through ?. a missing extra yields null, which clears eventLatLng.
                    host.eventLatLng = r.c?.getParcelableExtra<LatLng>("location_lat_long")
                }
            }
        }
    }
}
