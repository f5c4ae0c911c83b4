package app.widget

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback : LocationCallback() {
    /**
     * Latitude is stored in offsetX and longitude in offsetY. saveLocation runs even when there is
     * no location or reading it failed, saving the previous values, but it is skipped while
     * settings is null.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        try {
            locationResult.lastLocation?.let { location ->
                AppState.offsetX = location.latitude
                AppState.offsetY = location.longitude
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        AppState.settings?.saveLocation(AppState.offsetX, AppState.offsetY)
    }
}
