// Stand-in for the Google Places SDK (not rebuilt here): searches a small local list of places, read from the file named by the system property stubs.places.file (default stubs/places.json).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/** Entry point: initialize once, then make clients. The API key is kept but never sent anywhere. */
public final class Places {
    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Places needs a non-empty API key");
        }
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places.initialize must be called before Places.createClient");
        }
        return new PlacesClient();
    }
}
