// Stand-in for the Google Maps SDK (not rebuilt here): a map that records markers and camera moves and draws nothing.
package com.google.android.gms.maps.model;

/** A place marked on the base map that the user tapped. */
public final class PointOfInterest {
    public final LatLng latLng;

    public PointOfInterest(LatLng latLng) {
        this.latLng = latLng;
    }
}
