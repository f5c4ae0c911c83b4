// Stand-in for the Google Maps SDK (not rebuilt here): a map that records markers and camera moves and draws nothing.
package com.google.android.gms.maps.model;

/** A marker to be put on the map: where it stands and which point of its image touches the map. */
public final class MarkerOptions {
    private LatLng position;
    private float anchorU = 0.5f;
    private float anchorV = 1f;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    @Override
    public String toString() {
        return "MarkerOptions{position=" + position + ", anchor=(" + anchorU + "," + anchorV + ")}";
    }
}
