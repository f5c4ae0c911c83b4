// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads;

/** Video playback options asked of native ads; kept, though no video ever plays. */
public final class VideoOptions {
    private final boolean clickToExpandRequested;
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        clickToExpandRequested = builder.clickToExpandRequested;
        startMuted = builder.startMuted;
    }

    public static final class Builder {
        private boolean clickToExpandRequested;
        private boolean startMuted;

        public Builder() {
        }

        public Builder setClickToExpandRequested(boolean requested) {
            clickToExpandRequested = requested;
            return this;
        }

        public Builder setStartMuted(boolean muted) {
            startMuted = muted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
