// Stand-in for the Google Places SDK (not rebuilt here): searches a small local list of places, read from the file named by the system property stubs.places.file (default stubs/places.json).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import org.jetbrains.annotations.NotNull;

/** The place a fetch found. */
public final class FetchPlaceResponse {
    private final Place place;

    FetchPlaceResponse(Place place) {
        this.place = place;
    }

    @NotNull
    public Place getPlace() {
        return place;
    }
}
