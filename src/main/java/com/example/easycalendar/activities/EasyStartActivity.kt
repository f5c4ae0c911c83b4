/*
 * Launch entry point that decides which screen the app opens next. onCreate first drops a
 * duplicate launcher start. It then seeds preferences, records analytics for notification clicks,
 * and starts the consent check, either at once or, for sales1 opens, from onResume. It also binds
 * to the install referrer service and reports each outcome to a ReferrerTracker. checkConsent may
 * show a bare themed waiting screen while the consent SDK runs, then hands control to
 * routeFromAction. routeFromAction always marks consent as handled, forwards the intent to
 * EasyMainActivity, EasySplashActivity or NewSplashActivity, and finishes this activity.
 */
package com.example.easycalendar.activities

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import calendar.agenda.planner.app.R
import theme.colorBrightness
import com.bumptech.glide.SessionInfo
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.analytics.ConsentInfoHolder
import databinding.TaskEditor
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getPrefs
import app.calendar.actions.hasCalendarPermissions
import app.calendar.actions.loadBitmapFromAssets
import app.calendar.actions.runDelayed
import app.widget.AppUtils.defaultColor as DEFAULT_COLOR
import app.widget.ThemeType
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import referrer.ReferrerClient
import referrer.ReferrerClientBuilder
import referrer.ReferrerServiceConnection
import theme.getAccentColor
import theme.getBackgroundColor
import theme.getTextColor
import theme.isCustomTheme
import app.ui.ReferrerTracker
import app.ui.ThemedActivity
import app.calendar.viewutils.canShowAds
import app.calendar.viewutils.hideView
import app.calendar.viewutils.showView
import app.calendar.viewutils.tintDrawable

@SuppressLint("CustomSplashScreen")
class EasyStartActivity : ThemedActivity() {
    /**
     * Inflated on first use. Only the consent wait and the two date-widget branches call
     * setContentView with it, so the other routes never show a layout here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TaskEditor.inflate(layoutInflater) }
    /**
     * Built fresh in each onCreate that gets past the duplicate-launch check. onCreate reads its
     * state and resets it to 0 on failure.
     */
    var installReferrerClient: ReferrerClient? = null
    /**
     * Guards initAds within this activity instance: getAndSet flips it once, so every later call
     * returns at once.
     */
    private val adsStarted = AtomicBoolean(false)
    /**
     * True when a consent check is owed on the next onResume. It is set by onPause and by sales1
     * launches, and cleared by onResume before it runs checkConsent.
     */
    private var paused = false

    /**
     * Sets the request configuration first, then starts SDK initialisation on an IO coroutine so
     * the main-thread caller does not wait. It is called from the consent callback and right after
     * the consent request; only the first call does any work.
     */
    fun initAds() {
        if (adsStarted.getAndSet(true)) return
        adsStarted.set(true)

        val config = RequestConfiguration
            .Builder()
            .setTestDeviceIds(listOf("7CA093B660D6EA6AFE61190128D4C722"))
            .build()
        MobileAds.setRequestConfiguration(config)

        // This scope is not tied to the activity, so initialisation carries on after the activity
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@EasyStartActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher MAIN start that lands on top of an existing task (this is not the task root)
        // would stack a second copy; finishing here leaves the existing task as it was.
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && intent.action!!.startsWith(Intent.ACTION_MAIN)
        ) {
            finish()
            return
        }

        // applyDefaults runs off the main thread and is not awaited, so onAppOpened and the
        // routing below may read preferences before it completes.
        CoroutineScope(Dispatchers.IO).launch {
            getPrefs().applyDefaults()
        }
        getPrefs().onAppOpened()

        // A sales1 open cancels notification id 0, logs the open and bumps a persistent counter.
        if (intent.hasExtra("type") && intent.getStringExtra("type").toString() == "sales1") {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(0)

            getAgendaHelper().logEvent("sales1_created", "Sales2Activity")

            //  manage the 25th,50th and 100th --> sales1 notification clicks from notification bar
            val ads = getAdsHelper().getPref()
            // The counter starts at 0 when absent. For example, a stored 24 becomes 25 here and is
            // written back, and the check below then logs the 25th milestone. Only the exact
            // values 25, 50 and 100 log a milestone, so 26 to 49 add nothing.
            val created = ads.getInt("sales1_created", 0) + 1

            ads.edit { putInt("sales1_created", created) }

            if (getAdsHelper().getPref().getInt("sales1_created", 0) == 25)
                getAgendaHelper().logEvent("sales1_created_25th", "Sales2Activity")
            else if (getAdsHelper().getPref().getInt("sales1_created", 0) == 50)
                getAgendaHelper().logEvent("sales1_created_50th", "Sales2Activity")
            else if (getAdsHelper().getPref().getInt("sales1_created", 0) == 100)
                getAgendaHelper().logEvent("sales1_created_100th", "Sales2Activity")
        }

        if (intent.hasExtra("fromHomeNotification")) {
            getAgendaHelper().logEvent("app_notification_bar_clicked", "EasyStartActivity")
        }

        // For sales1 opens the consent check and routing wait for onResume, which follows at once.
        if (intent.hasExtra("type") && intent.getStringExtra("type").toString() == "sales1") {
            // paused starts false, so for other launches the first onResume skips checkConsent,
            // because it has just been called directly here.
            paused = true
        } else {
            checkConsent()
        }

        // Connect to the Play Store install referrer service
        installReferrerClient = ReferrerClientBuilder(this).build()
        // Every failure branch below calls the tracker with a numeric code. The successful-bind
        // branch reports nothing itself; the ReferrerServiceConnection created there is given the
        // listener.
        val listener = ReferrerTracker(this)
        val client = installReferrerClient
        // Branches on the client state: state 2 with both a remote service and a connection
        // reports 0 at once, states 1 and 3 report 3, and any other state tries to bind.
        val state = client!!.state
        if (state == 2 && client.remoteService != null && client.serviceConnection != null) {
            Log.isLoggable("InstallReferrerClient", 2)
            listener.onConnectionResult(0)
        } else if (state == 1) {
            Log.isLoggable("InstallReferrerClient", 5)
            listener.onConnectionResult(3)
        } else if (state == 3) {
            Log.isLoggable("InstallReferrerClient", 5)
            listener.onConnectionResult(3)
        } else {
            Log.isLoggable("InstallReferrerClient", 2)
            // Explicit intent naming one component, so resolution can only reach that package and
            // class.
            val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
            intent.setComponent(
                ComponentName(
                    "com.android.vending",
                    "com.google.android.finsky.externalreferrer.GetInstallReferrerService"
                )
            )
            val context = client.context
            // A null or empty result means the service cannot be resolved; the client resets to
            // state 0 and reports 2.
            val services = context.packageManager.queryIntentServices(intent, 0)
            if (services != null && !services.isEmpty()) {
                val serviceInfo = services[0].serviceInfo
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val className = serviceInfo.name
                    // The resolved service must belong to the expected package and have a class
                    // name; otherwise no bind is attempted and 2 is reported.
                    if ("com.android.vending" != packageName || className == null) {
                        Log.isLoggable("InstallReferrerClient", 5)
                        client.state = 0
                        listener.onConnectionResult(2)
                    } else {
                        val packageManager = context.packageManager
                        // A missing package gives version 0, which fails the minimum-version check
                        // below, so 2 is reported.
                        val versionCode: Int = try {
                            val packageInfo = packageManager.getPackageInfo("com.android.vending", 128)
                            packageInfo.versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            0
                        }

                        if (versionCode >= 80837300) {
                            val intent2 = Intent(intent)
                            val serviceConnection = ReferrerServiceConnection(client, listener)
                            client.serviceConnection = serviceConnection
                            // n records the bind outcome: 0 means bound, 1 means bindService
                            // returned false, and 4 means a SecurityException. Outcomes 1 and 4
                            // reset state to 0 and report 1 or 4.
                            var n = 0

                            try {
                                n = if (context.bindService(intent2, serviceConnection, Context.BIND_AUTO_CREATE)) 0 else 1
                            } catch (e: SecurityException) {
                                Log.isLoggable("InstallReferrerClient", 5)
                                n = 4
                            }

                            if (n == 0) {
                                Log.isLoggable("InstallReferrerClient", 2)
                            } else if (n == 4) {
                                client.state = 0
                                listener.onConnectionResult(4)
                            } else {
                                Log.isLoggable("InstallReferrerClient", 5)
                                client.state = 0
                                listener.onConnectionResult(1)
                            }
                        } else {
                            Log.isLoggable("InstallReferrerClient", 5)
                            client.state = 0
                            listener.onConnectionResult(2)
                        }
                    }
                } else {
                    client.state = 0
                    Log.isLoggable("InstallReferrerClient", 2)
                    listener.onConnectionResult(2)
                }
            } else {
                client.state = 0
                Log.isLoggable("InstallReferrerClient", 2)
                listener.onConnectionResult(2)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Clearing the flag before the check means it runs once for each time the flag was set.
     */
    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            checkConsent()
        }
    }

    /**
     * Returns the text after the first "paramName=" up to the next '&'. For url "a=1&ref=abc&b=2"
     * and name "ref" it returns "abc". It returns null when the name is absent or its value is
     * empty, because the group needs at least one character. The value comes back without URL
     * decoding.
     */
    fun getQueryParameter(url: String, paramName: String): String? {
        val regex = "$paramName=([^&]+)".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }


    /**
     * Runs the consent flow only when consent has not been handled before, the ads helper reports
     * it is needed, and ads can be shown; otherwise it routes straight away. During the flow a
     * bare themed screen shows, with the icons and app name hidden.
     */
    private fun checkConsent() {
        if (!getPrefs().consentFlag && getAdsHelper().isConsentNeed && canShowAds(this)) {
            setContentView(binding.root)
            hideView(binding.rlIcon)
            hideView(binding.rlIconOnBoarding)
            hideView(binding.defaultAppIcon)
            hideView(binding.defaultAppIconOnBoarding)
            hideView(binding.tvAppName)
            applySystemBarColors()

            val consentHolder = ConsentInfoHolder.getInstance(applicationContext)

            // Shared end point for both success and failure: ads start only if the SDK now allows
            // requests, then routing follows. Routing also runs when the update fails, so the
            // launch never stalls on consent.
            val onConsentGathered = {
                if (consentHolder.consentInformation.canRequestAds()) {
                    initAds()
                }
                routeFromAction()
            }

            // After the info update, the SDK shows the form only if it is required. Its completion
            // callback, whether after dismissal or straight away when no form is needed, leads to
            // onConsentGathered.
            val onRequestUpdateSuccess = ConsentInformation.OnConsentInfoUpdateSuccessListener {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                    onConsentGathered()
                }
            }

            val onRequestUpdateFailure = ConsentInformation.OnConsentInfoUpdateFailureListener {
                onConsentGathered()
            }

            // Debug settings force the EEA geography for the listed test device id.
            val request = ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(
                    ConsentDebugSettings
                        .Builder(this)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId("7CA093B660D6EA6AFE61190128D4C722")
                        .build()
                )
                .build()

            consentHolder.consentInformation.requestConsentInfoUpdate(
                this,
                request,
                onRequestUpdateSuccess,
                onRequestUpdateFailure
            )

            consentHolder.consentInformation.canRequestAds().toString().also { }
            // If a previous session already allows requests, ads start now without waiting for the
            // update; the adsStarted guard makes the later call from onConsentGathered a no-op.
            if (consentHolder.consentInformation.canRequestAds()) {
                initAds()

            }

        } else {
            routeFromAction()
        }
    }


    /**
     * Sets consentFlag first, so later launches skip checkConsent's flow. The target is picked
     * from the intent action and preferences, and every branch forwards the action and extras,
     * then finishes either at once or after 500 ms. A null action becomes the string "null" and
     * falls to the else branch.
     */
    fun routeFromAction() {
        getPrefs().consentFlag = true
        val action = intent?.action.toString()
        when (action) {
            "fromNotification" -> {
                SessionInfo.HasNotificationFunction = true
                // Completed setup, a chosen language, a shown intro and accepted terms together
                // open the main screen. Otherwise the rule used first in the default branch picks
                // EasySplashActivity, and anything else opens NewSplashActivity.
                if (getPrefs().isHasCompletedSetup && getPrefs().getSelectedLanguage()
                        .isNotEmpty() && getPrefs().isIntroShown && getPrefs().isTermsAccepted
                ) {
                    startActivity(Intent(this, EasyMainActivity::class.java).setAction(intent.action).putExtras(intent)
                    )
                    finish()
                } else if (getPrefs().isIntroShown && getPrefs().isDateWidgetEnabled && getPrefs().isTermsAccepted) {
                    startActivity(Intent(this, EasySplashActivity::class.java).setAction(intent.action).putExtras(intent)
                    )
                    finish()
                } else {
                    startActivity(Intent(this, NewSplashActivity::class.java).setAction(intent.action).putExtras(intent)
                    )
                    finish()
                }
            }

            "fromLanguage" -> {
                // fromLanguage skips every preference check and always opens the main screen.
                startActivity(Intent(this, EasyMainActivity::class.java).setAction(intent.action).putExtras(intent)
                )
                finish()
            }

            else-> {
                // Checked in this order. A shown intro, the widget on and accepted terms open
                // EasySplashActivity. The two date-widget cases show this screen for 500 ms first.
                // Calendar permission alone opens EasySplashActivity, and anything else opens
                // NewSplashActivity.
                if (getPrefs().isIntroShown && getPrefs().isDateWidgetEnabled && getPrefs().isTermsAccepted) {
                    startActivity(
                        Intent(
                            this,
                            EasySplashActivity::class.java
                        ).setAction(intent.action).putExtras(intent)
                    )
                    finish()
                } else if (getPrefs().isDateWidgetEnabled && !getPrefs().isIntroShown && getPrefs().getSelectedLanguage().isEmpty()) {
                    setContentView(binding.root)
                    val bitmap = loadBitmapFromAssets(
                        "date_widget/date_${Calendar.getInstance().get(Calendar.DATE)}.webp"
                    )
                    if (bitmap != null) {
                        binding.dateIcon.setImageBitmap(bitmap)
                        binding.dateIconOnBoarding.setImageBitmap(bitmap)
                        showView(binding.rlIcon)
                        showView(binding.rlIconOnBoarding)
                        hideView(binding.defaultAppIcon)
                        hideView(binding.defaultAppIconOnBoarding)
                    } else {
                        hideView(binding.rlIcon)
                        hideView(binding.rlIconOnBoarding)
                        showView(binding.defaultAppIcon)
                        showView(binding.defaultAppIconOnBoarding)
                    }
                    applySystemBarColors()
                    // finish runs inside the delayed block, so this screen stays visible for the
                    // 500 ms before NewSplashActivity opens.
                    runDelayed(500L) {
                        startActivity(
                            Intent(
                                this,
                                NewSplashActivity::class.java
                            ).setAction(intent.action).putExtras(intent)
                        )
                        finish()
                    }
                } else if (getPrefs().isDateWidgetEnabled && getPrefs().isIntroShown && !getPrefs().isTermsAccepted) {
                    setContentView(binding.root)
                    val bitmap = loadBitmapFromAssets(
                        "date_widget/date_${Calendar.getInstance().get(Calendar.DATE)}.webp"
                    )
                    if (bitmap != null) {
                        binding.dateIcon.setImageBitmap(bitmap)
                        binding.dateIconOnBoarding.setImageBitmap(bitmap)
                        showView(binding.rlIcon)
                        showView(binding.rlIconOnBoarding)
                        hideView(binding.defaultAppIcon)
                        hideView(binding.defaultAppIconOnBoarding)
                    } else {
                        hideView(binding.rlIcon)
                        hideView(binding.rlIconOnBoarding)
                        showView(binding.defaultAppIcon)
                        showView(binding.defaultAppIconOnBoarding)
                    }
                    applySystemBarColors()
                    runDelayed(500L) {
                        startActivity(Intent(this, NewSplashActivity::class.java).setAction(intent.action).putExtras(intent)
                        )
                        finish()
                    }
                } else if (hasCalendarPermissions()) {
                    startActivity(
                        Intent(
                            this,
                            EasySplashActivity::class.java
                        ).setAction(intent.action).putExtras(intent)
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(
                            this,
                            NewSplashActivity::class.java
                        ).setAction(intent.action).putExtras(intent)
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Colours the waiting layout and the system bars. Order matters: the non-custom branch sets
     * fixed colours and light-bar flags first. Then any theme type other than COLOR overwrites
     * both bar colours with the background and recomputes the flags, so for those themes the last
     * block wins.
     */
    private fun applySystemBarColors() {
        binding.rlIcon.background.tintDrawable(getAccentColor(this))

        binding.mainLayout.setBackgroundColor(getBackgroundColor(this))
        binding.tvAppName.setColors(getTextColor(this), getBackgroundColor(this), getBackgroundColor(this))
        binding.tvAppSubtitle.setColors(getTextColor(this), getBackgroundColor(this), getBackgroundColor(this))

        if (!isCustomTheme(this)) {
            // Finished setup with the dark theme keeps the themed background; every other case
            // uses the welcome background.
            if (getPrefs().isHasCompletedSetup && getPrefs().isDarkTheme) {
                @Suppress("DEPRECATION") window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_white)
                window.navigationBarColor =
                    ContextCompat.getColor(this, R.color.black)
            } else {
                binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.welcome_background))
                @Suppress("DEPRECATION") window.statusBarColor =
                    ContextCompat.getColor(this, R.color.welcome_background)
                window.navigationBarColor =
                    ContextCompat.getColor(this, R.color.black)
            }
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            binding.welcomeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.welcome_background))

        } else {
            @Suppress("DEPRECATION")
            window.statusBarColor = getBackgroundColor(this)
            window.navigationBarColor = getBackgroundColor(this)
        }

        if (getPrefs().themeType != ThemeType.COLOR.name) {
            @Suppress("DEPRECATION") window.statusBarColor = getBackgroundColor(this)
            @Suppress("DEPRECATION") window.navigationBarColor =
                getBackgroundColor(this)

            // Light status bar icons are set only when colorBrightness of the bar colour equals
            // DEFAULT_COLOR; the navigation bar check below follows the same rule.
            if (colorBrightness(window.statusBarColor) == DEFAULT_COLOR) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // "(flags or F) - F" always clears F. When F was set, the or keeps it and the
                // subtraction removes it; when F was clear, the or adds it first. With F = 0x2000,
                // both 0x2010 and 0x0010 end as 0x0010.
                window.decorView.systemUiVisibility =
                    (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) - View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            if (colorBrightness(window.navigationBarColor) == DEFAULT_COLOR) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility =
                    (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) - View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        binding.progressIndicator.setIndicatorColor(getAccentColor(this))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
