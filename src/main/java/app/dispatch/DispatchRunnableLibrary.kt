package app.dispatch

import android.adservices.topics.GetTopicsRequest
import android.webkit.WebView
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.AdLoadTask
import com.applovin.impl.adview.AdViewController
import com.applovin.impl.sdk.ActivityLifecycleHandler
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.BidTokenCollector
import com.applovin.impl.sdk.DelayedTaskScheduler
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.SdkInitializer
import com.applovin.impl.sdk.TopicsCollector
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.NativeAdLoader
import com.applovin.impl.sdk.reporting.ReportEntry
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import core.font.FontCallback
import h2.Handler28Impl
import h2.InstallerRunnable

/**
 * The library branches of [DispatchRunnable], not built: a serial executor's step (0, 6), a font
 * callback (1), the profile installer (4), Room's multi-instance invalidation (5) and the ad SDK's
 * internals (7 to 22). They call classes the real libraries keep internal or no build serves.
 */
/**
 * This constructor always selects case 6, the try/finally branch that runs the action and then
 * moves the executor on.
 */
// DispatchRunnable's constructor for them:
// constructor(dispatchers: SerialExecutor, actionRunnable: Runnable) : this(6, dispatchers, actionRunnable)

internal fun dispatchRunnableLibraryBranches(preEventId: Int, dispatchersId: Any?, dispatchersField: Any?) {
        when (preEventId) {
            1 -> (dispatchersId as FontCallback)
                .onFontRetrieved(dispatchersField as Typeface)
            0 -> {
                val dispatchers = dispatchersId as SerialExecutor
                val actionRunnable = dispatchersField as Runnable
                // This is the same try/finally as case 6: scheduleNext runs whether or not the
                // action completes normally.
                try {
                    actionRunnable.run()
                } finally {
                    dispatchers.scheduleNext()
                }
            }
            21 -> {
                val bus = dispatchersId as TopicsCollector
                val stateBundle = dispatchersField as GetTopicsRequest
                TopicsCollector.handleTopicsRequest(bus, stateBundle)
            }
            20 -> {
                val bus = dispatchersId as TopicsCollector
                val updatedState = dispatchersField as String
                TopicsCollector.handleString(bus, updatedState)
            }
            19 -> {
                val bus = dispatchersId as TopicsCollector
                TopicsCollector.handleList(bus, dispatchersField as List<*>)
            }
            9 -> {
                val view = dispatchersId as AdViewController
                val loadedUrl = dispatchersField as WebView
                AdViewController.handleWebView(view, loadedUrl)
            }
            10 -> {
                val view = dispatchersId as AdViewController
                val touchEvent = dispatchersField as MotionEvent
                AdViewController.handleMotionEvent(view, touchEvent)
            }
            8 -> {
                val adView = dispatchersId as AdViewController
                val loadedAd = dispatchersField as AppLovinAd
                AdViewController.handleAd(adView, loadedAd)
            }
            11 -> AppLovinAdServiceImpl.handleLoadTask(dispatchersId as AppLovinAdServiceImpl, dispatchersField as AdLoadTask)
            12 -> NativeCrashReporter.handleReportEntry(dispatchersId as NativeCrashReporter, dispatchersField as ReportEntry)
            22 -> {
                val parentAdapter = dispatchersId as AppLovinAdapterAdViewListener
                val loadedAd = dispatchersField as AppLovinAd
                AppLovinAdapterAdViewListener.handleAd(parentAdapter, loadedAd)
            }
            18 -> {
                var adService = dispatchersId as NativeAdLoader
                val loadedAd = dispatchersField as AppLovinNativeAdImpl
                NativeAdLoader.handleNativeAd(adService, loadedAd)
            }
            17 -> {
                var bannerService = dispatchersId as DelayedTaskScheduler
                val timeoutPeriod = dispatchersField as Long
                DelayedTaskScheduler.handleDelay(bannerService, timeoutPeriod)
            }
            15 -> {
                val sdk = dispatchersId as SdkInitializer
                val config = dispatchersField as AppLovinSdkInitializationConfiguration
                SdkInitializer.handleInitializationConfiguration(sdk, config)
            }
            16 -> {
                val alarm = dispatchersId as BidTokenCollector
                val listener = dispatchersField as AppLovinBidTokenCollectionListener
                BidTokenCollector.notifyListener(alarm, listener)
            }
            4 -> {
                val installer = dispatchersId as ProfileInstallerInitializer
                val appContext = dispatchersField as Context

                // On API 28 and later the main-looper handler comes from
                // Handler28Impl.createAsync. Older versions get a plain Handler on the main
                // looper.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler28Impl.createAsync(Looper.getMainLooper()) else Handler(
                    Looper.getMainLooper()
                )
                // Math.max(1000, 1) is always 1000, so pos falls in 0..999 and the delay below is
                // 5000..5999 ms. For example, pos 437 gives 5437 ms.
                val field = Math.max(1000, 1)
                val pos = Random().nextInt(field)
                handler.postDelayed(InstallerRunnable(appContext, 0), (pos + 5000).toLong())

            }
            5 -> {
                val observer = dispatchersId as MultiInstanceInvalidationClient
                val tableNames = dispatchersField as Array<String>
                val invalidationTracker = observer.invalidationTracker
                // Observers receive a copy, so nothing they do to the array reaches the caller's
                // tableNames.
                val tables = tableNames.copyOf()
                // The observer map is locked for the whole loop, so no observer is added or
                // removed while the loop is walking it.
                synchronized(invalidationTracker.observerMap) {
                    for ((key, value) in invalidationTracker.observerMap) {
                        // Remote observers are skipped, so an invalidation that arrived from
                        // another instance is not sent back out to them.
                        if (!key.isRemote) {
                            value.notifyByTableNames(tables)
                        }
                    }
                }
            }
            13 -> {
                val sdk = dispatchersId as ActivityLifecycleHandler
                val activity = dispatchersField as Activity
                ActivityLifecycleHandler.handleActivity(sdk, activity)
            }
            14 -> {
                val sdk = dispatchersId as ActivityLifecycleHandler
                val url = dispatchersField as String
                ActivityLifecycleHandler.handleString(sdk, url)
            }
            7 -> {
                val activity = dispatchersId as AppLovinFullscreenActivity
                val holdTimeMs = dispatchersField as Long
                AppLovinFullscreenActivity.handleDelay(activity, holdTimeMs)
            }
            6 -> {
                val actionRunnable = dispatchersField as Runnable
                val dispatchers = dispatchersId as SerialExecutor
                // The finally block calls scheduleNext even when the action throws, so the next
                // queued task still starts. The exception still leaves run() afterwards.
                try {
                    actionRunnable.run()
                } finally {
                    dispatchers.scheduleNext()
                }
            }
        }
}
