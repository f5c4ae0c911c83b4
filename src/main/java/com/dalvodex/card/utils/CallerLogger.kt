package com.dalvodex.card.utils

import com.dalvodex.card.keep.CallerCadGlobal

/**
 * The after-call screen's open state, and the card's analytics events.
 */
object CallerLogger {

    /** True from the moment the after-call screen is launched until it is closed. */
    @JvmField
    var callerCardopen: Boolean = false

    @JvmStatic
    fun logEvent(eventName: String) = CallerCadGlobal.logEvent(eventName)
}
