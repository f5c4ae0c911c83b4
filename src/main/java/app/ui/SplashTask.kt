/*
 * Carries out one splash screen step on the activity, picked by kind. Kind 0 swaps the initial
 * splash for the welcome screen and builds its privacy sentence with a coloured, tappable link,
 * and kinds 1 and 2 close the activity. Any other kind applies the saved language, updates launch
 * counters and logs start-up events. It then schedules the next splash step half a second later.
 */
package app.ui

import android.content.res.Configuration
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getCurrentDateString
import app.calendar.actions.getDisplayPrefs
import app.calendar.actions.getPreferences
import app.calendar.actions.runDelayed
import app.calendar.viewutils.hide
import app.calendar.viewutils.isFirstLaunch
import app.calendar.viewutils.show
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasySplashActivity
import app.ads.AdsApplication
import java.util.Locale
import theme.adjustContainer

class SplashTask(
    val activity: EasySplashActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        val kind = this.kind
        val activity = this.activity
        when (kind) {
            // show the welcome screen with the privacy policy link
            0 -> {
                activity.binding.llWelcomeScreen.show()
                activity.adjustContainer(activity.binding.llWelcomeContainer, false)
                activity.binding.initialSplash.hide()

                val privacySpan = SplashLinkSpan(activity)
                val text = SpannableString("By typing Continue, You indicate That you have read our Privacy Policy.")
                // The link covers exactly the words Privacy Policy. For this sentence indexOf
                // gives 56, and adding their length, 14, gives an end of 70.
                val start = "By typing Continue, You indicate That you have read our Privacy Policy."
                    .indexOf("Privacy Policy")
                val end = start + 14
                // 33 = SPAN_EXCLUSIVE_EXCLUSIVE
                text.setSpan(privacySpan, start, end, 33)
                // The colour span uses the same range as the link span, so only the linked words
                // take the primary colour.
                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_primary)),
                    start,
                    end,
                    33
                )
                activity.binding.tvPrivacyPolicy.apply {
                    // LinkMovementMethod is what passes taps on clickable spans to them; without
                    // it the link text would not respond.
                    movementMethod = LinkMovementMethod.getInstance()
                    setText(text, TextView.BufferType.SPANNABLE)
                }
                activity.binding.btnContinue.setOnClickListener(
                    com.applovin.mediation.nativeAds.ViewClickDispatcher(activity, 6)
                )
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                activity.finish()
            }

            else -> {
                // The stored language is set as the default locale and applied to the activity's
                // resources before the rest of the start-up work.
                val locale = Locale(activity.getPreferences().language)
                Locale.setDefault(locale)
                val configuration = Configuration()
                configuration.setLocale(locale)
                activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)

                val displayPrefs = activity.getDisplayPrefs().sharedPreferences
                // Counts app runs: a missing value reads as 0, so the first launch stores 1.
                val runCount = displayPrefs.getInt("app_run_count", 0) + 1
                displayPrefs.edit().putInt("app_run_count", runCount).apply()

                val adsHelper = activity.getAdsHelper()
                // Lowers the rate-app interval counter by one each time this step runs, starting
                // from 0 when it was never stored.
                adsHelper.setRateAppIntervalCounter(
                    adsHelper.sharedPreferences.getInt("pref_rateAppIntervalCounter", 0) - 1
                )

                activity.getAgendaHelper().logEvent("app_splash_created", "EasySplashActivity")
                if (isFirstLaunch(activity)) {
                    activity.getAgendaHelper().logEventWithValue(
                        "app_splash_first_tracking",
                        activity.getCurrentDateString()
                    )
                }

                activity.apply {
                    adsApplication = applicationContext as AdsApplication
                    // Clears the ad-showing flag on the application before the next step is queued
                    // 500 ms later.
                    adsApplication.isAdShowing = false
                    runDelayed(500L, SplashStep(activity, 0))
                }
            }
        }
    }
}
