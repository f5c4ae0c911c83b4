// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads;

/** An ad request; it carries nothing, since no ad server is asked. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
