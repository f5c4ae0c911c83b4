package com.dalvodex.card.keep

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import java.lang.ref.WeakReference

/**
 * A card the host app shows on the after-call screen. The app builds it (any context will do),
 * hands it over as CallerCadGlobal.callerCadFragment, and the after-call screen adds it to its
 * layout.
 */
@Keep
abstract class CallerContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var host: WeakReference<Activity>? = null

    /** The card's own top view. */
    abstract fun getContainer(): View

    /** Set by the screen that shows the card, so that opening the app can close that screen. */
    fun attachHost(activity: Activity?) {
        host = activity?.let { WeakReference(it) }
    }

    /**
     * Opens a screen of the app from the card, then closes the after-call screen showing it. The
     * intent gets FLAG_ACTIVITY_NEW_TASK when the card was built outside an activity.
     */
    fun startScreenFromIntentWithFinish(intent: Intent) {
        val activity = host?.get()
        if (activity == null || activity.isFinishing) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            activity.startActivity(intent)
            activity.finish()
        }
        CallerCadGlobal.logEvent("caller_cad_open_app")
    }
}
