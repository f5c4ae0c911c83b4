package com.bumptech.glide

/** App flag (not the image library's): the app was opened from its notification. */
object SessionInfo {
    @JvmField var HasNotificationFunction: Boolean = false
}
