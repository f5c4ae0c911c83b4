/*
 * Base application that sets up remote config and Audience Network, then follows activity starts
 * and process foreground changes to drive app open ads through appOpenAdManager. When the process
 * goes to the background, onStop preloads an app open ad through loadAppOpenAd if none is held and
 * the current activity passes shouldShowAppOpenAd. When the process returns, onStart launches
 * WelcomeBackActivity under the same checks, and showAppOpenAd shows the loaded ad.
 * GlideGlobalSettings flags are shared state: appStarted pairs each onStop with a prior onStart,
 * while skipNextAdCheck and skipWelcomeBack each suppress one check. currentActivity stays fixed
 * while an ad is showing.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.BaseApplication
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import app.calendar.viewutils.ViewUtils
import app.callbacks.TaskHandler
import app.dispatch2.ConfigSettings
import app.remoteconfig.RemoteConfig
import app.tasks.ConfigCallable
import app.ui.ActivityCloseCallback
import app.work.ConfigTask
import calendar.agenda.planner.app.R
import com.bumptech.glide.GlideGlobalSettings
import com.dalvodex.card.activity.CallerCadBaseActivity
import com.dalvodex.card.activity.CallerCadHomeActivity
import com.dalvodex.card.activity.CallerCadMoreViewActivity
import com.dalvodex.card.activity.CallerCadReminderActivity
import com.dalvodex.card.activity.CallerCadSettingsActivity
import com.dalvodex.card.activity.CallerCadThemeActivity
import com.dalvodex.card.activity.EditQuickMessagesActivity
import com.example.easycalendar.activities.EasyCalendarPrepareActivity
import com.example.easycalendar.activities.EasyLanguageSelectionActivity
import com.example.easycalendar.activities.EasySplashActivity
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.activities.MoreAppsActivity
import com.example.easycalendar.activities.NewSplashActivity
import com.example.easycalendar.activities.OverlayPermissionActivity
import com.example.easycalendar.activities.OverlayPermissionActivityDialog
import com.example.easycalendar.activities.SettingPermissionActivity
import com.example.easycalendar.ads.AppOpenLoadCallback
import com.example.easycalendar.ads.AppOpenShowCallback
import com.example.easycalendar.ads.WelcomeBackActivity
import com.example.easycalendar.callSDK.CallerCustomizeActivity
import com.example.easycalendar.sales2.Sales2Activity
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.tasks.Tasks

abstract class AdsApplication : BaseApplication(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Set by onActivityStarted and by loadAppOpenAd; onStart and onStop read it to choose where
     * ads apply, and it is null until an activity starts or loadAppOpenAd runs.
     */
    var currentActivity: Activity? = null

    /**
     * The ad paths in this class check appOpenAdManager.isShowingAd, not this flag.
     */
    var isAdShowing = false
    /** The splash's name for [isAdShowing]. */
    var isShowingAd: Boolean by this::isAdShowing
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appOpenAdManager: AppOpenAdManager

    val isAdFree: Boolean get() = getPreferences(this).isAdFree

    override fun onCreate() {
        super<BaseApplication>.onCreate()

        // Apply the remote config settings and fetch the latest values.
        try {
            // A failure anywhere in this setup is only printed, so Audience Network and the app
            // open manager below are still set up.
            val remoteConfig = RemoteConfig.getInstance()
            val executor = remoteConfig.executor
            Tasks.call(executor, ConfigCallable(remoteConfig, 1))
            val settingsBuilder = ConfigSettings(4)
            settingsBuilder.setMinimumFetchInterval(0L)
            settingsBuilder.setFetchTimeout(10L)
            val settings = ConfigSettings(settingsBuilder)
            Tasks.call(executor, ConfigTask(4, remoteConfig, settings))
            // The fetch completes asynchronously; its result goes to TaskHandler together with
            // this application.
            remoteConfig.fetch().addOnCompleteListener(TaskHandler(1, remoteConfig, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AudienceNetworkAds.initialize(this)

        // The manager must exist before the two registrations below, because onActivityStarted,
        // onStart and onStop read appOpenAdManager and would throw on an unset lateinit.
        appOpenAdManager = AppOpenAdManager(this)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    /**
     * Returns without calling the callback while an ad is already showing; with no ad available it
     * calls close() at once, otherwise the close path goes through AppOpenShowCallback.
     */
    fun showAppOpenAd(activity: Activity, callback: ActivityCloseCallback) {
        val manager = appOpenAdManager
        if (!manager.isShowingAd) {
            if (!manager.isAdAvailable) {
                callback.close()
            } else {
                manager.appOpenAd?.setFullScreenContentCallback(AppOpenShowCallback(manager, callback))
                // Marked before show() so onActivityStarted leaves currentActivity alone while the
                // ad's own activity starts.
                manager.isShowingAd = true
                manager.appOpenAd?.show(activity)
            }
        }
    }

    /** The splash's name for [showAppOpenAd]. */
    fun showAdIfAvailable(activity: Activity, callback: ActivityCloseCallback) = showAppOpenAd(activity, callback)

    /**
     * Decides whether the activity may take part in app open ads: any matching rule returns false,
     * and only an activity passing every rule gets true. It has a side effect, since reading
     * skipNextAdCheck clears it.
     */
    fun shouldShowAppOpenAd(activity: Activity): Boolean {
        // One-shot skip: e.g. with the flag set, onStart's first call returns false and clears it,
        // so the next onStop check runs the full rules.
        if (GlideGlobalSettings.skipNextAdCheck) {
            GlideGlobalSettings.skipNextAdCheck = false
            return false
        }
        // A missing intent or action becomes the string "null" here, which matches none of these
        // actions, so the checks fall through.
        if (activity.intent?.action.toString() == "shortcut_new_event") {
            return false
        }
        if (activity.intent?.action.toString() == "shortcut_new_task") {
            return false
        }
        if (activity.intent?.action.toString() == "SHORTCUT_NEW_COUNTDOWN") {
            return false
        }
        if (activity.intent?.action.toString() == "SHORTCUT_OPEN_COUNTDOWN") {
            return false
        }
        if (activity.intent?.action.toString() == "fromNotification") {
            return false
        }

        // Checked here so that every caller, including onStop preloading, stops when ads are
        // disabled.
        if (!getAdsHelper(this).isAdsEnabled()) {
            return false
        }

        // The is checks also match subclasses, so any activity extending a listed class is
        // excluded as well.
        if (activity is EasySplashActivity) {
            return false
        }
        if (activity is EasyStartActivity) {
            return false
        }
        if (activity is EasyLanguageSelectionActivity) {
            return false
        }
        if (activity is SettingPermissionActivity) {
            return false
        }
        if (activity is OverlayPermissionActivity) {
            return false
        }
        if (activity is OverlayPermissionActivityDialog) {
            return false
        }
        if (activity is Sales2Activity) {
            return false
        }
        if (activity is MoreAppsActivity) {
            return false
        }
        if (activity is FullAlarmLayoutActivity) {
            return false
        }
        if (activity is CallerCustomizeActivity) {
            return false
        }
        if (activity is CallerCadHomeActivity) {
            return false
        }
        if (activity is CallerCadReminderActivity) {
            return false
        }
        if (activity is CallerCadSettingsActivity) {
            return false
        }
        if (activity is CallerCadBaseActivity) {
            return false
        }

        if (activity is NewSplashActivity) {
            return false
        }
        if (activity is CallerCadThemeActivity) {
            return false
        }
        if (activity is EditQuickMessagesActivity) {
            return false
        }
        if (activity is CallerCadMoreViewActivity) {
            return false
        }
        // Excluding WelcomeBackActivity stops onStart from launching it again while it is the
        // current activity.
        if (activity is WelcomeBackActivity) {
            return false
        }
        if (activity is EasyCalendarPrepareActivity) {
            return false
        }
        // AudienceNetworkActivity and AdActivity are the ad networks' own screens, so neither gets
        // an app open ad.
        if (activity is AudienceNetworkActivity) {
            return false
        }
        return activity !is AdActivity
    }

    /**
     * skipSelection bypasses the eligibility and activity-usable checks but not the manager's
     * guards, and currentActivity is updated even when the call returns early.
     */
    fun loadAppOpenAd(activity: Activity, adUnitId: String, skipSelection: Boolean) {
        currentActivity = activity
        if (!skipSelection && !shouldShowAppOpenAd(activity)) {
            return
        }


        if (!skipSelection && !ViewUtils.isActivityUsable(activity)) return

        val manager = appOpenAdManager
        // Refuses a second request while one is loading or an ad is already held, and checks ads
        // enabled again because skipSelection can bypass shouldShowAppOpenAd.
        if (!manager.isLoadingAd && !manager.isAdAvailable && getAdsHelper(manager.application).isAdsEnabled()) {
            // Set before the asynchronous load so a call arriving meanwhile is refused;
            // AppOpenLoadCallback receives the manager and the result.
            manager.isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(activity, adUnitId, request, AppOpenLoadCallback(manager, activity))
        }
    }

    /**
     * **Interface definition for a callback to be invoked when an activity is created.**
     */
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * **Interface definition for a callback to be invoked when an activity is destroyed.**
     */
    final override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * **Interface definition for a callback to be invoked when an activity is paused.**
     */
    final override fun onActivityPaused(activity: Activity) {
    }

    /**
     * **Interface definition for a callback to be invoked when an activity is resumed.**
     */
    final override fun onActivityResumed(activity: Activity) {
    }

    /**
     * **Interface definition for a callback to be invoked to save the instance state of an activity.**
     */
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * **Interface definition for a callback to be invoked when an activity is started.**
     */
    final override fun onActivityStarted(activity: Activity) {
        // Keep the current activity unless an app open ad is showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    /**
     * **Interface definition for a callback to be invoked when an activity is stopped.**
     */
    final override fun onActivityStopped(activity: Activity) {
    }

    /**
     * **Shows the welcome back screen when the app returns to the foreground.**
     */
    final override fun onStart(owner: LifecycleOwner) {
        // Lets the next onStop preload; onStop clears it again, so a stop without a preceding
        // start skips loading.
        GlideGlobalSettings.appStarted = true

        currentActivity?.let { activity ->
            if (shouldShowAppOpenAd(activity)) {
                // skipWelcomeBack is one-shot: when set, it is cleared and suppresses only this
                // welcome screen.
                val showWelcomeBack: Boolean =
                    if (GlideGlobalSettings.skipWelcomeBack) {
                        GlideGlobalSettings.skipWelcomeBack = false
                        false
                    } else shouldShowAppOpenAd(activity) && getAdsHelper(this).isAdsEnabled()
                if (showWelcomeBack && ViewUtils.isActivityUsable(currentActivity!!)) {
                    val intent = Intent(this, WelcomeBackActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        }
    }

    // Preloads an app open ad when the app goes to the background.
    final override fun onStop(owner: LifecycleOwner) {
        if (GlideGlobalSettings.appStarted) {
            // Preloads only when nothing is held, so an unused ad is kept for the next return.
            if (!appOpenAdManager.isAdAvailable) {
                currentActivity?.let { activity ->
                    if (shouldShowAppOpenAd(activity)) {
                        val adId: String = if (ViewUtils.isEuRegion(this)) {
                            getString(R.string.app_open_resume_1)
                        } else {
                            getString(R.string.app_open_resume_2)
                        }
                        // skipSelection is false, so loadAppOpenAd repeats the eligibility check
                        // and also requires a usable activity.
                        loadAppOpenAd(activity, adId, false)
                    }
                }
            }
        }
        // Cleared on every stop, whichever branch ran above.
        GlideGlobalSettings.appStarted = false
    }
}
