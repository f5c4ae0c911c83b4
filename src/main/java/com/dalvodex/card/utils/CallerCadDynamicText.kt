package com.dalvodex.card.utils

import androidx.annotation.Keep
import com.dalvodex.card.R

@Keep
data class CallerCadDynamicText(
    val privateNumberText: String = R.string.callercad_private_number.toString(),
    val exploreText: String = R.string.callercad_explore.toString(),
    val emptyViewDescription: String = R.string.callercad_explore_and_find_your_adventure.toString(),
    val settingsText: String = R.string.callercad_settings.toString(),
    val menuTexts: Quadruple<String> = Quadruple(
        R.string.caller_cad_call.toString(),
        R.string.callercad_quick_replies.toString(),
        R.string.callercad_save.toString(),
        R.string.caller_cad_more.toString()
    ),
    val featuresText: String = R.string.callercad_features.toString(),
    val customizeSettingText: String = R.string.callercad_customize.toString(),
    val userIcon: Int = R.drawable.caller_ic_user_new,
    val exploreIcon: Int? = null,
    val notiCallStarted: String = R.string.callercad_call_started.toString(),
    val notiSeeCallInformation: String = R.string.callercad_see_call_information.toString(),
    val incomingCallText: String = R.string.callercad_incoming_call.toString(),
    val outgoingCallText: String = R.string.callercad_outgoing_call.toString(),
    val missedCallText: String = R.string.callercad_missed_call.toString(),
    val noAnswerText: String = R.string.caller_no_answer.toString(),
    val remoteConfigFileName: String = "caller_cad_remote_config_v1"
)
