package app.widget

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback : LocationCallback() {
    /**
     * The listener hears even when there is no location or reading it failed, with the previous
     * values; it is skipped while no listener is set.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        try {
            locationResult.lastLocation?.let { location ->
                LocationHelper.lat = location.latitude
                LocationHelper.lon = location.longitude
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        LocationHelper.listener?.onLocation(LocationHelper.lat, LocationHelper.lon)
    }
}
