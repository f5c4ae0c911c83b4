/*
 * Shows a launch screen themed from the current theme colors and a day-of-month date image, then
 * runs startSplashFlow, either at once or through splashController.loadFromInfo when consent is
 * required. startSplashFlow updates run and rate counters and logs events. For users who are not
 * ad-free, it schedules two delayed calls on splashController: one requests a native ad and a
 * later one moves on. Ad-free users go straight to EasyMainActivity. onNativeAdResult fills or
 * hides the ad container on the shared binding, Back is swallowed both by onBackPressed and by a
 * dispatcher callback, and onDestroy destroys banners and cancels the controller's job.
 */
package com.example.easycalendar.activities

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import calendar.agenda.planner.app.R
import androidx.activity.addCallback as addBackCallback
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.AdsApplication
import app.ads.BannerAds
import app.ads.NativeAdManager
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getCurrentDateString
import app.calendar.actions.getDisplayPrefs
import app.calendar.actions.getPreferences
import app.calendar.actions.getShortClassName
import app.calendar.actions.hasCalendarPermissions
import app.calendar.actions.loadBitmapFromAssets
import app.calendar.actions.runDelayed
import app.calendar.viewutils.hide
import app.analytics.isConsentRequired
import app.calendar.viewutils.isFirstLaunch
import app.calendar.viewutils.show
import app.calendar.viewutils.tint
import app.ui.LocalizedActivity
import app.ui.NewSplashController
import databinding.ClickListener2
import app.widget.AppUtils
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import androidx.core.content.ContextCompat as ColorResources
import app.analytics.requestConsent
import app.analytics.showConsentForm
import utils.CursorUtils
import theme.ThemeColors

@SuppressLint("CustomSplashScreen")
class NewSplashActivity : LocalizedActivity() {
    /**
     * Inflated lazily with no synchronization, so it must first be touched on the main thread;
     * onCreate does this through setContentView before anything else reads it, and
     * onNativeAdResult reaches the ad container through this same instance.
     */
    val binding: ClickListener2 by lazy(LazyThreadSafetyMode.NONE) {
        ClickListener2.inflate(layoutInflater)
    }

    var nativeAd: NativeAd? = null
    var adRequested = false
    /**
     * Built lazily around this activity; onDestroy reads its job, so the controller is created
     * there even if the splash flow never ran.
     */
    val splashController by lazy {
        NewSplashController(this)
    }
    /**
     * Reached from onCreate only when no consent is required; in the consent path, onCreate hands
     * the consent callback to splashController.loadFromInfo instead.
     */
    fun startSplashFlow() {
        val T = this

        getDisplayPrefs(T).let { prefs ->
            val sp = prefs.preferences
            val key = "app_run_count"
            // A missing key reads as 0, so the first launch stores 1 and each later splash adds
            // one more.
            val updatedValue = sp.getInt(key, 0) + 1
            sp.edit().putInt(key, updatedValue).apply()
        }

        getAdsHelper(T).apply {
            val key = "pref_rateAppIntervalCounter"
            val current = preferences.getInt(key, 0)
            // Passes one less than the stored value, so a stored counter of 3 is handed on as 2.
            setRateAppCounter(current - 1)
        }

        getAgendaHelper(T).logEvent(
            "app_splash_created",
            "EasySplashActivity"
        )

        // Check if isFirstLaunch
        if (isFirstLaunch(T)) {
            // Logged only while isFirstLaunch reports true, with the current date string as the
            // second argument.
            getAgendaHelper(T).logEventDaily("app_splash_first_tracking", getCurrentDateString(T))
        }
        (applicationContext as AdsApplication).apply {
            // Clears the application-wide ad-showing flag each time the splash flow starts.
            isAdShowing = false
        }
        if (!getPreferences(T).isAdFree) {
            // The consent form is shown only to users who are not ad-free and still need consent.
            if (isConsentRequired(T)) {
                showConsentForm(T)
            }
        }

        if (!getPreferences(T).isAdFree) {
            run {
                val key = "splashNativeRequestTime"
                // Both delays come from preferences. With the defaults, the native ad is requested
                // at 1500 ms and proceedToNext runs at 6000 ms, which leaves 4500 ms for an ad to
                // arrive and be shown.
                val duration = getAdsHelper(T).preferences.getLong(key, 1500L)
                runDelayed(T, duration) { splashController.requestNativeAd() }
            }
            run {
                val key = "splashInterTimeOut"
                val duration = getAdsHelper(T).preferences.getLong(key, 6000L)
                runDelayed(T, duration) { splashController.proceedToNext() }
            }
        } else {
            // Ad-free users skip the ad timers and leave the splash, whose Back is blocked.
            val intent = android.content.Intent(T, EasyMainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Records that permission handling is done, then routes to EasyCalendarPrepareActivity when
     * calendar permissions are held, or to EasyMainActivity otherwise. Both intents carry the
     * original intent action and the same two extras.
     */
    fun onPermissionDone() {
        getPreferences(this).sharedPrefs.edit()
            .putBoolean("isPermissionDone", true).apply()
        if (hasCalendarPermissions()) {
            val i = android.content.Intent(this, EasyCalendarPrepareActivity::class.java)
                .setAction(intent.action)
            i.putExtra("updateEventTypes", true)
            i.putExtra("afterPermission", true)
            startActivity(i)
        } else {
            val i = android.content.Intent(this, EasyMainActivity::class.java)
                .setAction(intent.action)
            i.putExtra("updateEventTypes", true)
            i.putExtra("afterPermission", true)
            startActivity(i)
        }
        // The splash is finished 50 ms after the next activity is started, not in the same call.
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 50L)
    }

    override fun onBackPressed() {
        // disable back press
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Both branches log app_native_created first and then either app_ad_native_shown or
         * app_ad_native_failed, so each result produces one creation event and one outcome event.
         */
        fun onNativeAdResult(
            activity: NewSplashActivity,
            ad: NativeAd?
        ) {
            if (ad != null) {
                getAgendaHelper(activity).logEvent(
                    "app_native_created",
                    getShortClassName(activity)
                )
                getAgendaHelper(activity).logEvent(
                    "app_ad_native_shown",
                    getShortClassName(activity)
                )
                NativeAdManager.populate(activity.binding.adContainer.cvRoot, ad)
            } else {
                // With no ad, the container leaves the layout and its shimmer stops, so no
                // placeholder animation keeps running.
                activity.binding.adContainer.root.visibility = View.GONE
                activity.binding.adContainer.shimmer.stopShimmer()

                getAgendaHelper(activity).logEvent(
                    "app_native_created",
                    getShortClassName(activity)
                )
                getAgendaHelper(activity).logEvent(
                    "app_ad_native_failed",
                    getShortClassName(activity)
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        getPreferences(this).reloadState()
        // The asset path follows the day of the month; on the 7th it is "date_widget/date_7.webp".
        // A null bitmap switches to the default icon.
        val img = loadBitmapFromAssets(
            "date_widget/date_${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}.webp"
        )

        if (img != null) {
            binding.dateWidgetImage.setImageBitmap(img)
            binding.rlIcon.show()
            binding.defaultAppIcon.hide()

        } else {
            // Show default icon
            binding.rlIcon.hide()
            binding.defaultAppIcon.show()
        }
        binding.rlIcon.background.tint(ThemeColors.getPrimaryColor(this))


        binding.backgroundLayout.setBackgroundColor(ThemeColors.getBackgroundColor(this))


        binding.firstText.setColors(ThemeColors.getTextColor(this), ThemeColors.getBackgroundColor(this), ThemeColors.getBackgroundColor(this))
        binding.secondText.setColors(ThemeColors.getTextColor(this), ThemeColors.getBackgroundColor(this), ThemeColors.getBackgroundColor(this))
        binding.thirdText.setColors(ThemeColors.getTextColor(this), ThemeColors.getBackgroundColor(this), ThemeColors.getBackgroundColor(this))
        // In a dark theme, both sub-branches set the navigation bar to black and then set both
        // light-bar flags.
        if (!ThemeColors.isLightTheme(this)) {
            if (getPreferences(this).isSystemDarkMode && getPreferences(this).isBlackTheme) {
                window.statusBarColor = ColorResources.getColor(this, R.color.md_grey_white)
                window.navigationBarColor = ColorResources.getColor(this, R.color.black)
            } else {
                binding.backgroundLayout.setBackgroundColor(ThemeColors.getBackgroundColor(this))
                window.statusBarColor = ThemeColors.getBackgroundColor(this)
                window.navigationBarColor = ColorResources.getColor(this, R.color.black)
            }
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            binding.bottomBar.setBackgroundColor(ThemeColors.getBackgroundColor(this))
        } else {
            window.statusBarColor = ThemeColors.getBackgroundColor(this)
            window.navigationBarColor = ThemeColors.getBackgroundColor(this)
        }
        // For any theme type other than "COLOR", this block overrides the bar colors and flags set
        // above. Each light-icon flag is set or cleared on its own, depending on whether
        // CursorUtils.getColorType of that bar's color equals AppUtils.defaultColor.
        if (getPreferences(this).getThemeType() != "COLOR") {
            window.statusBarColor = ThemeColors.getBackgroundColor(this)
            window.navigationBarColor = ThemeColors.getBackgroundColor(this)
            if (CursorUtils.getColorType(window.statusBarColor) == AppUtils.defaultColor) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            if (CursorUtils.getColorType(window.navigationBarColor) == AppUtils.defaultColor) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }

        binding.progressIndicator.setIndicatorColor(ThemeColors.getPrimaryColor(this))
        // Consent flow where required, otherwise start right away
        if (isConsentRequired(this)) {
            requestConsent(this) { splashController.loadFromInfo() }
        } else {
            runOnUiThread { startSplashFlow() }
        }
        onBackPressedDispatcher.addBackCallback {
            // disable back press
        }
    }


    /**
     * Destroys banners through BannerAds and cancels the controller's job only when one exists;
     * reading splashController here builds it if it was never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        BannerAds.destroyBanners()
        val job = splashController.job
        if (job != null) {
            job.cancel()
        }
    }

}
