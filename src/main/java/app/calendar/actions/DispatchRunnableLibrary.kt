package app.calendar.actions

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.view.View

import com.example.easycalendar.activities.EasyMainActivity
import adapters.EasyDayEventsAdapter
import adapters.EventComparator
import adapters.SortOrderComparator
import app.ads.NativeAds

import calendar.agenda.planner.app.R

import kotlinx.coroutines.GlobalScope

import com.example.easycalendar.fragments.EasyMineFragment
import com.example.easycalendar.location.LocationActivity
import com.example.easycalendar.models.Event
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.vungle.ads.VungleError
import com.vungle.ads.internal.l1_2
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`

import dayview.DayEventClickHandler
import app.task.DayFragment

import app.calendar.viewutils.ViewUtils

import app.calendar.ui.CalendarFragment
import fragments.ChartItem
import app.calendar.ui.DayEventsFragment
import app.calendar.ui.EventClickHandler

import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import sorting.EventSelector

import theme.ThemeColors

import app.widget.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The library branches of [DispatchRunnable] (Firebase, datatransport, image picker, Vungle), not built. */

internal fun dispatchRunnableLibraryBranches(kind: Int, target: Any?, argument: Any?) {
        when (kind) {
            8 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }

            9 -> {
                target as k9.o_2<Any>
                argument as ia.c_2<Any>
                // provide() is accepted only while b still holds the sentinel k9.o_2.d. Once b is
                // set below, any later call throws.
                if (target.b !== k9.o_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the provider and hand it to the pending handler outside the lock
                val deferredHandler = synchronized(target) {
                    val handler = target.a
                    target.a = null
                    target.b = argument
                    handler
                }
                // This throws NullPointerException if a held no handler when the swap ran.
                deferredHandler!!.c(argument)
            }
            10 -> {
                target as k9.n_2<Any>
                argument as ia.c_2<Any>
                // The lock makes the check of b and the add one step. While b is null the provider
                // is queued in a; once b exists it is resolved at once with get().
                synchronized(target) {
                    if (target.b == null) {
                        target.a.add(argument)
                    } else {
                        target.b.add(argument.get())
                    }
                }
            }
            12 -> {
                target as l9.a_2
                argument as Runnable
                // The priority and StrictMode policy are set on the calling thread before argument
                // runs. Nothing here restores them, so they stay on that thread afterwards.
                android.os.Process.setThreadPriority(target.c)
                if (target.d != null) {
                    StrictMode.setThreadPolicy(target.d)
                }
                argument.run()
            }
            13 ->{
                target as Callable<Any>
                argument as s7.e_2<*>
                // Either the value or the thrown Exception goes to the same object, never both.
                try {
                    (argument.c as l9.g_2).h(target?.call())
                } catch (e: Exception) {
                    (argument.c as l9.g_2).i(e)
                }
            }
            14 -> {
                target as v9.c_2
                argument as CountDownLatch
                // A SQLException is swallowed so the countDown below is still reached. Any other
                // exception skips it and leaves waiters blocked.
                try {
                    val backend = target.h
                    val priority = z6.d_2.HIGHEST
                    if (backend is c7.p_2) {
                        val dbImpl = (backend as c7.p_2).a
                        val updated = dbImpl.c(priority)
                        c7.r_2.a().d.a(updated, 1)
                    } else {
                        if(Log.isLoggable(d9.b_2.C("ForcedSender"), Log.WARN)
                        ) {
                            String.format("Expected instance of `TransportImpl`, got `%s`.", backend)
                        }
                    }
                } catch (ignored: SQLException) {
                }
                // This releases the thread waiting on the latch.
                argument.countDown()
            }
            16 -> {
                target as FirebaseMessaging
                argument as TaskCompletionSource<Any?>
                // The completion source receives exactly one outcome: the result, or the exception
                // from a().
                try {
                    argument.setResult(target.a())
                } catch (exception: Exception) {
                    argument.setException(exception)
                }
            }
            17 -> {
                target as na.o_2<ua.g_2>
                argument as TaskCompletionSource<ua.g_2>
                // Same pattern: a failure in a() is delivered as the task's exception rather than
                // thrown.
                try {
                    argument.setResult(target.a())
                } catch (exception: Exception) {
                    argument.setException(exception)
                }
            }
            18 -> {
                target as ra.w_2
                argument as Context?
                if(target.a == null && argument != null) {
                    target.a = argument.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            19 ->{
                target as AppStartTrace
                argument as cb.n0_2
                target.c.c((argument.build() as cb.q0_2), cb.l_2.FOREGROUND_BACKGROUND)
            }
            20 ->{
                target as ab.f_2
                target.d((argument as ab.b_2).a, argument.b)
            }
            21 ->{
                target as ShapeableImageView
                argument as Uri
                val request = com.bumptech.glide.b_2.e(target.context).j(argument).y(
                    nc.a_2(target))
                request.D(x4.e_2(request.D), request)
            }
            23 ->{
                com.vungle.ads.p_2.a(target as com.vungle.ads.p_2, argument as VungleError)
            }
            24 ->{
                com.vungle.ads.r_2.f(target as com.vungle.ads.s_2, argument as VungleError)
            }
            25 ->{
                com.vungle.ads.e0_2.b(target as com.vungle.ads.k0_2, argument as VungleError)
            }
            26 ->{
                com.vungle.ads.internal.x.e(target as com.vungle.ads.internal.y, argument as VungleError)
            }
            27 ->{
                l1_2.a(target as l1_2, argument as VungleError)
            }
            28 ->{
                `BaseAdLoader$assetDownloadListener$1`.b(target as BaseAdLoader, argument as com.vungle.ads.internal.downloader.m_2)
            }
            else -> {
                com.vungle.ads.internal.network.l_2.b(target as com.vungle.ads.internal.network.l_2, argument as String)
            }
        }
}
