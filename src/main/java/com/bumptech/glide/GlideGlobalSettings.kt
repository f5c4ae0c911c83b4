package com.bumptech.glide

import app.calendar.viewutils.d_2

/** The app's app-open-ad flags (app code, not the image library's): readable names for [d_2]. */
object GlideGlobalSettings {
    /** Another app's screen was opened: skip the next app-open ad check once ([d_2.h]). */
    @JvmStatic var skipNextAdCheck: Boolean
        get() = d_2.h
        set(value) { d_2.h = value }
    @JvmStatic var isSettingsLaunched: Boolean
        get() = d_2.h
        set(value) { d_2.h = value }
    @JvmStatic var settingsScreenOpened: Boolean
        get() = d_2.h
        set(value) { d_2.h = value }
    @JvmStatic var isOverlayRequested: Boolean
        get() = d_2.i
        set(value) { d_2.i = value }
    /** Set on each foreground start, cleared on stop: only then is an app-open ad preloaded. */
    @JvmField var appStarted: Boolean = false
    /** Skips one welcome-back screen. */
    @JvmField var skipWelcomeBack: Boolean = false
}
