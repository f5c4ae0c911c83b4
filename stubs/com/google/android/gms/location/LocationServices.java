// Stand-in for the fused location provider of Google Play services (not rebuilt here): no fix but the one a test sets.
package com.google.android.gms.location;

import android.content.Context;

/** Entry point to the fused location provider. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }
}
