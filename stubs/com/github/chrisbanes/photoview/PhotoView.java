// Stand-in for the PhotoView library (not rebuilt here): a plain image view without pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view; the zoom levels it is given are kept but no gesture uses them. */
public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1f;
    private float mediumScale = 2f;
    private float maximumScale = 3f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleLevels(float minimum, float medium, float maximum) {
        if (!(minimum < medium && medium < maximum)) {
            throw new IllegalArgumentException("Scale levels must rise: " + minimum + ", " + medium + ", " + maximum);
        }
        minimumScale = minimum;
        mediumScale = medium;
        maximumScale = maximum;
    }
}
