/*
 * Runs one of three actions on an EasyMineFragment. Type 0 works only when the GPS provider is on:
 * it sets LocationSaver as the LocationTracker listener, builds a one-shot location request and,
 * given permission, hands the fused last-location task to TaskHandler. It then separately saves
 * the network provider's last known position to preferences. Types 1 and above reapply card colors
 * and reload event data.
 */
package app.calendar.ui

import android.Manifest
import android.content.Context
import android.location.LocationManager
import app.calendar.actions.getPreferences
import app.callbacks.TaskHandler
import helpers.LocationTracker
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.fragments.EasyMineFragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import androidx.core.content.ContextCompat as ColorResources
import kotlin.jvm.internal.Ref

class LocationLookup(private val receiver: EasyMineFragment, private val type: Int) : () -> Unit {
    override fun invoke() {
        val receiver = receiver
        val type = type
        when(type) {
            0 -> {
                val firstManager = receiver.requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                try {
                    firstManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ex: Exception) {
                }
                var isGPSEnabled = false
                val manager = receiver.requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // A failing provider check counts as GPS being off.
                isGPSEnabled = try {
                    manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ex: Exception) {
                    false
                }
                if (isGPSEnabled) {
                    val activity = receiver.requireActivity() as EasyMainActivity
                    val locationListener = LocationSaver(receiver)
                    try {
                        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
                        LocationTracker.listener = locationListener
                        // The request is held in a Ref.ObjectRef, which TaskHandler receives
                        // together with the client.
                        val lastLocationCallback = Ref.ObjectRef<LocationRequest>()

                        lastLocationCallback.element = LocationRequest()
                        // 100 is PRIORITY_HIGH_ACCURACY; zero intervals and a single update ask
                        // for one immediate fix.
                        lastLocationCallback.element.setPriority(100)
                        lastLocationCallback.element.setInterval(0L)
                        lastLocationCallback.element.setFastestInterval(0L)
                        lastLocationCallback.element.setNumUpdates(1)
                        // 0 is PERMISSION_GRANTED; either fine or coarse permission is enough.
                        if (ColorResources.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ColorResources.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
                            try {
                                @Suppress("UNCHECKED_CAST")
                                (fusedLocationProviderClient.lastLocation as Task<Any?>).addOnCompleteListener(activity, TaskHandler(0, fusedLocationProviderClient, lastLocationCallback))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Runs even if the fused-location block above threw, since its exceptions are
                    // caught there.
                    if (ColorResources.checkSelfPermission(receiver.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ColorResources.checkSelfPermission(receiver.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
                        val locationManager = receiver.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        val location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        // With no last known location both values are stored as 0.0; each value is
                        // written in its own edit.
                        receiver.requireContext().getPreferences().prefs.edit().putFloat("latitude", (location?.latitude ?: 0.0).toFloat()).apply()
                        receiver.requireContext().getPreferences().prefs.edit().putFloat("longitude", (location?.longitude ?: 0.0).toFloat()).apply()
                    }
                }
            }
            1 -> {
                // Types 1 and above do the same work.
                receiver.applyCardColors()
                receiver.loadEventData()
            }
            else -> {
                receiver.applyCardColors()
                receiver.loadEventData()
            }
        }
    }
}
