/*
 * A single click listener whose five captured values mean different things depending on the action
 * code. Actions 0, 1 and 2 close an event overlay. Each one cancels the event's notification,
 * removes the overlay view, sends its pending intent and drops the overlay's cache entry; only 0
 * and 2 log an analytics event. Any other code finishes a location picker. It builds an address
 * from form fields, optionally geocodes it, and returns address, tag and coordinates as the
 * activity result.
 */
package app.calendar.actions

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import calendar.agenda.planner.app.R
import com.example.easycalendar.location.LocationActivity
import com.example.easycalendar.models.Event
import com.google.android.gms.maps.model.LatLng
import app.ui.EnumLookup.requireEventId
import app.ui.binding.EventOverlayLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The captures are untyped and each branch casts them. If the argument order does not fit the
 * action, the click fails with ClassCastException.
 */
class MultiActionClickListener(private val capturedFirst: Any,
                               private val capturedSecond: Any,
                               private val capturedThird: Any,
                               private val capturedFourth: Any,
                               private val capturedFifth: Any,
                               val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                val context = capturedFirst as Context
                val event = capturedSecond as Event
                val windowManager = capturedThird as WindowManager
                val overlayLayout = capturedFourth as EventOverlayLayoutBinding
                val snoozeIntent = capturedFifth as PendingIntent

                context.getAgendaHelper().logEvent("app_notification_overlay_snooze_clicked", "showEventOverlay")
                // toInt keeps only the low 32 bits of the Long event id, and the notification is
                // cancelled under that Int.
                val notificationId = requireEventId(event).toInt()
                context.getNotificationManager().cancel(notificationId)
                // The overlay is removed before the intent is sent, so it is gone regardless of
                // what the intent's target does.
                windowManager.removeView(overlayLayout.relativeRoot)
                snoozeIntent.send()
                try {
                    // The overlay root's tag, as a string, is the cache key. Any failure here is
                    // printed and swallowed, after the dismissal has already happened.
                    cache.remove(overlayLayout.relativeRoot.tag.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val context = capturedFirst as Context
                val event = capturedSecond as Event
                val windowManager = capturedThird as WindowManager
                val overlayLayout = capturedFourth as EventOverlayLayoutBinding
                val markCompletedPending = capturedFifth as PendingIntent

                // This follows the same steps as the snooze branch but logs no analytics event.
                val notificationId = requireEventId(event).toInt()
                context.getNotificationManager().cancel(notificationId)
                windowManager.removeView(overlayLayout.relativeRoot)
                markCompletedPending.send()
                try {
                    cache.remove(overlayLayout.relativeRoot.tag.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val context = capturedFirst as Context
                val event = capturedSecond as Event
                val windowManager = capturedThird as WindowManager
                val overlayLayout = capturedFourth as EventOverlayLayoutBinding
                val pendingIntent = capturedFifth as PendingIntent

                context.getAgendaHelper().logEvent("app_notification_overlay_details_clicked", "showEventOverlay")
                val notificationId = requireEventId(event).toInt()
                context.getNotificationManager().cancel(notificationId)
                windowManager.removeView(overlayLayout.relativeRoot)
                pendingIntent.send()
                try {
                    cache.remove(overlayLayout.relativeRoot.tag.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any action other than 0 to 2 treats the captures as the location form: three
                // text fields, the host LocationActivity and the bottom sheet.
                val capturedAddressView = capturedFirst as EditText
                val capturedCityView = capturedSecond as EditText
                val capturedCountryView = capturedThird as EditText
                val capturedActivity = capturedFourth as LocationActivity
                val bottomSheetDialog = capturedFifth as BottomSheetDialog

                var addressWithoutCountry = capturedAddressView.text.toString()
                var cityWithoutCountry = capturedCityView.text.toString()
                var stateWithoutCountry = capturedCountryView.text.toString()

                val passedCountry: String = capturedActivity.binding.tvAddress.text.toString()

                // Parts already present in the displayed address are blanked so they are not
                // repeated. The street part is blanked only when the text starts with it; city and
                // state are blanked when they appear anywhere. Matching is case-sensitive. An
                // empty field always counts as matched, since every string starts with and
                // contains "".
                if (passedCountry.startsWith(addressWithoutCountry, false)) {
                    addressWithoutCountry = ""
                }

                if (passedCountry.contains(cityWithoutCountry, false)) {
                    cityWithoutCountry = ""
                }

                if (passedCountry.contains(stateWithoutCountry, false)) {
                    stateWithoutCountry = ""
                }

                // With street "12 Main St", city "Springfield" and an empty state, the three
                // builders give "12 Main St, ", then "12 Main St,  Springfield, ", then "12 Main
                // St,  Springfield,  ".
                val firstInputPart = StringBuilder().apply {
                    if (!TextUtils.isEmpty(addressWithoutCountry)) {
                        append(addressWithoutCountry)
                        append(", ")
                    }
                }

                val midInputPart = StringBuilder().apply {
                    append(firstInputPart)
                    if (!TextUtils.isEmpty(firstInputPart))
                        append(" ")
                    if (!TextUtils.isEmpty(cityWithoutCountry)) {
                        append(cityWithoutCountry)
                        append(", ")
                    }
                }

                val fullInputString = StringBuilder().apply {
                    append(midInputPart)
                    if (!TextUtils.isEmpty(midInputPart))
                        append(" ")
                    if (!TextUtils.isEmpty(stateWithoutCountry)) {
                        append(stateWithoutCountry)
                        append(", ")
                    }
                }.toString()

                // When every field was blanked, the displayed address is returned as is and no
                // geocoding runs. Otherwise the built string plus the location name is geocoded,
                // and a non-null result overwrites the selected coordinates.
                val address = if (!TextUtils.isEmpty(fullInputString)) {
                    val fullInputStringWithCountry = StringBuilder().apply {
                        append(fullInputString)
                        append(" ")
                        append(capturedActivity.binding.tvLocationName.text)
                    }.toString()

                    LocationActivity.getLatLngFromAddress(capturedActivity, fullInputStringWithCountry)?.let {
                        capturedActivity.selectedLatitude = it.latitude
                        capturedActivity.selectedLongitude = it.longitude
                    }

                    fullInputStringWithCountry
                } else {
                    passedCountry
                }

                val resultIntent = Intent().apply {
                    putExtra("location_url", address)
                    // Values 0 to 3 map to fixed string resources. Value 4 uses the custom field's
                    // text, or an empty string when that field is null. Any other value gives an
                    // empty tag.
                    val tag = when (capturedActivity.selectedTag) {
                        0 -> (capturedActivity.getString(R.string.title_home))
                        1 -> (capturedActivity.getString(R.string.title_work))
                        2 -> (capturedActivity.getString(R.string.title_office))
                        3 -> (capturedActivity.getString(R.string.title_hotel))
                        4 -> if (capturedActivity.addOtherField != null) capturedActivity.addOtherField?.text.toString() else ""
                        else -> ""
                    }
                    putExtra("location_tag", tag)
                    // The coordinates are read after the optional geocoding. They hold the lookup
                    // result when it succeeded and the earlier selection otherwise.
                    val latLng = LatLng(capturedActivity.selectedLatitude, capturedActivity.selectedLongitude)
                    putExtra("location_lat_long", latLng)
                }
                // The result is set before finish so that the caller receives these extras.
                capturedActivity.setResult(Activity.RESULT_OK, resultIntent)
                capturedActivity.hideKeyboard()
                capturedActivity.finish()
            }
        }
    }
}
