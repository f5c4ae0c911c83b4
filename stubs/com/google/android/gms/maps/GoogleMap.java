// Stand-in for the Google Maps SDK (not rebuilt here): a map that records markers and camera moves and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A map with nothing drawn: it keeps the markers added since the last clear() and the last camera
 * move. Nothing in the app makes a map view, so whoever hosts the map creates this directly.
 */
public final class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;

    public GoogleMap() {
    }

    public void clear() {
        markers.clear();
    }

    public void addMarker(@NotNull MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(@NotNull CameraUpdate update) {
        camera = update;
    }

    /** No taps come from a map that draws nothing; the listeners are kept for whoever calls them. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
    }

    /** Hears a tap on the map away from any point of interest. */
    public interface OnMapClickListener {
        void onMapClick(@NotNull LatLng point);
    }

    /** Hears a tap on a point of interest. */
    public interface OnPoiClickListener {
        void onPoiClick(@NotNull PointOfInterest poi);
    }
}
