// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads;

import android.app.Activity;

/** The screen full-screen ads are shown in; never started, as no ad ever loads. */
public class AdActivity extends Activity {
}
