// Stand-in for the Meta Audience Network SDK (not rebuilt here): no ads, nothing to start.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

/** Ad settings; keeps the test device ids it is given. */
public final class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        synchronized (testDevices) {
            if (!testDevices.contains(deviceIdHash)) {
                testDevices.add(deviceIdHash);
            }
        }
    }
}
