// Stand-in for the Google Places SDK (not rebuilt here): searches a small local list of places, read from the file named by the system property stubs.places.file (default stubs/places.json).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A place whose name matched a search: its id, and its full text "name, address" with the matched part known. */
public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;
    private final int matchStart;
    private final int matchLength;

    public AutocompletePrediction(@NotNull String placeId, @NotNull String fullText, int matchStart, int matchLength) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.matchStart = matchStart;
        this.matchLength = matchLength;
    }

    @NotNull
    public String getPlaceId() {
        return placeId;
    }

    /** The full text, with the given style (if any) over the part that matched the query. */
    @NotNull
    public SpannableString getFullText(@Nullable CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        if (matchStyle != null && matchLength > 0) {
            text.setSpan(CharacterStyle.wrap(matchStyle), matchStart, matchStart + matchLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + ", fullText=" + fullText + "}";
    }
}
