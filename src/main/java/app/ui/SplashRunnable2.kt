/*
 * Runs one of two splash-screen steps, picked by mode. Mode 0 marks navigation as pending and
 * routes by first-launch and language state: to language selection, to another runnable on the UI
 * thread, or to the main screen. Any other mode shows the app open ad if one is loaded, after
 * first checking that the activity is still alive and not paused.
 */
package app.ui

import app.ads.BannerAds
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getEventLogger
import app.calendar.actions.getPreferences
import com.applovin.impl.xu
import com.example.easycalendar.activities.EasySplashActivity
import startup.StartupTasks

class SplashRunnable2(
    val activity: EasySplashActivity,
    val mode:Int
) : Runnable {
    override fun run() {

        when(mode ){

            0 -> {
                with(activity) {
                    pendingNavigation = true

                    when {
                        getPreferences(activity).isFirstLaunch -> {
                            // Both conditions must hold; a stored language code, or isLanguageDone
                            // being true, skips language selection.
                            if (getPreferences(activity).languageCode.isEmpty() && !getPreferences(activity).isLanguageDone) {
                                startLanguageSelection()
                            } else {
                                runOnUiThread(xu(
                                    false,
                                    this,
                                    2
                                )
                                )
                            }
                        }
                        else -> {
                            // On later launches the same language check only decides whether
                            // StartupTasks.prepare runs; openMainScreen follows in every case.
                            if ((getPreferences(activity).languageCode.isEmpty()) && !getPreferences(activity).isLanguageDone) {
                                StartupTasks.prepare(this)
                            }
                            openMainScreen()
                        }
                    }
                }
            }

            else -> {

                with(activity) {
                    if (isDestroyed || isFinishing) return
                    // finishAffinity closes this activity and those below it in its task, and no
                    // ad is shown.
                    if (paused) {
                        finishAffinity()
                        return
                    }

                    // Check if the Splash App Open Ad is loaded
                    val adManager = adsApplication.appOpenAdManager
                    // When no ad is available, this mode returns without changing anything.
                    if (adManager.isAdAvailable()) {
                        appOpenAdShown = true

                        // Cancel timers to prevent them from interfering
                        try {
                            splashTimer?.cancel()
                            pulseTimer?.cancel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Log Event for Ad Shown
                        getEventLogger(this).logEvent("app_ad_appopen_shown", "EasySplashActivity")

                        // Update Ad Interval Counts for Splash
                        val splashTarget =
                            getAdsHelper(this).prefs.getInt("pref_splashAppOpenIntervalCount", 3)
                        // The current count is set to the target, which is 3 when the interval
                        // pref is unset. The counter therefore stands at its target right after a
                        // splash ad.
                        getAdsHelper(this).prefs.edit()
                            .putInt("pref_currentSplashAppOpenCount", splashTarget).apply()

                        // Show the ad (showAdIfAvailable marks it showing itself)
                        pendingNavigation = true

                        BannerAds.destroyBanners()

                        adsApplication.showAdIfAvailable(
                            this,
                            ActivityCloseCallback(
                                this,
                                0
                            )
                        )

                    }
                }
            }
        }
    }
}
