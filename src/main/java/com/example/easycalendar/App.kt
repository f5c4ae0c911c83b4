/*
 * Sets up the application process, mostly once in onCreate in the order written. It applies the
 * saved language, starts Firebase and the startup tasks, and initializes the places client and ad
 * test devices. It then registers a receiver for device and phone-state broadcasts and starts the
 * caller feature with its configuration. startBackgroundSyncIfNeeded, also reached through
 * reinitialize, launches the calendar import on a background dispatcher unless preferences record
 * it as done.
 */
package com.example.easycalendar

import android.content.IntentFilter
import android.content.res.Configuration
import androidx.annotation.Keep
import app.ads.AdsApplication
import calendar.agenda.planner.app.R
import app.calendar.ints.DispatcherFactoryLambda
import com.dalvodex.card.extensions.fetchCallerCadRemote
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.keep.CallerCadGlobal
import com.dalvodex.card.utils.AppCategoriesIcon
import com.example.easycalendar.callSDK.CallReceiver
import com.example.easycalendar.callSDK.CallerCustomizeActivity
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.calendar.actions.getPreferences
import app.calendar.actions.launchInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import startup.AppStartup
import app.tasks.CalendarSyncAction
import tasks.CallerCadInitListener
import app.tasks.SuspendAppAction

class App : AdsApplication() {

    override fun onCreate() {
        super.onCreate()
        // A reminder or widget can start the process without a screen: its texts take the app's language.
        resources.updateConfiguration(Configuration().apply { setLocale(Locale(getPreferences().language)) }, resources.displayMetrics)
        // Firebase is initialized here, before AppStartup runs and before the Crashlytics instance
        // is fetched further down.
        FirebaseApp.initializeApp(this)
        AppStartup.initialize(this)

        launchInScope { SuspendAppAction(this).invoke() }

        // the key is stored reversed
        val apiKey = StringBuilder("YOUR_PLACES_API_KEY_REVERSED").reverse().toString()

        // Initializes the places client with the key rebuilt just above.
        Places.initialize(applicationContext, apiKey)


        RequestConfiguration.Builder()
            .setTestDeviceIds(listOf("026614FE96C88DA985ADE230374DF356"))

        // Registers these device ids as test devices with the Facebook ads SDK.
        AdSettings.addTestDevice("12692426-3c5e-47bb-89b1-ce19eed50a4a")
        AdSettings.addTestDevice("ce0c7aa0-8786-41a8-9a0a-aa5c796603e2")
        AdSettings.addTestDevice("68e4dfb1-ef6d-4d5b-b077-970fc29558a7")
        AdSettings.addTestDevice("daab2601-b9d6-44f8-b50b-35091db31f52")

        // Crash collection is switched on at every start.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        val callReceiver = CallReceiver()
        val filter = IntentFilter().apply {
            addAction("android.intent.action.BOOT_COMPLETED")
            addAction("android.intent.action.MY_PACKAGE_REPLACED")
            addAction("android.intent.action.ACTION_POWER_CONNECTED")
            addAction("android.intent.action.SCREEN_OFF")
            addAction("android.intent.action.SCREEN_ON")
            addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
            addAction("android.intent.action.PHONE_STATE")
        }
        // The receiver is registered on the application context, and this class never unregisters
        // it, so it stays registered for the life of the process.
        applicationContext.registerReceiver(callReceiver, filter)


        // Starts the caller feature with the calendar category icon, the customize screen class
        // and a listener built on this application; the config step follows directly.
        CallerCadGlobal.initializeCallerCad(
            this,
            AppCategoriesIcon.CALLER_CAD_APP_CALENDAR,
            true,
            CallerCustomizeActivity::class.java,
            CallerCadInitListener(this)
        )
        onCallerCadAppConfig()

    }

    @Keep
    fun onCallerCadAppConfig() {
        with(getCallerCadBaseConfig(this)) {
            if (customizeSettingDefaultText.isNullOrEmpty()) {
                customizeSettingDefaultText = getString(R.string.random_order)
            }
        }
        fetchCallerCadRemote(this, 300L, DispatcherFactoryLambda.actionOne)
    }

    /** Imports the phone's calendars again (the background sync), as after the first grant; the prepare screen waits for it. */
    fun reinitialize() {
        startBackgroundSyncIfNeeded()
    }

    fun startBackgroundSyncIfNeeded() {
        val prefs = getPreferences()
        // Returns early once preferences mark the sync as done, so later calls launch nothing.
        if (prefs.isBackgroundSyncDone()) return

        val syncDispatcher = Dispatchers.Default
        // The scope is new and tied to no lifecycle, so nothing here cancels the job, and each
        // call made before the sync is marked done starts another run.
        val scope = CoroutineScope(syncDispatcher)
        // The action receives this coroutine's own scope as its argument.
        scope.launch { CalendarSyncAction(this@App).invoke(this) }
    }


}
