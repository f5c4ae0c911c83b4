package com.dalvodex.card.keep

import androidx.annotation.Keep

/**
 * The host app's analytics: the caller card reports what the user does on its screens by event
 * name.
 */
@Keep
interface CallerFirebaseEventListener {
    fun onEventListen(eventName: String)
}
