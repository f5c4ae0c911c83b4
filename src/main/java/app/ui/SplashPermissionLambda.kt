/*
 * Runs one splash-screen step chosen by caseIndex each time it is invoked. Case 0 returns a new
 * NewSplashController. Case 1 loads the permission-screen native ad when ads are enabled and the
 * device is online, and otherwise hides the ad view. Case 2 swaps the initial splash for the
 * permission layout, themes it and its ad container, and wires its buttons. Case 5 passes the
 * stored native ad to onNativeAdResult, and case 3 posts SplashRunnable case 2 to the UI thread.
 * Values 0 and 4 and any unlisted value inside this helper end with onPermissionDone.
 */
package app.ui

import android.graphics.Color
import android.widget.TextView
import app.ads.NativeAdManager
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import app.calendar.actions.runDelayed
import app.calendar.viewutils.ViewUtils
import app.calendar.viewutils.isDarkColor
import app.widget.AppUtils
import app.widget.ThemeAssets
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.NewSplashActivity
import theme.ThemeColors

class SplashPermissionLambda(
    private val activity: NewSplashActivity,
    private val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> NewSplashController(activity)
            else -> invokeCase()
        }
    }

    private fun invokeCase() {
        when (caseIndex) {
            1 -> {
                if (getAdsHelper(activity).isAdsEnabled && ViewUtils.isOnline(activity)){
                    ViewUtils.show(activity.binding.adView)
                    NativeAdManager.loadAd(
                        context = activity,
                        callback = ListenerAdapter(activity, 5),
                        adUnitId = if (ViewUtils.hasCalendarPermission(activity)) {
                            activity.getString(R.string.calendar_permission_native)
                        } else {
                            activity.getString(R.string.calendar_permission_native)
                        }
                    )
                } else{
                    ViewUtils.hide(activity.binding.adView)
                }
            }
            2 -> {
                with(activity.binding) {
                    // Continue starts disabled and at half opacity while Allow pulses, and
                    // adRequested is set to true before the layout switch.
                    btnContinue.isEnabled = false
                    btnContinue.alpha = 0.5f
                    AppUtils.pulseView(btnAllow)
                    activity.adRequested = true

                    ViewUtils.hide(initialSplash)
                    ViewUtils.show(llPermission)
                    ThemeColors.applyThemeColors(activity, llPermission, false)

                    // The ad card takes the accent color only when the background is dark and the
                    // current theme has a forceDarkColors entry. Otherwise the dark-theme
                    // preference selects a fixed color, and light themes reuse the screen
                    // background color.
                    if (ThemeColors.getBackgroundColor(activity).isDarkColor() && ThemeAssets.forceDarkColors[getPreferences(activity).theme] != null) {
                        ViewUtils.applyColorFilter(adContainer.nativeAdRoot.background, ThemeColors.getAccentColor(activity))
                    } else {
                        if (getPreferences(activity).isDarkTheme) {
                            ViewUtils.applyColorFilter(adContainer.nativeAdRoot.background, Color.parseColor("#1C1C1E"))
                        } else {
                            ViewUtils.applyColorFilter(adContainer.nativeAdRoot.background, ThemeColors.getBackgroundColor(activity))
                        }
                    }

                    ViewUtils.applyColorFilter(
                        (adContainer.nativeAd.callToAction as TextView).background,
                        ThemeColors.getTextColor(
                            activity
                        )
                    )
                    adContainer.shimmer.startShimmer()

                    // An ad that has already arrived is shown 300 ms later by invoking case 5.
                    // When there is no ad yet, nothing is scheduled here.
                    if (activity.nativeAd != null) {
                        runDelayed(activity, 300) { SplashPermissionLambda(activity, 5).invoke() }
                    }

                    btnAllow.setOnClickListener(SplashClickListener(activity, 0))
                    btnContinue.setOnClickListener(SplashClickListener(activity, 1))
                }
            }

            5 -> NewSplashActivity.Companion.onNativeAdResult(activity, activity.nativeAd)
            4 -> activity.onPermissionDone()
            0 -> activity.onPermissionDone()
            3 -> activity.runOnUiThread(SplashRunnable(activity, 2))
            else -> activity.onPermissionDone()
        }
    }
}
