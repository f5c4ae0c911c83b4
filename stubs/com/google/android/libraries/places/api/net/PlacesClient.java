// Stand-in for the Google Places SDK (not rebuilt here): searches a small local list of places, read from the file named by the system property stubs.places.file (default stubs/places.json).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches and fetches places from a local list. The list is a JSON object whose "places" array
 * holds objects with "id", "name", "address", "lat" and "lng", read afresh on each call from the file named by the system
 * property {@value #DATA_FILE_PROPERTY} (default {@value #DEFAULT_DATA_FILE}, relative to the
 * working directory). A missing file is an empty list; an unreadable one fails the call.
 */
public final class PlacesClient {
    private static final String DATA_FILE_PROPERTY = "stubs.places.file";
    private static final String DEFAULT_DATA_FILE = "stubs/places.json";

    public PlacesClient() {
    }

    /** The places whose name contains the query, ignoring case; an empty query finds nothing. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        List<AutocompletePrediction> found = new ArrayList<>();
        if (!query.isEmpty()) {
            List<Place> places;
            try {
                places = readPlaces();
            } catch (IOException | JSONException e) {
                return Tasks.forException(failure(CommonStatusCodes.INTERNAL_ERROR, "Cannot read the places list: " + e.getMessage()));
            }
            String needle = query.toLowerCase(Locale.ROOT);
            for (Place place : places) {
                int at = place.getName().toLowerCase(Locale.ROOT).indexOf(needle);
                if (at >= 0) {
                    String fullText = place.getAddress() == null ? place.getName() : place.getName() + ", " + place.getAddress();
                    found.add(new AutocompletePrediction(place.getId(), fullText, at, needle.length()));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }

    /** The place with the request's id; fails with an ApiException if the list has none. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        List<Place> places;
        try {
            places = readPlaces();
        } catch (IOException | JSONException e) {
            return Tasks.forException(failure(CommonStatusCodes.INTERNAL_ERROR, "Cannot read the places list: " + e.getMessage()));
        }
        for (Place place : places) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(failure(CommonStatusCodes.ERROR, "No place with id " + request.getPlaceId()));
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static ApiException failure(int code, String message) {
        return new ApiException(new Status(code, message));
    }

    private static List<Place> readPlaces() throws IOException, JSONException {
        File file = new File(System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE));
        List<Place> places = new ArrayList<>();
        if (!file.isFile()) {
            return places;
        }
        JSONArray array = new JSONObject(readText(file)).getJSONArray("places");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            LatLng latLng = item.has("lat") && item.has("lng") ? new LatLng(item.getDouble("lat"), item.getDouble("lng")) : null;
            places.add(new Place(item.getString("id"), item.getString("name"), item.optString("address", null), latLng));
        }
        return places;
    }
}
