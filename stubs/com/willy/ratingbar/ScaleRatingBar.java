package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the library's scaling rating bar. */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) { super(context); }

    public ScaleRatingBar(Context context, AttributeSet attrs) { super(context, attrs); }
}
