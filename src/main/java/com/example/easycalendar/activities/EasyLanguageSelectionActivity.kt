/*
 * Runs the language picker screen. onCreate marks the language step done in preferences, themes
 * the window and header, and loads a native ad when ads are enabled. It then applies the saved
 * language code through applyLanguage and attaches the language list adapter to the RecyclerView.
 * The language arrays and the adapter are lazy, so each supplier runs only when its value is first
 * read; onCreate reads the adapter only after setContentView. A "reset" intent extra shows the
 * back and done buttons and skips the done button's pulse. applyLanguage changes the default
 * Locale and this activity's resources, then reloads the title so it appears in the chosen
 * language.
 */
package com.example.easycalendar.activities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.NativeAdManager
import app.calendar.actions.adsHelper
import app.calendar.actions.analytics
import app.calendar.actions.getCurrentDateString
import app.calendar.actions.preferences
import app.calendar.callbacks2.CallbackLambda
import app.calendar.viewutils.ViewUtils
import app.ui.DelayedActionActivity
import app.ui.LanguageAdapter
import app.ui.LanguageDataSupplier
import app.ui.LanguageSelectionClickListener
import app.ui.LazyViewFactory
import app.ui.ListenerAdapter
import app.ui.binding.NativeAdBinding2
import app.ui.binding.UpdateEditorTask
import app.widget.AppUtils
import app.widget.ThemeAssets
import calendar.agenda.planner.app.R
import com.facebook.shimmer.ShimmerFrameLayout
import app.calendar.viewutils.isDarkColor
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import androidx.activity.addCallback as addOnBackPressedCallback
import androidx.core.content.ContextCompat as ColorResources
import theme.ThemeColors

class EasyLanguageSelectionActivity : DelayedActionActivity() {

    /**
     * Inflated without synchronization (LazyThreadSafetyMode.NONE), so it may be read only on the
     * main thread; setContentView in onCreate is the first read.
     */
    val binding: UpdateEditorTask by lazy(LazyThreadSafetyMode.NONE, LazyViewFactory(this, 7))

    /**
     * Cleared when the intent carries "reset"; only while it stays true does onCreate end by
     * pulsing the done button.
     */
    var showDoneButton = true

    // Background colors for the language list, cycling through five colors.
    val languageColors = listOf(
        R.color.lang_bg1,
        R.color.lang_bg2,
        R.color.lang_bg3,
        R.color.lang_bg4,
        R.color.lang_bg5,
        R.color.lang_bg1,
        R.color.lang_bg2,
        R.color.lang_bg3,
        R.color.lang_bg4,
        R.color.lang_bg5,
        R.color.lang_bg1,
        R.color.lang_bg2,
        R.color.lang_bg3,
        R.color.lang_bg4,
        R.color.lang_bg5,
        R.color.lang_bg1,
        R.color.lang_bg2,
        R.color.lang_bg3,
        R.color.lang_bg4,
        R.color.lang_bg5,
        R.color.lang_bg1,
        R.color.lang_bg2,
        R.color.lang_bg3,
        R.color.lang_bg4,
        R.color.lang_bg5,
        R.color.lang_bg1,
        R.color.lang_bg2,
        R.color.lang_bg3,
        R.color.lang_bg4,
        R.color.lang_bg5)

    /**
     * Each lazy runs its supplier on first use. The supplier behind languageAdapter must return
     * a LanguageAdapter, or the cast in onCreate throws.
     */
    val languages by lazy { LanguageDataSupplier(this, 3).invoke() as Array<String> }
    val languageCodes by lazy { LanguageDataSupplier(this, 1).invoke() as Array<String> }
    val languageTr by lazy { LanguageDataSupplier(this, 2).invoke() as Array<String> }
    val languageChar by lazy { LanguageDataSupplier(this, 0).invoke() as Array<String> }
    /**
     * Unlike the arrays above, this is a Lazy object rather than a delegated property, so callers
     * read .value; the first read in onCreate runs supplier selector 4.
     */
    val languageAdapter = lazy(LanguageDataSupplier(this, 4))
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already false when the base class's
        // onCreate runs.
        isTransparent = false
        super.onCreate(savedInstanceState)
        // The extra is read once here and reused further down to reveal the back and done buttons.
        val hasResetExtra = intent.hasExtra("reset")
        if (hasResetExtra) {
            showDoneButton = false
        }

        // Writes the flag straight into prefs only when it is not already set; apply() saves
        // asynchronously, so the write may not be on disk yet when onCreate returns.
        if (!preferences.isLanguageDone()) {
            preferences.prefs.edit().putBoolean("isLanguageDone", true).apply()
        }


        // On a light theme this requests dark status bar icons; the assignment replaces any other
        // systemUiVisibility flags already set.
        if (!ThemeColors.isDarkThemeActive(this)) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }


        setContentView(binding.root)
        val isAdsEnabled = adsHelper.isAdsEnabled()

        if (isAdsEnabled) {

            ViewUtils.show(binding.adView)
            // The ad background tint is chosen in order: a dark primary colour whose theme image
            // is listed in forceDarkColors gives the dark background colour; otherwise force-dark
            // gives the fixed #1C1C1E; otherwise the primary colour.
            if (ThemeColors.getPrimaryColor(this).isDarkColor() && ThemeAssets.forceDarkColors[preferences.getThemeImage()] != null) {
                val nativeBackground  = binding.nativeAdLayout.nativeAdRoot as RelativeLayout
                ViewUtils.applyColorFilter(nativeBackground.background, ThemeColors.getDarkBackgroundColor(this))
            } else if(preferences.isForceDark()) {

                val nativeBackground  = binding.nativeAdLayout.nativeAdRoot as RelativeLayout
                ViewUtils.applyColorFilter(nativeBackground.background, Color.parseColor("#1C1C1E"))

            } else {
                val nativeBackground  = binding.nativeAdLayout.nativeAdRoot as RelativeLayout
                ViewUtils.applyColorFilter(nativeBackground.background, ThemeColors.getPrimaryColor(this))
            }

            // The call-to-action button is tinted with the text colour in all three cases above.
            ViewUtils.applyColorFilter(
                ((binding.nativeAdLayout.nativeAdContent as NativeAdBinding2).callToAction as TextView).background,
                ThemeColors.getTextColor(this)
            )

            (binding.nativeAdLayout.shimmerLayout as ShimmerFrameLayout).startShimmer()
            // The shimmer keeps running while the ad loads; the ad unit string is
            // language_native_1 when no language name has been saved yet and language_native_2
            // otherwise.
            NativeAdManager.loadNativeAd(
                this,
                ListenerAdapter(this, 1),
                getString(
                    if (preferences.getLanguageName().isEmpty()) R.string.language_native_1
                    else R.string.language_native_2
                )
            )


        } else {
            // With ads disabled the ad container is hidden and no ad request is made.
            ViewUtils.hide(binding.adView)
        }

        analytics.logEvent("app_language_created","EasyLanguageSelectionActivity")

        // Check if it is a new install
        if (ViewUtils.isFirstLaunch(this)) {
            // Only on first launch, an extra event is logged with the current date string as its
            // parameter.
            analytics.logEventWithParam("app_language_first_tracking", getCurrentDateString(this))
        }

        // Applies the saved code before the header is styled, so the title text is already in that
        // language.
        applyLanguage(preferences.getLanguageCode(this))
        // A dark primary colour selects lang_bg_dark, otherwise lang_bg_light; the same colour
        // fills both the main layout and the status bar.
        @ColorInt val statusBarColor = if (ThemeColors.getPrimaryColor(this).isDarkColor()) {
            ColorResources.getColor(this, R.color.lang_bg_dark)
        } else {
            ColorResources.getColor(this, R.color.lang_bg_light)
        }
        binding.mainLayout.setBackgroundColor(statusBarColor)
        updateStatusBarColor(statusBarColor)

        binding.ivBack.setColorFilter(ThemeColors.getAccentColor(this))
        ViewUtils.applyColorFilter(binding.ivDone.background, ThemeColors.getTextColor(this))
        binding.tvTitle.setGradientColors(ThemeColors.getAccentColor(this), ThemeColors.getPrimaryColor(this))

        // The back-press callback hands itself to CallbackLambda selector 6, which decides what
        // back does on this screen.
        onBackPressedDispatcher.addOnBackPressedCallback {
            CallbackLambda(this@EasyLanguageSelectionActivity, 6).invoke(this)
        }

        // Reset mode: back and done become visible, and the back button gets listener selector 0.
        if (hasResetExtra) {
            showDoneButton = false
            ViewUtils.show(binding.ivBack)
            ViewUtils.show(binding.ivDone)
            binding.ivBack.setOnClickListener(
                LanguageSelectionClickListener(this, 0)
            )
        }

        // Initialize adapter once in onCreate and set layout manager
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        // The cast requires the lazy supplier to produce a LanguageAdapter; this first read runs
        // the supplier.
        binding.rvLanguages.adapter = languageAdapter.value as LanguageAdapter

        binding.ivDone.setOnClickListener(
            LanguageSelectionClickListener(this,1)
        )
        // The done button gets listener selector 1 in every mode, but it pulses only outside reset
        // mode.
        if (showDoneButton) AppUtils.pulseView(binding.ivDone)
    }

    // Applies the selected language to this screen and aligns the title for right-to-left languages.
    fun applyLanguage(selectedLanguage: String) {


        // The done button is made visible on every call, so after any language is applied it
        // appears even outside reset mode.
        binding.ivDone.visibility = View.VISIBLE
        setAppLanguage(selectedLanguage)


        // Apply the language change to the current activity context
        val locale = Locale(selectedLanguage)
        // A new Configuration carrying only the locale is pushed into this activity's resources;
        // getString calls made after this resolve in the new language.
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)

        // The title is reloaded here because text set before the locale change stays in the old
        // language.
        binding.tvTitle.text = getString(R.string.app_language)

        // "fa", "ar" and "ur" get END gravity and every other code gets START; alignment is
        // VIEW_START in both cases. For example, "ar" places the title at END and "en" places it
        // at START.
        when (selectedLanguage) {
            "fa", "ar", "ur" -> {
                binding.tvTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                binding.tvTitle.gravity = Gravity.END
            }

            else -> {
                binding.tvTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                binding.tvTitle.gravity = Gravity.START
            }
        }
    }

    /** Applies the locale of [localeContext] (the saved language) to this screen's resources. */
    fun restartWithLocale(localeContext: Context) {
        // Copies the whole configuration of localeContext, not just its locale, over this
        // activity's resources.
        resources.updateConfiguration(localeContext.resources.configuration, resources.displayMetrics)
    }

    /**
     * super is not called, so back presses routed here run supplier selector 5 instead of the
     * default finish; the returned value is discarded.
     */
    override fun onBackPressed() {

        LanguageDataSupplier(this, 5).invoke()
    }

}
