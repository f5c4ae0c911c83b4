// Stand-in for the fused location provider of Google Play services (not rebuilt here): no fix but the one a test sets.
package com.google.android.gms.location;

import org.jetbrains.annotations.NotNull;

/** Hears location fixes asked for with requestLocationUpdates. */
public abstract class LocationCallback {
    public void onLocationResult(@NotNull LocationResult result) {
    }
}
