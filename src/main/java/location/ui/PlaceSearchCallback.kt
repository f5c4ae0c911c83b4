/*
 * Acts as one callback for three stages of place search, and the constructor's type decides how
 * the untyped response is cast. A tapped prediction (any type other than 0 or 1) starts a place
 * fetch whose success listener is built around a type-0 instance. Type 0 then moves the map to the
 * fetched place, marks it, shows the geocoded address and hides the list and the keyboard. Type 1
 * loads autocomplete results into the activity's adapter. A response of any other kind throws
 * ClassCastException.
 */
package location.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.example.easycalendar.location.LocationActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

import com.dalvodex.card.nativead.CallbackListener

import app.widget.AppUtils

class PlaceSearchCallback(
    private val activity: LocationActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when (type) {
            0 -> {
                val retrievedPlace = (response as FetchPlaceResponse).place
                // latLng is present only because the fetch request below asks for
                // Place.Field.LAT_LNG; without that field, this !! would throw.
                val htlPoint: LatLng = retrievedPlace.latLng!!
                activity.selectedLongitude = htlPoint.longitude
                activity.selectedLatitude = htlPoint.latitude
                activity.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(htlPoint, 15.0f))
                activity.googleMap!!.clear()
                val positionCamera = MarkerOptions().position(htlPoint).anchor(0.5f, 1f)
                activity.googleMap!!.addMarker(positionCamera)
                val address = AppUtils.geocodeLocation(activity, htlPoint)
                if (address != null) {
                    val addressl1 = address.getAddressLine(0)
                    val city = address.locality
                    activity.binding.tvLocationName.text = city
                    activity.binding.tvAddress.setText(addressl1)
                }
                activity.binding.placesList.visibility = View.GONE
                // The keyboard is hidden through the focused view's window token; when no view has
                // focus, the keyboard is left as it is.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                var currentFocusedView: View? = activity.currentFocus
                if (currentFocusedView != null) {
                    imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
                }
            }
            1 -> {
                val predictions =
                    (response as FindAutocompletePredictionsResponse).autocompletePredictions
                // The whole list is replaced, and notifyDataSetChanged then redraws every row.
                activity.adapter.predictions = predictions!!
                activity.adapter.notifyDataSetChanged()

            }
            else -> {
                val prediction = response as AutocompletePrediction
                val placeId = prediction.placeId
                // Only ID, NAME and LAT_LNG are requested. The type-0 step reads just the
                // coordinates and takes the name and address from geocoding instead.
                val placeFields = listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.LAT_LNG
                )
                val request = FetchPlaceRequest.newInstance(
                    placeId,
                    placeFields
                )
                activity.placesClient.fetchPlace(request)
                    .addOnSuccessListener(
                        CallbackListener(
                            3,
                            PlaceSearchCallback(
                                activity,
                                0
                            )
                        )
                    )
                    // A failed fetch is only logged; the map and the address stay as they were.
                    .addOnFailureListener { it.printStackTrace() }
            }
        }
    }
}
