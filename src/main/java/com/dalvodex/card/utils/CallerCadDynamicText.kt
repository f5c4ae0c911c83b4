/*
 * Bundles the display strings and icon resource IDs for the caller screens, menus, notifications
 * and call-state labels, each with an English default, plus the remote config file name. Every
 * field has a default, so callers override only what they need, either through named arguments or
 * copy().
 */
package com.dalvodex.card.utils

import androidx.annotation.Keep
import com.dalvodex.card.R

/**
 * Keep stops code shrinking from removing or renaming this class and its fields. exploreIcon
 * defaults to null, while userIcon always has a drawable default.
 */
@Keep
data class CallerCadDynamicText(
    val privateNumberText: String = "Private number",
    val exploreText: String = "Explore",
    val emptyViewDescription: String = "Explore and find your adventure",
    val settingsText: String = "Settings",
    val menuTexts: Quadruple<String> = Quadruple(
        "Call",
        "Quick replies",
        "Save",
        "More"
    ),
    val featuresText: String = "Features",
    val customizeSettingText: String = "Customize",
    val userIcon: Int = R.drawable.caller_ic_user_new,
    val exploreIcon: Int? = null,
    val notiCallStarted: String = "Call started",
    val notiSeeCallInformation: String = "See call information",
    val incomingCallText: String = "Incoming call",
    val outgoingCallText: String = "Outgoing call",
    val missedCallText: String = "Missed call",
    val noAnswerText: String = "No answer",
    val remoteConfigFileName: String = "caller_cad_remote_config_v1"
)
