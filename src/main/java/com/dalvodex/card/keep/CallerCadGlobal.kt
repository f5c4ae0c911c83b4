package com.dalvodex.card.keep

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.annotation.Keep
import com.dalvodex.card.CallerCadUtils
import com.dalvodex.card.activity.CallerCadSettingsActivity
import com.dalvodex.card.utils.AppCategoriesIcon
import com.dalvodex.card.utils.CallerCadDynamicText
import com.dalvodex.card.utils.CallerCardNotification

/**
 * The caller card's entry point for the host app: set up once from Application.onCreate, it
 * keeps what the app gave (icon, customize screen, analytics listener, the texts) and the card the
 * app prepared for the next after-call screen.
 */
@Keep
object CallerCadGlobal {

    @JvmStatic
    var appCategoriesIcon: AppCategoriesIcon = AppCategoriesIcon.CALLER_CAD_APP_CALENDAR
        private set

    /** Whether the settings screen offers the app's customize screen. */
    @JvmStatic
    var isCustomizeEnabled: Boolean = false
        private set

    @JvmStatic
    var customizeActivityClass: Class<out Activity>? = null
        private set

    @JvmStatic
    var callerFirebaseEventListener: CallerFirebaseEventListener? = null
        private set

    @JvmStatic
    var callerCadDynamicText: CallerCadDynamicText = CallerCadDynamicText()

    /**
     * The card the app prepared for the next after-call screen. It is kept until that screen has
     * shown it, so a ringing and an answered state of one call prepare one card.
     */
    @JvmStatic
    var callerCadFragment: CallerContainer?
        get() = CallerCadUtils.mCallerCadContainerFragment
        set(value) {
            CallerCadUtils.mCallerCadContainerFragment = value
        }

    @JvmStatic
    fun initializeCallerCad(
        application: Application,
        appCategoriesIcon: AppCategoriesIcon,
        isCustomizeEnabled: Boolean,
        customizeActivityClass: Class<out Activity>,
        callerFirebaseEventListener: CallerFirebaseEventListener
    ) {
        this.appCategoriesIcon = appCategoriesIcon
        this.isCustomizeEnabled = isCustomizeEnabled
        this.customizeActivityClass = customizeActivityClass
        this.callerFirebaseEventListener = callerFirebaseEventListener
        CallerCardNotification.createChannel(application)
    }

    @JvmStatic
    fun openCallerCadSettingScreen(activity: Activity) {
        activity.startActivity(Intent(activity, CallerCadSettingsActivity::class.java))
        logEvent("caller_cad_settings_open")
    }

    @JvmStatic
    fun logEvent(eventName: String) {
        callerFirebaseEventListener?.onEventListen(eventName)
    }
}
