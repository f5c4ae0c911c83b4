package com.example.easycalendar.location

import android.content.Intent
import android.content.res.ColorStateList
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PlaceSearchAdapter
import app.calendar.viewutils.onTextChange
import app.ui.binding.LocationBinding
import calendar.agenda.planner.app.R
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import location.ui.ActivityResultHandler
import location.ui.LocationClickListener
import location.ui.MapClickHandler
import location.ui.PlaceSearchCallback
import theme.ThemeColors
import java.util.Locale

/**
 * Picks a place by search, map tap or the current position; Done returns its address as
 * "location_url" and its position as "location_lat_long".
 */
class LocationActivity : AppCompatActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { LocationBinding.inflate(layoutInflater) }
    lateinit var placesClient: PlacesClient
    internal val adapter = PlaceSearchAdapter { onPlaceSelected(it) }
    var googleMap: GoogleMap? = GoogleMap()
    var selectedLatitude = 0.0
    var selectedLongitude = 0.0
    var currentLatitude = 0.0
    var currentLongitude = 0.0
    var currentLocation: Location? = null
    var currentLocationRequested = false
    var selectedTag = -1
    var homeTag: View? = null
    var workTag: View? = null
    var officeTag: View? = null
    var hotelTag: View? = null
    var otherTag: View? = null
    var addOtherField: EditText? = null
    val placeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        placesClient = Places.createClient(this)
        MapClickHandler(this, googleMap!!).let { googleMap!!.setOnMapClickListener(it); googleMap!!.setOnPoiClickListener(it) }
        binding.ivCurrentLocation.setOnClickListener(LocationClickListener(this, 0))
        binding.btnDone.setOnClickListener(LocationClickListener(this, 1))
        binding.ivBack.setOnClickListener(LocationClickListener(this, 2))
        binding.ivDirections.setOnClickListener(LocationClickListener(this, 3))
        binding.tvEditAddress.setOnClickListener(LocationClickListener(this, 4))
        binding.ivSearch.setOnClickListener(LocationClickListener(this, 5))
        binding.placesList.layoutManager = LinearLayoutManager(this)
        binding.placesList.adapter = adapter
        binding.inputField.onTextChange { search(it) }
        intent.getStringExtra("location_url")?.let { binding.tvAddress.setText(it) }
        fetchCurrentLocation()
    }

    fun search(query: String) {
        binding.placesList.visibility = View.VISIBLE
        placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.newInstance(query)).addOnSuccessListener { PlaceSearchCallback(this, 1)(it) }
    }

    fun onPlaceSelected(prediction: AutocompletePrediction) = PlaceSearchCallback(this, 2)(prediction)

    /** Reads the last fix; without one, the location settings are opened and read again on return. */
    fun fetchCurrentLocation() {
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener { location ->
            if (location == null) {
                if (currentLocationRequested) settingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                return@addOnSuccessListener
            }
            currentLocation = location
            currentLatitude = location.latitude
            currentLongitude = location.longitude
            // The fix becomes the pick when asked for, or when nothing was picked yet.
            if (currentLocationRequested || selectedLatitude == 0.0 && selectedLongitude == 0.0) {
                MapClickHandler(this, googleMap!!).onMapClick(LatLng(location.latitude, location.longitude))
            }
            currentLocationRequested = false
        }
    }

    /** Tints the chosen address tag (0 home, 1 work, 2 office, 3 hotel, 4 other) and greys the rest. */
    fun selectTag(tag: Int) {
        val gray = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_2))
        listOf(homeTag, workTag, officeTag, hotelTag, otherTag).forEachIndexed { i, view ->
            view?.backgroundTintList = if (i == tag) ColorStateList.valueOf(ThemeColors.getThemeColor(this)) else gray
        }
    }

    companion object {
        /** The first place the geocoder finds for [address], or null. */
        @JvmStatic
        fun getLatLngFromAddress(activity: LocationActivity, address: String): LatLng? = try {
            @Suppress("DEPRECATION")
            Geocoder(activity, Locale.getDefault()).getFromLocationName(address, 1)?.firstOrNull()?.let { LatLng(it.latitude, it.longitude) }
        } catch (e: Exception) {
            null
        }
    }
}
