/*
 * Chains the steps of an in-app review started from the rate-us dialog, and each step runs as a
 * Play Tasks completion listener. A flow 0 instance waits for the ReviewInfo request. On success,
 * and while the activity is still referenced, it launches the review flow and attaches a flow 1
 * instance to that launch. The flow 1 instance, on success, stores IS_RATED as true and opens the
 * app's store page if the activity reference is still set.
 */
package app.calendar.events

import android.app.Activity
import android.content.Intent
import android.net.Uri

import app.calendar.actions.getPreferences
import app.widget.AppUtils.IS_RATED

import app.calendar.viewutils.d_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import java.lang.ref.WeakReference

/**
 * The constructor that is called fixes flowType, and flowType decides how onComplete casts
 * payload.
 */
class ReviewFlowListener : OnCompleteListener<Any?> {
    private val flowType: Int  // 0 = launch the review flow, 1 = open the store page
    private val host: RateUsDialog
    /**
     * A weak reference, so a pending task does not keep the activity alive; a cleared reference
     * ends flow 0 and skips the store page in flow 1.
     */
    private val activityRef: WeakReference<*>
    private val payload: Any   // review manager or activity depending on flowType

    constructor(activityRef: WeakReference<*>, host: RateUsDialog, reviewManager: ReviewManager) {
        this.flowType = 0
        this.activityRef = activityRef
        this.host = host
        this.payload = reviewManager
    }

    constructor(activity: Activity, activityRef: WeakReference<*>, host: RateUsDialog) {
        this.flowType = 1
        this.activityRef = activityRef
        this.host = host
        this.payload = activity
    }

    override fun onComplete(task: Task<Any?>) {
        if (flowType == 0) {
            val reviewManager = payload as ReviewManager
            // A failed review request ends the chain with no message.
            if (!task.isSuccessful) return
            val activity = activityRef.get() as Activity? ?: return
            val reviewInfo = task.result as ReviewInfo
            val launchTask = reviewManager.launchReviewFlow(activity, reviewInfo) as Task<Any?>
            // The live activity is wrapped in a new weak reference, so the next step checks it
            // again through get().
            val activityWeak = WeakReference(activity)
            launchTask.addOnCompleteListener(ReviewFlowListener(activity, activityWeak, host))
        } else {
            val activity = payload as Activity
            if (!task.isSuccessful) return
            // IS_RATED is written before the reference check, so it is stored even when the
            // activity is no longer referenced.
            getPreferences(activity).prefs.edit().putBoolean(IS_RATED, true).apply()
            if (activityRef.get() != null) {
                d_2.h = true
                activity.startActivity(
                    Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName))
                )
            }
        }
    }
}
