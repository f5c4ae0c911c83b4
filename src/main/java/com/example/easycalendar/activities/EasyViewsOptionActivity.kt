/*
 * Shows five calendar view options as checkboxes, each tied to a preference, with an optional
 * banner ad at the top. onCreate fills the banner slot, pads the content for the bottom inset and
 * tints the checkboxes with the primary colour. It then sets each checkbox from preferences and
 * gives it a ViewsOptionCheckListener and its row a ToggleClickListener, both with the same index
 * from 0 to 4. The toolbar is set up in onResume and ads are paused in onDestroy.
 */
package com.example.easycalendar.activities

import app.ads.BannerAds
import android.os.Bundle
import app.ui.BaseActivity
import app.ui.DelayedActionActivity
import app.ui.ToggleClickListener
import app.ui.ViewsOptionCheckListener
import app.ui.binding.SettingsBinding
import calendar.agenda.planner.app.R
import theme.applyBackgroundTint
import theme.getBackgroundColor
import theme.getPrimaryColor
import com.example.easycalendar.ads.ViewOptionBannerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getBottomInset
import app.calendar.actions.getPreferences
import app.ads.pauseAds
import app.calendar.viewutils.toColorStateList
import app.calendar.viewutils.isTablet
import kotlin.LazyThreadSafetyMode

class EasyViewsOptionActivity : DelayedActionActivity() {
    companion object {
        const val DEFAULT_SELECTION = 0
    }

    /**
     * Inflated on first access, which is setContentView; NONE adds no locking, so it is only read
     * from the UI thread.
     */
    val binding: SettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        SettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val topBannerLayout = binding.bannerLayout.flBannerView
        // A banner is shown only when both the banner flag and shouldShowAds pass; otherwise
        // showBanner gets null.
        if (getAdsHelper(this).isBannerEnabled && getAdsHelper(this).shouldShowAds()) {
            // BannerAds keeps one AdView shared across activity instances. A cached view is
            // reused; if there is none, the first visit starts a load and sets dialogBannerLoaded,
            // so later visits don't start another load.
            val cachedBannerAd = BannerAds.dialogBannerAd
            if (cachedBannerAd != null) {
                BannerAds.showBanner(this , topBannerLayout, cachedBannerAd)
            } else {
                if (!BannerAds.dialogBannerLoaded) {
                    BannerAds.dialogBannerLoaded = true
                    // Built on applicationContext, so the AdView stored in BannerAds does not hold
                    // this activity through its context.
                    val adView = AdView(applicationContext)
                    // Stored before loading starts, so a later visit can reuse the same view once
                    // it has loaded.
                    BannerAds.dialogBannerAd = adView
                    val adSize = BannerAds.getAdaptiveBannerSize(this)
                    adView.setAdSize(adSize)
                    val bannerId = if (isTablet(this)) {
                        getString(R.string.view_option_banner_1)
                    } else {
                        getString(R.string.view_option_banner_2)
                    }
                    adView.setAdUnitId(bannerId)
                    val adRequest = AdRequest.Builder().build()
                    // The listener is given this activity's layout to place the ad when the load
                    // finishes.
                    adView.adListener = ViewOptionBannerListener(this, topBannerLayout, adView)
                    adView.loadAd(adRequest)
                }
            }
        } else {
            BannerAds.showBanner(this , topBannerLayout, null)
        }
        // Bottom padding equal to the inset keeps the last rows clear of the bottom system area.
        binding.contentView.setPadding(
            0, 0, 0,getBottomInset(this))
        setContentViews(
            binding.contentView,
            null,
            true,
            false
        )
        applyBackgroundTint(this,binding.llSubContainer, true)

        binding.checkboxA.buttonTintList = getPrimaryColor(this).toColorStateList()
        binding.checkboxB.buttonTintList = getPrimaryColor(this).toColorStateList()
        binding.checkboxC.buttonTintList = getPrimaryColor(this).toColorStateList()
        binding.checkboxD.buttonTintList = getPrimaryColor(this).toColorStateList()
        binding.checkboxE.buttonTintList = getPrimaryColor(this).toColorStateList()

        binding.checkboxA.isChecked = getPreferences(this).is24HourFormat()
        // The box is checked only when the stored week start day is 7; any other value leaves it
        // unchecked.
        binding.checkboxB.isChecked = getPreferences(this).getWeekStartDay() == 7
        binding.checkboxC.isChecked = getPreferences(this).isShowWeekends()
        binding.checkboxD.isChecked = getPreferences(this).isShowWeekNumbers()
        // show_grid is read straight from SharedPreferences and defaults to true if it was never
        // written.
        binding.checkboxE.isChecked = getPreferences(this).prefs.getBoolean("show_grid", true)

        // Listeners are attached after isChecked is set, so setting the initial states does not
        // trigger them.
        binding.checkboxA.setOnCheckedChangeListener(ViewsOptionCheckListener(this, 0))
        binding.checkboxB.setOnCheckedChangeListener(ViewsOptionCheckListener(this, 1))
        binding.checkboxC.setOnCheckedChangeListener(ViewsOptionCheckListener(this, 2))
        binding.checkboxD.setOnCheckedChangeListener(ViewsOptionCheckListener(this, 3))
        binding.checkboxE.setOnCheckedChangeListener(ViewsOptionCheckListener(this, 4))

        // Each row's index matches the checkbox listener index above, so row A goes with checkboxA
        // as option 0.
        binding.rowA.setOnClickListener(ToggleClickListener(binding, 0))
        binding.rowB.setOnClickListener(ToggleClickListener(binding, 1))
        binding.rowC.setOnClickListener(ToggleClickListener(binding, 2))
        binding.rowD.setOnClickListener(ToggleClickListener(binding, 3))
        binding.rowE.setOnClickListener(ToggleClickListener(binding, 4))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, on every destroy, including configuration changes.
        pauseAds(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar uses the background colour current at that time.
        setupToolbar(binding.manageEventTypesToolbar, getBackgroundColor(this))
    }

}
