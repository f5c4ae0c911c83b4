package helpers

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/** The device's last fused location (TaskHandler kind 0 fills it), the update asked for when none is known, and who hears of it. */
object LocationTracker {
    fun interface Listener {
        fun onLocation(latitude: Double, longitude: Double)
    }

    @JvmField var lat = 0.0
    @JvmField var lon = 0.0
    @JvmField var listener: Listener? = null

    @JvmField val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            lat = location.latitude
            lon = location.longitude
            listener?.onLocation(lat, lon)
        }
    }
}
