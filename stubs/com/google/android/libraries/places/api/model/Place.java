// Stand-in for the Google Places SDK (not rebuilt here): searches a small local list of places, read from the file named by the system property stubs.places.file (default stubs/places.json).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import org.jetbrains.annotations.Nullable;

/** A place of the local list. */
public final class Place {
    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, @Nullable String address, @Nullable LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }

    /** The fields a fetch asks for. The local list is small, so a fetch returns every field whatever is asked. */
    public enum Field {
        ID,
        NAME,
        LAT_LNG
    }
}
