/*
 * Runs the splash screen's ad and navigation stages, with kind choosing the stage. Kind 0 shows a
 * banner when the banner flag, network and ad eligibility allow it, and otherwise marks the
 * activity ready. Either way, kind 0 schedules kind 1 after 300 ms. Kind 1 loads an app-open ad
 * and starts a repeating 7-second timer, or moves on when ads are off. Kind 2 hands SplashTask to
 * the UI thread. Kind 3 stops both timers and moves on. Any other kind starts the pulse timer.
 */
package app.ui

import android.view.View
import android.widget.FrameLayout
import app.ads.BannerAds
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getPreferences
import app.calendar.actions.runDelayed
import app.calendar.callbacks2.CallbackLambda
import app.calendar.viewutils.isOnline
import app.calendar.viewutils.useFirstSplashText
import calendar.agenda.planner.app.R
import com.applovin.impl.xu
import com.example.easycalendar.activities.EasySplashActivity
import com.example.easycalendar.ads.SplashBannerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import startup.StartupTasks
import java.util.Timer

class SplashAdLoader(
    val activity: EasySplashActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                EasySplashActivity.initialValue

                val loadCallback: (Boolean) -> Unit

                // The flag defaults to true when unset, so the banner stays enabled unless it is
                // turned off.
                if (activity.getAdsHelper().prefs.getBoolean("splashBannerEnabled", true) &&
                    activity.isOnline() && activity.getAdsHelper().canShowAds()) {

                    activity.binding.loadingView.visibility = View.GONE
                    activity.binding.bannerLayout.visibility = View.VISIBLE

                    val container = activity.binding.bannerInclude.flBannerView as FrameLayout
                    loadCallback = { CallbackLambda(activity, 11).invoke(it) }

                    if (activity.isOnline() && activity.getAdsHelper().canShowAds()) {
                        val existing = BannerAds.mainBannerAd
                        // A banner already held in BannerAds is shown at once and reported as
                        // loaded with true.
                        if (existing != null) {
                            BannerAds.showBanner(activity, container, existing)
                            loadCallback.invoke(true)
                        } else if (!BannerAds.mainBannerRequested) {
                            BannerAds.mainBannerRequested = true
                            val adView = AdView(activity.applicationContext)
                            // The AdView is cached before loadAd, so BannerAds.mainBannerAd is
                            // non-null even while loading is in progress.
                            BannerAds.mainBannerAd = adView
                            adView.setAdSize(BannerAds.getAdaptiveBannerSize(activity))

                            // useFirstSplashText chooses between two ad-unit string resources;
                            // kind 1 uses the same choice for its app-open unit.
                            val unit = if (activity.useFirstSplashText()) {
                                activity.getString(R.string.splash_banner_1)
                            } else {
                                activity.getString(R.string.splash_banner_2)
                            }
                            adView.setAdUnitId(unit)

                            // SplashBannerListener reports the load result to CallbackLambda kind
                            // 11, the same target loadCallback uses.
                            adView.adListener = SplashBannerListener(activity, container, CallbackLambda(activity, 11), adView)
                            adView.loadAd(AdRequest.Builder().build())
                        }
                    } else {
                        BannerAds.showBanner(activity, container, null)
                        loadCallback.invoke(false)
                    }
                } else {
                    // Without a banner, readyToProceed lets kind 1 navigate as soon as it runs.
                    activity.readyToProceed = true
                }

                // Runs on every kind 0 path, with or without a banner, so the app-open stage
                // always follows 300 ms later.
                activity.runDelayed(300L, SplashAdLoader(activity, 1))
            }
            1 -> {
                if (activity.getAdsHelper().prefs.getBoolean("splashAppOpenEnabled", true) &&
                    activity.isOnline() && activity.getAdsHelper().canShowAds()) {

                    activity.getAgendaHelper().logEvent("app_appopen_created", "EasySplashActivity")

                    val adsApp = activity.adsApplication
                    val unit = if (activity.useFirstSplashText()) {
                        activity.getString(R.string.app_open_splash_1)
                    } else {
                        activity.getString(R.string.app_open_splash_2)
                    }
                    adsApp.loadAppOpenAd(activity, unit, true)

                    // Cancelling first means repeated runs never leave two timers scheduling
                    // SplashTimerTask every 7000 ms.
                    activity.splashTimer?.cancel()
                    activity.splashTimer = Timer().also {
                        it.schedule(SplashTimerTask(activity, 0), 7000L, 7000L)
                    }

                    // When the banner is disabled, kind 0 never hid the loading view, so it is
                    // shown here along with the pulse timer.
                    if (!activity.getAdsHelper().prefs.getBoolean("splashBannerEnabled", true)) {
                        activity.binding.loadingView.visibility = View.VISIBLE
                        activity.startPulseTimer()
                    }
                } else {
                    // Marks the app-open step done only when the preference disables it, not when
                    // it is skipped for being offline or ineligible.
                    if (!activity.getAdsHelper().prefs.getBoolean("splashAppOpenEnabled", true)) {
                        activity.appOpenAdShown = true
                    }

                    // Navigates only if readyToProceed is already set; otherwise this branch does
                    // nothing.
                    if (activity.readyToProceed) {
                        if (!activity.getPreferences().isFirstLaunch()) {
                            // Returning users go to the main screen, first running
                            // StartupTasks.prepare when no language has been chosen and the device
                            // is online.
                            if (activity.getPreferences().appLanguage().isEmpty() &&
                                !activity.getPreferences().isLanguageSelected() && activity.isOnline()) {
                                StartupTasks.prepare(activity)
                            }
                            activity.openMainScreen()
                        } else if (activity.getPreferences().appLanguage().isEmpty() &&
                            !activity.getPreferences().isLanguageSelected()) {
                            activity.startLanguageSelection()
                        } else {
                            activity.runOnUiThread(xu(false, activity, 2))
                        }
                    }
                }
            }
            // Kind 2 posts SplashTask kind 3 to the UI thread, so it can be invoked from a non-UI
            // thread such as a Timer's.
            2 -> activity.runOnUiThread(SplashTask(activity, 3))
            3 -> {
                // Both timers are cancelled before leaving the splash, so neither one fires after
                // navigation.
                activity.splashTimer?.cancel()
                activity.pulseTimer?.cancel()

                // Same branches as kind 1's ready path, except that StartupTasks.prepare is not
                // run and xu gets true instead of false.
                if (!activity.getPreferences().isFirstLaunch()) {
                    activity.openMainScreen()
                } else if (activity.getPreferences().appLanguage().isEmpty() &&
                    !activity.getPreferences().isLanguageSelected()) {
                    activity.startLanguageSelection()
                } else {
                    activity.runOnUiThread(xu(true, activity, 2))
                }
            }
            else -> activity.startPulseTimer()
        }
    }
}
