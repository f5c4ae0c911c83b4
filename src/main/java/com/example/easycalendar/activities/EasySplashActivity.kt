/*
 * Runs the launch screen: it shows today's date artwork, colors the window and bars from the
 * theme, and starts ad initialization with a SplashAdLoader callback. Flow then converges on
 * proceedToNext, which does nothing until readyToProceed is set. After that it cancels the splash
 * and pulse timers and sends the user to the main screen, to language selection, or on through a
 * UI-thread runnable. The paused flag and both timers are exposed so the ad and timer callbacks
 * can read and stop them.
 */
package com.example.easycalendar.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.ads.AdsApplication
import app.ads.BannerAds
import androidx.core.content.ContextCompat
import calendar.agenda.planner.app.R
import com.applovin.impl.xu
import databinding.SplashBinding
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.loadBitmapFromAssets
import app.calendar.actions.preferences
import app.widget.AppUtils.defaultColor
import startup.AdInitializer
import theme.ThemeColors
import app.ui.LocalizedActivity
import app.ui.SplashAdLoader
import app.ui.SplashTask
import app.ui.SplashTimerTask
import utils.CursorUtils
import app.calendar.viewutils.applyTint
import app.calendar.viewutils.gone
import app.calendar.viewutils.visible
import java.util.Calendar
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode

@SuppressLint("CustomSplashScreen")
class EasySplashActivity : LocalizedActivity() {

    companion object {
        const val initialValue = 0
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) { SplashBinding.inflate(layoutInflater) }

    lateinit var adsApplication: AdsApplication
    /**
     * Set false in onResume and true in onPause, so callbacks can tell whether the screen is in
     * the foreground before navigating.
     */
    @JvmField var paused: Boolean = false
    @JvmField var splashTimer: Timer? = null
    @JvmField var pulseTimer: Timer? = null
    var readyToProceed = false
    var appOpenAdShown = false
    var pendingNavigation = false
    private val isOpenAdLoading = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Builds the asset name from the day of the month. On the 7th this gives
        // "date_widget/date_7.webp", and a missing asset makes the bitmap null and switches both
        // holders to the default app icon.
        val file = "date_" + Calendar.getInstance().get(Calendar.DATE) + ".webp"
        val path = "date_widget/$file"
        val bitmap = loadBitmapFromAssets(path)

        if (bitmap != null) {
            binding.calendar.setImageBitmap(bitmap)
            binding.calendar2.setImageBitmap(bitmap)
            binding.rlIcon.visible()
            binding.rlIconOnBoarding.visible()
            binding.defaultAppIcon.gone()
            binding.defaultAppIconOnBoarding.gone()
        } else {
            binding.rlIcon.gone()
            binding.rlIconOnBoarding.gone()
            binding.defaultAppIcon.visible()
            binding.defaultAppIconOnBoarding.visible()
        }
        applyThemeColors()
        AdInitializer.initialize(this, SplashAdLoader(this, 2))

    }

    fun openMainScreen() {
        this.runOnUiThread(SplashTask(this, initialValue))
    }


    /**
     * The z flag reports whether an app-open ad was shown; it is recorded and logged even when the
     * call then returns early because readyToProceed is still false.
     */
    fun proceedToNext(z: Boolean) {

        if (z) {
            appOpenAdShown = true
            getAgendaHelper().logEvent("app_ad_appopen_shown", javaClass.simpleName)
        }


        if (!readyToProceed) return

        // Both timers are cancelled before any navigation so their tasks cannot fire again after
        // the screen has moved on.
        splashTimer?.cancel()
        pulseTimer?.cancel()

        // Onboarding takes precedence over the language check: a user who has not finished
        // onboarding goes through openMainScreen regardless of language settings.
        if (!preferences.isOnboardingDone) {
            openMainScreen()
            return
        }


        if (preferences.languageCode.isNotEmpty() || preferences.isLanguageChosen) {
            this@EasySplashActivity.runOnUiThread(xu(true, this@EasySplashActivity, 2))
        } else {
            startLanguageSelection()
        }

    }

    /**
     * Passes the launch intent's action through and marks the start as coming from launch, then
     * finishes so Back from language selection does not return to the splash.
     */
    fun startLanguageSelection() {
        startActivity(
            Intent(
                this,
                EasyLanguageSelectionActivity::class.java
            ).setAction(intent.action).putExtra("fromStart", true)
        )
        finish()
    }

    /**
     * Cancelling first keeps at most one pulse timer alive. The task runs on the timer's own
     * thread, first after 800 ms and then every 800 ms.
     */
    fun startPulseTimer() {
        pulseTimer?.cancel()
        pulseTimer = Timer().apply {
            schedule(SplashTimerTask(this@EasySplashActivity, 1), 800, 800)
        }
    }

    fun applyThemeColors() {
        binding.rlIcon.background.applyTint(
            ThemeColors.primaryColor(this)
        )
        binding.introHolder.setBackgroundColor(
            ThemeColors.backgroundColor(this)
        )
        binding.tvGoPremium.setColors(
            ThemeColors.textColor(
                this
            ), ThemeColors.backgroundColor(this)
        )
        binding.tvContinue.setColors(
            ThemeColors.textColor(
                this
            ), ThemeColors.backgroundColor(this)
        )
        // Without theme colors, the bar flags are assigned outright rather than OR-ed in, which
        // replaces every other system UI visibility flag already set on the decor view.
        if (!ThemeColors.usesThemeColors(this)) {

            if (!preferences.isOnboardingDone) {
                binding.introHolder.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.welcome_background)
                )
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.welcome_background)
                window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_white)
                window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
            }
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR


            binding.topTrap.setBackgroundColor(
                ContextCompat.getColor(this, R.color.welcome_background)
            )
        } else {

            window.statusBarColor = ThemeColors.backgroundColor(this)
            window.navigationBarColor = ThemeColors.backgroundColor(this)
        }

        // For any theme type other than "COLOR" the bars take the background color. Each light-bar
        // flag is then set when the contrast color equals defaultColor and cleared otherwise, so
        // icons are redrawn to suit the bar behind them.
        if (preferences.themeType != "COLOR") {
            window.statusBarColor = ThemeColors.backgroundColor(this)
            window.navigationBarColor = ThemeColors.backgroundColor(this)
            if (CursorUtils.getContrastColor(window.statusBarColor) == defaultColor)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

            if (CursorUtils.getContrastColor(window.navigationBarColor) == defaultColor)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        binding.inElementLoader.setIndicatorColor(ThemeColors.primaryColor(this))

    }

    /**
     * Reapplies colors so bar and background colors follow the new configuration when the activity
     * handles the change itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyThemeColors()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }


    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onDestroy() {
        super.onDestroy()

        BannerAds.destroyBanners()
    }


}
