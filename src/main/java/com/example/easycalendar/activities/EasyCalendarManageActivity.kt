/*
 * Manages event types. The event repository loads them, a chosen type is opened in EventTypeDialog
 * as a copy, and lists reported back to onEventsChanged go to SetDefaultEventTypeLambda in a
 * coroutine. onCreate clears the management badge flag, then handles the banner ad in one of three
 * ways. It reuses a banner cached in BannerAds, starts a single load of a new one, or calls
 * showBanner with null when there is no network or ads are off. The cached AdView and its loaded
 * flag live in BannerAds, so they outlast any one instance of this activity.
 */
package com.example.easycalendar.activities

import android.os.Bundle
import app.ads.BannerAds
import app.calendar.actions.getBottomInset
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.actions.showToastResource
import app.calendar.viewutils.EventListCallback
import app.calendar.viewutils.ViewUtils
import app.dialogs.EventTypeDialog
import app.ui.CalendarGroupLambda
import app.ui.DelayedActionActivity
import app.ui.LazyViewFactory
import app.ui.PremiumStatus
import app.ui.SetDefaultEventTypeLambda
import app.ui.binding.CalendarManageBinding
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.example.easycalendar.ads.CalManageBannerListener
import com.example.easycalendar.models.EventType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.pauseAds
import kotlin.LazyThreadSafetyMode
import theme.ThemeColors

class EasyCalendarManageActivity : DelayedActionActivity(), EventListCallback {
    /**
     * Lazily inflated without locking; onCreate is where it is first touched.
     */
    val binding: CalendarManageBinding by lazy(LazyThreadSafetyMode.NONE, LazyViewFactory(this, 2))
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the AndroidX result API requires.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        PremiumStatus(this,5 )
    )


    fun showEventTypeDialog(eventType: EventType?) {
        // The dialog receives copy() of the type instead of the caller's instance; a null argument
        // stays null.
        val editEventTypeCopy = eventType?.copy()
        EventTypeDialog(this, editEventTypeCopy, CalendarGroupLambda(this, 2) )
    }


    /**
     * Returns false only when the list holds a type with a nonzero caldavCalendarId and has
     * exactly one entry. Otherwise it starts the update with the whole list and returns true. For
     * example, three types with one such entry show the toast and then update all three. An empty
     * list skips the toast and still returns true.
     */
    override fun onEventsChanged(eventTypes: ArrayList<*>, nullEventPositionCount: Boolean): Boolean {
        @Suppress("UNCHECKED_CAST") eventTypes as ArrayList<EventType>

        val hasCaldavEventType = eventTypes.any { it.caldavCalendarId != 0 }
        if (hasCaldavEventType) {
            showToastResource(R.string.unsync_caldav_calendar, 0)
            if (eventTypes.size == 1) {
                return false
            }
        }
        AppUtils.launchInScope { SetDefaultEventTypeLambda(eventTypes, this, nullEventPositionCount).update() }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }



    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        // The badge flag is cleared every time this screen opens.
        getPreferences().prefs.edit().putBoolean(AppUtils.prefCalManageBadge, false).apply()

        val bannerLayout = binding.bannerLayout.flBannerView

        if (ViewUtils.isNetworkAvailable(this) && getAdsHelper().isAdsEnabled() ) {
            val cachedBannerAd = BannerAds.calManageBanner
            // A banner cached by an earlier open is reused instead of loading another.
            if (cachedBannerAd != null) {
                BannerAds.showBanner(this, bannerLayout, cachedBannerAd)
            } else if (!BannerAds.calManageBannerLoaded) {
                // The flag is set before the load starts. While that load is pending, a later open
                // finds no cached banner but a set flag, so it neither loads again nor shows
                // anything.
                BannerAds.calManageBannerLoaded = true
                // Built on the application context, so the AdView kept in BannerAds does not hold
                // a reference to this activity.
                val adView = AdView(applicationContext)
                // The view is cached before loadAd, so a later open can show it even if this
                // instance is gone by then.
                BannerAds.calManageBanner = adView
                adView.setAdSize( BannerAds.getAdaptiveBannerSize(this))
                if (ViewUtils.useFirstAdUnit(this)) {
                    adView.adUnitId = getString(R.string.cal_manage_banner_1)
                } else {
                    adView.adUnitId = getString(R.string.cal_manage_banner_2)
                }


                adView.adListener = CalManageBannerListener(this,bannerLayout, adView)
                adView.loadAd(AdRequest.Builder().build())
            }
        } else {
            // With no network or with ads disabled, showBanner is called with null.
            BannerAds.showBanner(this, bannerLayout, null)
        }

        binding.backButton.setColorFilter(ThemeColors.getTextColor(this))
        binding.backButton.setOnClickListener(ViewClickDispatcher(this,5 ))
        setContentViews(binding.contentLayout, null, true, false)
         // The repository reloads event types each time the activity is created; results go to the
         // lambda built with index 1.
         getEventRepository().refreshEvents(this, false, CalendarGroupLambda(this,1))
        ThemeColors.applySystemBarInsets(this, binding.manageEventTypesList, true)
        // The bottom padding is set from getBottomInset after the inset helper above has run on
        // the list.
        binding.contentLayout.setPadding(0,0,0, getBottomInset())
    }

    override fun onDestroy() {
        super.onDestroy()
         pauseAds(this)
    }

    override fun onResume() {
        super.onResume()

        // The toolbar is set up with the theme background on every resume.
        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getBackgroundColor(this))
    }




}
