// Stand-in for the Meta Audience Network SDK (not rebuilt here): no ads, nothing to start.
package com.facebook.ads;

import android.content.Context;

/** Start-up of the SDK; there is nothing to start. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
