package app.calendar.events

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler

import app.calendar.actions.getPreferences
import app.widget.IS_RATED

import app.calendar.viewutils.d_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

import java.lang.ref.WeakReference

/**
 * Two-step flow. Step 0 receives the review-info request, starts the review flow and chains a step
 * 1 listener. Step 1 marks the app as rated and opens its store page.
 */
class ReviewFlowListener : OnCompleteListener<Any?> {
    private val flowType: Int  // 0 = launch the review flow, 1 = open the store page
    private val host: RateUsDialog
    private val activityRef: WeakReference<*>
    private val payload: Any   // review manager or activity depending on flowType

    constructor(activityRef: WeakReference<*>, host: RateUsDialog, reviewManager: v4.c_2) {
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
            val reviewManager = payload as v4.c_2
            // A failed request ends the flow without marking anything.
            if (!task.isSuccessful) return
            val activity = activityRef.get() as Activity? ?: return
            val reviewInfo = task.result as x8.b_2
            // When reviewInfo.c is set, no dialog is started, and an already completed task stands
            // in so step 1 still runs.
            val launchTask: Task<Any?> = if (reviewInfo.c) {
                Tasks.forResult(null)
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.b)
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val taskCompletionSource = TaskCompletionSource<Any?>()
                // The wrapper activity reports back through this receiver, which completes
                // taskCompletionSource.
                intent.putExtra("result_receiver",
                    x8.c_2(reviewManager.d as Handler, taskCompletionSource))
                activity.startActivity(intent)
                taskCompletionSource.task
            }
            val activityWeak = WeakReference(activity)
            launchTask.addOnCompleteListener(ReviewFlowListener(activity, activityWeak, host))
        } else {
            val activity = payload as Activity
            if (!task.isSuccessful) return
            // IS_RATED is stored before the weak-reference check, so it is saved even when the
            // store page is not opened.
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
