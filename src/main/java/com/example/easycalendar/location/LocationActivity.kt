package com.example.easycalendar.location

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PlaceSearchAdapter
import app.calendar.viewutils.onTextChange
import app.ui.binding.PickerScreenBinding
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

/** Searches a place and returns its address as "location_url" and its position as "location_lat_long". */
class LocationActivity : AppCompatActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { PickerScreenBinding.inflateLocation(layoutInflater) }
    lateinit var placesClient: PlacesClient
    internal val adapter = PlaceSearchAdapter { onPlaceSelected(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        placesClient = Places.createClient(this)
        binding.ivBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.inputField.onTextChange { search(it) }
        intent.getStringExtra("location_url")?.let { binding.inputField.setText(it) }
    }

    fun search(query: String) {
        placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.newInstance(query)).addOnSuccessListener {
            adapter.predictions = it.autocompletePredictions
            adapter.notifyDataSetChanged()
        }
    }

    fun onPlaceSelected(prediction: AutocompletePrediction) {
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
        placesClient.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, fields)).addOnSuccessListener {
            val place = it.place
            setResult(RESULT_OK, Intent().putExtra("location_url", place.address ?: place.name).putExtra("location_lat_long", place.latLng))
            finish()
        }
    }
}
