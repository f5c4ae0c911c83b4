package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the vector-child-finder library (not served): paths are found, but recolouring them changes nothing. */
public class VectorChildFinder {
    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
    }

    public VectorDrawableCompat.VFullPath findPathByName(String pathName) {
        return new VectorDrawableCompat.VFullPath();
    }
}
