/*
 * Watches the system calendar provider's calendars table for changes. scheduleCalendarObserver
 * registers a content-triggered job. When the job fires, onStartJob calls runIfSyncEnabled and
 * then posts a runnable that registers the job again and finishes it, because a content-trigger
 * job stops observing after it runs.
 */
package com.example.easycalendar.jobs

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.provider.CalendarContract

import app.calendar.actions.runIfSyncEnabled

@SuppressLint("SpecifyJobSchedulerIdRange")
@TargetApi(Build.VERSION_CODES.N)
class EasyCalDAVUpdateListener : JobService() {
    companion object {
        const val STATE_NONE = 0

        fun scheduleCalendarObserver(context: Context) {
            val componentName = ComponentName(context, EasyCalDAVUpdateListener::class.java)
            val triggerContentUri = CalendarContract.Calendars.CONTENT_URI
            val contentUriTrigger =
                JobInfo.TriggerContentUri(triggerContentUri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS)

            // The job id is fixed at 1, so each call replaces any pending job with that id.
            val builder = JobInfo.Builder(1, componentName)

            builder.addTriggerContentUri(contentUriTrigger)

            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(builder.build())
        }
    }

    val handler = Handler()
    /** Observes the calendars again for the next change, then ends this run. */
    val finishJobRunnable = Runnable {
        scheduleCalendarObserver(this)
        jobFinished(jobParams, false)
    }
    var jobParams: JobParameters? = null

    override fun onStartJob(params: JobParameters): Boolean {
        jobParams = params
        // These lists are non-null only when a content change started the job.
        if (params.triggeredContentAuthorities != null && params.triggeredContentUris != null) {
            runIfSyncEnabled(false) {}
        }

        // Returning true keeps the job open until jobFinished is called, and passing false there
        // asks for no retry.
        handler.post(finishJobRunnable)
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean = run {
        // Removing the pending runnable stops it from registering again after the system stops the
        // job.
        handler.removeCallbacks(finishJobRunnable)

        return false
    }
}
