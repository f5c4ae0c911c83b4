/*
 * Handles results from activities started by the location screen, and the constructor's type
 * chooses what to do with them. Type 0 reads a picked point, name and address from the returned
 * intent, moves the map to that point and shows the name and address on screen. Any other type
 * only refetches the current location. Both types ignore results that are not RESULT_OK.
 */
package location.ui

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.example.easycalendar.location.LocationActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class ActivityResultHandler(
    private val activity: LocationActivity,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // The !! on the next line throws if the result has no "location_lat_long"
                        // extra, even when the result is OK.
                        val htlPoint = data.getParcelableExtra<LatLng>("location_lat_long")
                        activity.selectedLongitude = htlPoint!!.longitude
                        activity.selectedLatitude = htlPoint.latitude
                        activity.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(htlPoint, 15.0f))
                        // The map is cleared after the camera move and before addMarker, so the
                        // new marker is the only one left; anchor 0.5,1 puts the pin's bottom
                        // centre on the point.
                        activity.googleMap!!.clear()
                        val positionCamera =
                            MarkerOptions().position(htlPoint).anchor(0.5f, 1f)
                        activity.googleMap!!.addMarker(positionCamera)
                        val name = data.getStringExtra("location_name")
                        val addressl1 = data.getStringExtra("location_address")
                        activity.binding.tvLocationName.text = name
                        activity.binding.tvAddress.setText(addressl1)
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.fetchCurrentLocation()
                }
            }
        }
    }
}
