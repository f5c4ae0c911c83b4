// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/** The outcome of MobileAds.initialize: no mediation adapters, so the adapter map is empty. */
public final class InitializationStatus {
    public InitializationStatus() {
    }

    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
