// Stand-in for the nguyenhoanglam ImagePicker library (not rebuilt here): hands the choice to the system image picker.
package com.nguyenhoanglam.imagepicker.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/** The camera-only picker. The stand-in has no camera screen: it closes at once with RESULT_CANCELED. */
public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
