package com.example.easycalendar.activities

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.BannerAds
import calendar.agenda.planner.app.R
import com.example.easycalendar.adapters.TaskTypesAdapter
import com.example.easycalendar.ads.TaskManageBannerAdListener
import com.example.easycalendar.models.EventType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import databinding.TaskManageBinding
import app.dialogs.EventTypeDialog
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getBottomInset
import extensions.getEventsHelper
import app.calendar.actions.launchInScope
import theme.applyListTheme
import theme.getBackgroundColor
import theme.getTextColor
import app.ui.DelayedActionActivity
import ui.setupToolbar
import app.calendar.coroutines4.CalendarUtils
import viewutils.TaskListListener
import app.calendar.viewutils.canShowAds
import app.calendar.viewutils.isTabletMode

class EasyTaskManageActivity : DelayedActionActivity(), TaskListListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TaskManageBinding.inflate(layoutInflater) }

    /**
     * Registration has to happen before the activity is created, hence in init. The result is
     * ignored.
     */
    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }

    fun openEventTypeDialog(it: EventType?) {
        // The dialog edits a copy, or null for a new type. On close the types are reloaded into a
        // fresh adapter.
        EventTypeDialog(this@EasyTaskManageActivity, it?.copy(), {
            getEventsHelper().getEventTypes(this@EasyTaskManageActivity, false) { eventTypes ->
                binding.manageTaskTypesList.adapter = TaskTypesAdapter(this, eventTypes, this)
            }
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
        if (canShowAds(this@EasyTaskManageActivity) && getAdsHelper().isAdsEnabled) {
            // The banner is shared through BannerAds. A cached view is reused instead of loading
            // another.
            val banner = BannerAds.taskAdView
            if (banner != null) {
                BannerAds.showBanner(this@EasyTaskManageActivity, adContainer, banner)
            } else {

                // The key is set before loading and the view is cached at once, so reopening while
                // the first request is pending starts no second request.
                if (!BannerAds.taskManageBannerKey) {
                    BannerAds.taskManageBannerKey = true
                    val adView = AdView(this@EasyTaskManageActivity)
                    BannerAds.taskAdView = adView
                    adView.setAdSize(BannerAds.getAdaptiveBannerSize(this@EasyTaskManageActivity))
                    adView.adUnitId = if (isTabletMode(this@EasyTaskManageActivity)) {
                        getString(R.string.task_manage_banner_1)
                    } else {
                        getString(R.string.task_manage_banner_2)
                    }

                    adView.adListener =
                        TaskManageBannerAdListener(this@EasyTaskManageActivity, adContainer, adView)

                    adView.loadAd(AdRequest.Builder().build())
                }
            }
        }
        else {
            // Passing null lets showBanner handle the no-ads case for the container.
            BannerAds.showBanner(this@EasyTaskManageActivity, adContainer, null)
        }

        binding.backButton.setColorFilter(getTextColor(this))
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        setContentViews(binding.rootLayout, null, true, false)
        getEventsHelper().getEventTypes(this@EasyTaskManageActivity, false) { eventTypes ->
            binding.manageTaskTypesList.adapter = TaskTypesAdapter(this, eventTypes, this)
        }

        applyListTheme(this, binding.manageTaskTypesList, true)
        binding.rootLayout.setPadding(0, 0, 0, getBottomInset(this@EasyTaskManageActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
        CalendarUtils.pauseAds(this@EasyTaskManageActivity)
    }

    override fun onResume() {
        super.onResume()
        setupToolbar(this@EasyTaskManageActivity, binding.manageEventTypesToolbar, getBackgroundColor(this))
    }

    /**
     * Returns true at once. The update runs asynchronously and may finish later.
     */
    override fun setupTaskList(items: ArrayList<EventType>, isBottomAdaptor: Boolean): Boolean {
        launchInScope {
            getEventsHelper().updateEventTypes(items, isBottomAdaptor)
        }
        return true
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
