package app.ui

import com.example.easycalendar.activities.NewSplashActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Kind 5 receives the onboarding's native ad (null when it failed): it is kept, and shown at once
 * when the permission page is already up (SplashPermissionLambda 5), else when the page opens.
 */
class CheckboxListDialogHolder(private val activity: NewSplashActivity, private val kind: Int) : (NativeAd?) -> Unit {
    override fun invoke(ad: NativeAd?) {
        activity.nativeAd = ad
        if (activity.adRequested) {
            SplashPermissionLambda(activity, kind).invoke()
        }
    }
}
