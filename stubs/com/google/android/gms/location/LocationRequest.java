// Stand-in for the fused location provider of Google Play services (not rebuilt here): no fix but the one a test sets.
package com.google.android.gms.location;

/** What kind of fixes are asked for, and how many; kept, though with at most one fix ever delivered they change nothing. */
public final class LocationRequest {
    private int priority;
    private long intervalMillis;
    private long fastestIntervalMillis;
    private int numUpdates = Integer.MAX_VALUE;

    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestIntervalMillis = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }
}
