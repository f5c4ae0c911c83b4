package app.ads

/** Hears that a full-screen ad closed (or was never shown), so the screen behind it goes on. */
fun interface AdCloseCallback {
    fun close()
}
