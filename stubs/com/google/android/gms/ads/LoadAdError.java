// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Why an ad request failed. responseInfo describes the ad server's answer; null here, as no server answers. */
public final class LoadAdError extends AdError {
    private final String responseInfo;

    public LoadAdError(int code, @NotNull String message, @Nullable String responseInfo) {
        super(code, message);
        this.responseInfo = responseInfo;
    }

    @Nullable
    public String getResponseInfo() {
        return responseInfo;
    }

    @NotNull
    @Override
    public String toString() {
        return "LoadAdError{code=" + getCode() + ", message=" + getMessage() + ", responseInfo=" + responseInfo + "}";
    }
}
