/*
 * Handles taps on the map and on its points of interest. Each tap replaces any marker with one at
 * the tapped point and stores that point as the activity's selection. When reverse geocoding
 * returns an address, its locality and first address line are shown on screen.
 */
package location.ui

import android.text.TextUtils

import com.example.easycalendar.location.LocationActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PointOfInterest

import app.widget.AppUtils

class MapClickHandler(
    private val activity: LocationActivity,
    private val map: GoogleMap
) : GoogleMap.OnPoiClickListener, GoogleMap.OnMapClickListener {
    override fun onMapClick(camera: LatLng) {
        map.clear()
        // Anchor 0.5,1 pins the marker's bottom centre to the tapped point.
        val positionCamera = MarkerOptions().position(camera).anchor(0.5f, 1f)
        map.addMarker(positionCamera)
        activity.selectedLongitude = camera.longitude
        activity.selectedLatitude = camera.latitude
        // When geocoding returns no address, the previous name and address text stay on screen.
        val address = AppUtils.geocodeLocation(activity, camera)
        if (address != null) {
            val addressl1 = address.getAddressLine(0)
            val city = address.locality
            activity.binding.tvLocationName.text = city
            activity.binding.tvAddress.setText(addressl1)
        }
    }

    override fun onPoiClick(point: PointOfInterest) {
        map.clear()
        val latLng = LatLng(point.latLng.latitude, point.latLng.longitude)
        val positionCamera = MarkerOptions().position(latLng).anchor(0.5f, 1f)
        map.addMarker(positionCamera)
        activity.selectedLongitude = latLng.longitude
        activity.selectedLatitude = latLng.latitude

        // The provider name is shown first as a fallback label. A geocoded address then overwrites
        // it with the locality, which may be null, and a null locality leaves the label blank.
        if (activity.currentLocation != null && !TextUtils.isEmpty(activity.currentLocation!!.provider)) {
            activity.binding.tvLocationName.text = activity.currentLocation!!.provider
        }
        val address = AppUtils.geocodeLocation(activity, latLng)
        if (address != null) {
            val addressl1 = address.getAddressLine(0)
            val city = address.locality
            activity.binding.tvLocationName.text = city
            activity.binding.tvAddress.setText(addressl1)
        }
    }
}
