package app.analytics

import android.content.Context
import android.provider.Settings

/** Analytics is off on test-lab devices (system setting "firebase.test.lab"), so their runs are not counted. */
fun Context.isAnalyticsEnabled(): Boolean =
    Settings.System.getString(contentResolver, "firebase.test.lab") != "true"
