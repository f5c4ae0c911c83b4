/*
 * Screen for managing event types, with a banner ad shared through BannerAds. onCreate shows a
 * cached banner or starts loading one, themes the list, and asks the event repository to refresh
 * with a TaskManageLambda bound to this activity. The type dialog's callback triggers the same
 * refresh. Deletions come back through onEventsChanged, which removes the types in a coroutine.
 */
package com.example.easycalendar.activities

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.BannerAds
import calendar.agenda.planner.app.R
import com.example.easycalendar.ads.TaskManageBannerListener
import com.example.easycalendar.models.EventType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import databinding.TaskManageBinding
import app.dialogs.EventTypeDialog
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getBottomInset
import app.calendar.actions.getEventRepository
import app.ui.TaskManageLambda
import app.calendar.actions.launchInScope
import theme.applyListTheme
import theme.getBackgroundColor
import theme.getTextColor
import app.ui.DelayedActionActivity
import app.ads.pauseAds
import app.calendar.viewutils.EventListCallback
import app.calendar.viewutils.canShowAds
import app.calendar.viewutils.isTabletMode

class EasyTaskManageActivity : DelayedActionActivity(), EventListCallback {
    val binding by lazy(LazyThreadSafetyMode.NONE) { TaskManageBinding.inflate(layoutInflater) }

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }

    /**
     * Opens the dialog with it?.copy(), or null. When the dialog's callback fires, the list is
     * refreshed exactly as in onCreate.
     */
    fun openEventTypeDialog(it: EventType?) {
        EventTypeDialog(this@EasyTaskManageActivity, it?.copy(), {
            getEventRepository().refreshEvents(this@EasyTaskManageActivity, false, TaskManageLambda(this, 1))
        }, true)
    }

    override fun onBackPressed() {
        val goBack = { super.onBackPressed() }
        goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val adContainer = binding.bannerLayout.flBannerView
        // The banner view is kept in BannerAds, so later openings reuse it. If none exists and no
        // load has started, one is built with the adaptive size, an ad unit chosen by tablet mode,
        // and a listener given the container, then loaded.
        if (canShowAds(this@EasyTaskManageActivity) && getAdsHelper().isAdsEnabled) {
            val banner = BannerAds.taskAdView
            if (banner != null) {
                BannerAds.showBanner(this@EasyTaskManageActivity, adContainer, banner)
            } else {

                // The key is set before loading and never cleared here. While a load is in flight
                // the banner is still null, so reopening this screen neither shows nor requests a
                // banner.
                if (!BannerAds.taskManageBannerKey) {
                    BannerAds.taskManageBannerKey = true
                    val adView = AdView(applicationContext)
                    BannerAds.taskAdView = adView
                    adView.setAdSize(BannerAds.getAdaptiveBannerSize(this@EasyTaskManageActivity))
                    adView.adUnitId = if (isTabletMode(this@EasyTaskManageActivity)) {
                        getString(R.string.task_manage_banner_1)
                    } else {
                        getString(R.string.task_manage_banner_2)
                    }

                    adView.adListener =
                        TaskManageBannerListener(this@EasyTaskManageActivity, adContainer, adView)

                    adView.loadAd(AdRequest.Builder().build())
                }
            }
        }
        else {
            // When ads cannot be shown or are disabled, showBanner is called with a null banner.
            BannerAds.showBanner(this@EasyTaskManageActivity, adContainer, null)
        }

        binding.backButton.setColorFilter(getTextColor(this))
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // TaskManageLambda(this, 1) is the same callback that openEventTypeDialog passes, so both
        // paths refresh the list the same way.
        setContentViews(binding.rootLayout, null, true, false)
        getEventRepository().refreshEvents(this@EasyTaskManageActivity, false, TaskManageLambda(this, 1))

        applyListTheme(this, binding.manageTaskTypesList, true)
        binding.rootLayout.setPadding(0, 0, 0, getBottomInset(this@EasyTaskManageActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
        pauseAds(this@EasyTaskManageActivity)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, using the background colour current at that moment.
        setupToolbar(binding.manageEventTypesToolbar, getBackgroundColor(this))
    }

    /**
     * Casts the untyped list to EventType and deletes the types in a coroutine; it returns true at
     * once, before the deletion finishes.
     */
    override fun onEventsChanged(items: ArrayList<*>, isBottomAdaptor: Boolean): Boolean {
        launchInScope {
            @Suppress("UNCHECKED_CAST")
            getEventRepository().deleteEventTypes(items as ArrayList<EventType>, isBottomAdaptor, false)
        }
        return true
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
