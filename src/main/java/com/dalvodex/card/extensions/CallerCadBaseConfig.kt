package com.dalvodex.card.extensions

import android.content.Context
import android.content.SharedPreferences
import com.dalvodex.card.R
import com.dalvodex.card.keep.CallerCadGlobal
import com.dalvodex.card.utils.CallerCadDynamicText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The caller card's settings, kept in their own preferences file. Values are read from the file
 * on every access, so every screen sees a change at once. The texts come from the dynamic text
 * given to [CallerCadGlobal].
 */
class CallerCadBaseConfig(context: Context) {

    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The whole feature: while off, phone-state changes are ignored. */
    var callerCadEnable: Boolean
        get() = prefs.getBoolean(CALLER_CAD_ENABLE, true)
        set(value) = prefs.edit().putBoolean(CALLER_CAD_ENABLE, value).apply()

    /** Shows the caller's details (overlay or notification) while the phone rings. */
    var isShowCallInfo: Boolean
        get() = prefs.getBoolean(SHOW_CALL_INFO, true)
        set(value) = prefs.edit().putBoolean(SHOW_CALL_INFO, value).apply()

    /** Opens the after-call screen when a call ends. */
    var switchUnknownCallerSaved: Boolean
        get() = prefs.getBoolean(SHOW_AFTER_CALL, true)
        set(value) = prefs.edit().putBoolean(SHOW_AFTER_CALL, value).apply()

    var callerCardDarkTheme: Boolean
        get() = prefs.getBoolean(DARK_THEME, false)
        set(value) = prefs.edit().putBoolean(DARK_THEME, value).apply()

    /** Index into getCallerCadThemeList; an index out of range reads as the first theme. */
    var callerCadSelectedTheme: Int
        get() = prefs.getInt(SELECTED_THEME, 0).takeIf { it in 0 until THEME_COUNT } ?: 0
        set(value) = prefs.edit().putInt(SELECTED_THEME, value).apply()

    var callerCadBackIcon: Int
        get() = prefs.getInt(BACK_ICON, R.drawable.ic_arrow_left_vector)
        set(value) = prefs.edit().putInt(BACK_ICON, value).apply()

    /** The quick replies offered after a call, in the user's order. */
    var callerCadQuickMessagesList: List<String>
        get() {
            val json = prefs.getString(QUICK_MESSAGES, null) ?: return defaultQuickMessages
            return runCatching {
                Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }.getOrNull() ?: defaultQuickMessages
        }
        set(value) = prefs.edit().putString(QUICK_MESSAGES, Gson().toJson(value.toList())).apply()

    /** The name of the chosen card, shown under "Customize" in the settings; null until set. */
    var customizeSettingDefaultText: String?
        get() = prefs.getString(CUSTOMIZE_TEXT, null)
        set(value) = prefs.edit().putString(CUSTOMIZE_TEXT, value).apply()

    /** When the remote values were last applied, in milliseconds. */
    var lastRemoteFetch: Long
        get() = prefs.getLong(LAST_REMOTE_FETCH, 0L)
        set(value) = prefs.edit().putLong(LAST_REMOTE_FETCH, value).apply()

    /** The remote values as JSON, under the file name the dynamic text gives. */
    var remoteConfigJson: String?
        get() = prefs.getString(dynamicText.remoteConfigFileName, null)
        set(value) = prefs.edit().putString(dynamicText.remoteConfigFileName, value).apply()

    /** The user said not to be asked about the auto-start permission again. */
    var autoStartDontAskAgain: Boolean
        get() = prefs.getBoolean(AUTO_START_DONT_ASK, false)
        set(value) = prefs.edit().putBoolean(AUTO_START_DONT_ASK, value).apply()

    val dynamicText: CallerCadDynamicText get() = CallerCadGlobal.callerCadDynamicText

    val privateNumberText: String get() = dynamicText.privateNumberText
    val notiCallStarted: String get() = dynamicText.notiCallStarted
    val notiSeeCallInformation: String get() = dynamicText.notiSeeCallInformation
    val incomingCallText: String get() = dynamicText.incomingCallText
    val outgoingCallText: String get() = dynamicText.outgoingCallText
    val missedCallText: String get() = dynamicText.missedCallText
    val noAnswerText: String get() = dynamicText.noAnswerText

    companion object {
        const val PREFS_NAME = "caller_cad_prefs"
        const val THEME_COUNT = 8

        private const val CALLER_CAD_ENABLE = "callerCadEnable"
        private const val SHOW_CALL_INFO = "isShowCallInfo"
        private const val SHOW_AFTER_CALL = "switchUnknownCallerSaved"
        private const val DARK_THEME = "callerCardDarkTheme"
        private const val SELECTED_THEME = "callerCadSelectedTheme"
        private const val BACK_ICON = "callerCadBackIcon"
        private const val QUICK_MESSAGES = "callerCadQuickMessagesList"
        private const val CUSTOMIZE_TEXT = "customizeSettingDefaultText"
        private const val LAST_REMOTE_FETCH = "callerCadLastRemoteFetch"
        private const val AUTO_START_DONT_ASK = "callerCadAutoStartDontAsk"

        val defaultQuickMessages = listOf(
            "Can't talk now. Call me later.",
            "I'm on my way.",
            "I'll call you back.",
            "Sorry, I'm busy right now."
        )
    }
}
