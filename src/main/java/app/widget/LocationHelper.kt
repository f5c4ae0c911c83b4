package app.widget

/** The last device location read for the Mine screen, and the one who is told of it. */
object LocationHelper {
    var lat = 0.0
    var lon = 0.0
    var listener: Listener? = null
    /** Takes the single update asked for when no last location is known. */
    val callback = LocationUpdateCallback()

    fun interface Listener {
        fun onLocation(lat: Double, lon: Double)
    }
}
