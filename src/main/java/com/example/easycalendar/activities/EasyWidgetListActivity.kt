/*
 * Shows the widget list screen with a banner ad, a themed layout and one button per widget entry.
 * The banner is cached in BannerAds: an existing ad is reused, otherwise one load starts, guarded
 * by settingsBannerLoaded. When ads are not allowed, showBanner gets null instead. onResume styles
 * the toolbar, and onDestroy pauses ads.
 */
package com.example.easycalendar.activities

import android.os.Bundle
import android.widget.FrameLayout
import app.ads.BannerAds
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getBottomInset
import app.calendar.actions.getPreferences
import app.calendar.actions.runDelayed
import app.ads.pauseAds
import app.calendar.viewutils.ViewUtils
import androidx.core.content.ContextCompat as ColorResources
import theme.ThemeColors
import app.ui.DelayedActionActivity
import app.ui.WidgetListClickListener
import app.ui.binding.ActivityResultListener
import calendar.agenda.planner.app.R
import com.example.easycalendar.ads.WidgetBannerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlin.LazyThreadSafetyMode

class EasyWidgetListActivity : DelayedActionActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityResultListener.inflate(layoutInflater) }

    override fun onBackPressed() {
        val goBack = { super.onBackPressed() }
        goBack()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val config = getPreferences(this)
        config.refresh()

        binding.apply {
            val holder = bannerInclude.flBannerView as FrameLayout
            // Both checks must pass; otherwise the else branch below hands showBanner a null ad.
            if (ViewUtils.canLoadAds(this@EasyWidgetListActivity) && getAdsHelper(this@EasyWidgetListActivity).shouldShowAds()) {
                // A banner loaded by an earlier instance of this screen is reused rather than
                // requested again.
                val ad = BannerAds.settingsBannerAd
                if (ad != null) BannerAds.showBanner(this@EasyWidgetListActivity, holder, ad)
                else {
                    // The flag is set before the request starts, so another onCreate during
                    // loading does not start a second load.
                    if (!BannerAds.settingsBannerLoaded) {
                        BannerAds.settingsBannerLoaded = true
                        // The view uses the application context because it is kept in BannerAds
                        // beyond this activity's lifetime.
                        BannerAds.settingsBannerAd = AdView(applicationContext).apply {
                            setAdSize(BannerAds.getAdaptiveBannerSize(this@EasyWidgetListActivity))
                            adUnitId = when {
                                ViewUtils.useFirstBannerUnit(this@EasyWidgetListActivity) -> {
                                    getString(R.string.widget_manage_banner_1)
                                }
                                else -> {
                                    getString(R.string.widget_manage_banner_2)
                                }
                            }
                            // The listener gets the holder and the new view, so the load callback
                            // can place the banner once it arrives.
                            adListener = WidgetBannerListener(this@EasyWidgetListActivity, holder, this)
                            loadAd(AdRequest.Builder().build())
                        }

                    }
                }
            } else BannerAds.showBanner(this@EasyWidgetListActivity, holder, null)
            runDelayed(this@EasyWidgetListActivity, 2000L) {}

            this@EasyWidgetListActivity.setContentViews(contentLayout, null, true, false)

            contentLayout.setPadding(0, 0, 0, getBottomInset(this@EasyWidgetListActivity))
            contentLayout.setBackgroundColor(ThemeColors.getBackgroundColor(this@EasyWidgetListActivity))
            // The top card tint follows the theme: the dark colour resource in dark mode, the
            // light one otherwise.
            if (ThemeColors.isDarkTheme(this@EasyWidgetListActivity)) {
                ViewUtils.applyColorFilter(binding.topCard.background, ColorResources.getColor(this@EasyWidgetListActivity, R.color.dark_widget_top_card_bg))
            } else {
                ViewUtils.applyColorFilter(binding.topCard.background, ColorResources.getColor(this@EasyWidgetListActivity, R.color.light_widget_top_card_bg))
            }
            ThemeColors.applyInsets(this@EasyWidgetListActivity, llSubContainer)
            // Each button uses the same listener type, told apart by its index from 0 to 4.
            // button5 is given an empty listener.
            button0.setOnClickListener(WidgetListClickListener(this@EasyWidgetListActivity, 0))
            button1.setOnClickListener(WidgetListClickListener(this@EasyWidgetListActivity, 1))
            button5.setOnClickListener { }
            button2.setOnClickListener(WidgetListClickListener(this@EasyWidgetListActivity, 2))
            button3.setOnClickListener(WidgetListClickListener(this@EasyWidgetListActivity, 3))
            button4.setOnClickListener(WidgetListClickListener(this@EasyWidgetListActivity, 4))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after the superclass teardown, so ad activity stops when this screen is
        // destroyed.
        pauseAds(this)
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the toolbar matches the current background colour each time the
        // screen returns.
        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getBackgroundColor(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
