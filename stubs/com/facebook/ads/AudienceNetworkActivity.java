// Stand-in for the Meta Audience Network SDK (not rebuilt here): no ads, nothing to start.
package com.facebook.ads;

import android.app.Activity;

/** The screen the SDK shows full-screen ads in; never started here. */
public class AudienceNetworkActivity extends Activity {
}
