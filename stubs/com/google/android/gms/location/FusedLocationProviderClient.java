// Stand-in for the fused location provider of Google Play services (not rebuilt here): no fix but the one a test sets.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.jetbrains.annotations.Nullable;

import java.util.Collections;

/**
 * The device location. There is no location hardware behind it: the only fix is the one set with
 * {@link #setLastLocation}; until then the last location is null and location updates bring nothing.
 */
public final class FusedLocationProviderClient {
    private static volatile Location lastLocation;

    FusedLocationProviderClient() {
    }

    /** Sets (or, with null, clears) the fix every client reports from now on; for tests. */
    public static void setLastLocation(@Nullable Location location) {
        lastLocation = location == null ? null : new Location(location);
    }

    /** The last fix, or null if none was set. */
    public Task<Location> getLastLocation() {
        Location location = lastLocation;
        return Tasks.forResult(location == null ? null : new Location(location));
    }

    /**
     * Delivers the fix, if one was set, once to the callback on the given looper (the main looper
     * if null). A request for updates brings nothing more, as no new fixes ever come.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, @Nullable Looper looper) {
        Location location = lastLocation;
        if (location != null) {
            LocationResult result = new LocationResult(Collections.singletonList(new Location(location)));
            new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> callback.onLocationResult(result));
        }
        return Tasks.forResult(null);
    }
}
