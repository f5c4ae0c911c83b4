/*
 * Saves each reported location into the app preferences as float latitude and longitude.
 */
package app.calendar.ui

import com.example.easycalendar.fragments.EasyMineFragment
import app.calendar.actions.getPreferences
import helpers.LocationTracker

class LocationSaver(val fragment: EasyMineFragment) : LocationTracker.Listener {
    override fun onLocation(latitude: Double, longitude: Double) {
        // Each coordinate gets its own edit and apply, and toFloat drops any precision beyond a
        // float.
        fragment.requireContext().getPreferences().prefs.edit().putFloat("latitude", latitude.toFloat()).apply()
        fragment.requireContext().getPreferences().prefs.edit().putFloat("longitude", longitude.toFloat()).apply()
    }
}
