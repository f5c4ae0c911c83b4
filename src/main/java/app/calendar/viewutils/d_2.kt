package app.calendar.viewutils

/**
 * The app's process-wide flags, under the short names its callers use.
 * [h]: a screen of another app (share, settings, store, an ad) was opened, so the app-open ad is
 * skipped once on return; [i]: the overlay permission was asked for; [g]: cleared on exit.
 */
object d_2 {
    @JvmField var h: Boolean = false
    @JvmField var i: Boolean = false
    @JvmField var g: Boolean = false
}
