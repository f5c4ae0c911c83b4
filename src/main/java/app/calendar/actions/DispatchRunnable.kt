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
import app.adapters.EventListAdapter3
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

/**
 * Runnable that performs one of several small tasks, chosen by [kind],
 * on the given [target] with the given [argument].
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * kind picks the branch; target and argument are cast to the types that branch expects, so a
     * mismatched pair throws ClassCastException. Kinds 11, 15 and any value above 28 fall to the
     * else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                target as Activity
                argument as StringBuilder
                val data = argument.toString().trim()
                val additionContent = "\n\n #Powered by Calendar - Agenda Planner App\nhttps://play.google.com/store/apps/details?id=calendar.agenda.planner.app"
                val shareContent: String = data + additionContent
                app.calendar.viewutils.d_2.h = true
                // The shared text is plain text sent through the system chooser. The footer above
                // is appended after the converted input.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareContent)
                (target as Activity).startActivity(Intent.createChooser(intent, target.getString(R.string.share_using)))

            }
            1 -> {
                target as DayEventsFragment
                argument as ArrayList<Event>
                if (target.activity != null) {
                    // An ad placeholder is inserted only for a non-empty list. For 3 events the
                    // caller's list becomes 4 items, with the copy of the first at index 1. The
                    // list therefore never becomes non-empty by insertion, and the emptiness
                    // checks below still hold.
                    if (argument.isNotEmpty()&&ViewUtils.isNetworkAvailable(target.requireActivity())) {
                        if (ActivityHelpers.getConfig(target.requireActivity()).isNativeAdEnabled()) {
                            val copyEvent = argument[0].copyAdsEvent()
                            argument.add(1, copyEvent)
                            NativeAds.loadNativeAd(target.requireContext())
                        }
                    }
                    // The adapter is built once and reused after that. An adapter of any other
                    // type is left untouched.
                    if (target.binding.dayEvents.adapter == null) {
                        val dayEventsAdapter = EventListAdapter3(
                            target.activity as EasyMainActivity,
                            argument,
                            target.binding.dayEvents,
                            target.dayCode,
                            EventClickHandler(target, 1),
                            target.showTasks
                        )
                        target.binding.dayEvents.adapter = dayEventsAdapter
                    } else {
                        if ((target.binding.dayEvents.adapter is EventListAdapter3)) {
                            (target.binding.dayEvents.adapter as EventListAdapter3).updateEvents(
                                target.dayCode, argument
                            )
                        }
                    }
                    // Both empty-state views follow the final list, after any ad insertion.
                    ViewUtils.beVisibleIf(target.binding.calendarEmptyListPlaceholder, argument.isEmpty())
                    ViewUtils.beVisibleIf(target.binding.llNoData, argument.isEmpty())


                    if (target.showTasks) {
                        GlobalScope.launch(Dispatchers.Main) {
                            animatedNoTaskImage(
                                target.binding.ivNoData
                            )
                        }
                        // Task mode uses a 120sdp image, event mode 150sdp. getDimension returns
                        // pixels as a float, and toInt truncates them.
                        target.binding.ivNoData.layoutParams.width =
                            target.requireActivity().resources.getDimension(R.dimen._120sdp)
                                .toInt()
                        target.binding.ivNoData.layoutParams.height =
                            target.requireActivity().resources.getDimension(R.dimen._120sdp)
                                .toInt()
                    } else {
                        ThemeColors.showStaticImage(target.binding.ivNoData)
                        target.binding.ivNoData.layoutParams.width =
                            target.requireActivity().resources.getDimension(R.dimen._150sdp)
                                .toInt()
                        target.binding.ivNoData.layoutParams.height =
                            target.requireActivity().resources.getDimension(R.dimen._150sdp)
                                .toInt()
                    }

                    val color = ThemeColors.getTextColor(target.requireActivity())
                    target.binding.calendarEmptyListPlaceholder.setTextColor(color)
                }
            }

            2 -> {
                // all() is true for an empty list, so no chart items also shows the no-data state.
                val allValuesAreZero = (target as List<ChartItem>).all{ it.count==0 }
                argument as EasyMineFragment
                if (allValuesAreZero) {
                    ViewUtils.beVisible(argument.binding.rlDataNotFoundHolder)
                    ViewUtils.beGone(argument.binding.recyclerChartData)
                    ViewUtils.beGone(argument.binding.pieChart)

                    // The hidden chart is also dimmed and made non-interactive, and the next steps
                    // reset it. The list gets the zero-count items, and the pie gets no slices.
                    argument.binding.pieChart.alpha = 0.2f
                    argument.binding.pieChart.isEnabled = false
                    argument.binding.pieChart.setTouchEnabled(false)


                    argument.updateChartList(target)
                    argument.updatePieChart(emptyList())

                    // firstLoad chooses between the two no-data messages.
                    if (argument.firstLoad) {
                        argument.binding.tvNoDataMessage.text = argument.getString(R.string.no_data_found_to_draw_chart)
                    } else {
                        argument.binding.tvNoDataMessage.text =
                            argument.getString(R.string.task_no_data_found_to_draw_chart)
                    }
                } else {
                    ViewUtils.beGone(argument.binding.rlDataNotFoundHolder)
                    ViewUtils.beVisible(argument.binding.recyclerChartData)
                    ViewUtils.beVisible(argument.binding.pieChart)
                    argument.binding.pieChart.alpha = 1.0f
                    argument.binding.pieChart.isEnabled = true
                    argument.binding.pieChart.setTouchEnabled(true)

                    // The non-empty path feeds the same items to both the pie and the list.
                    argument.updatePieChart(target)
                    argument.updateChartList(target)
                }
            }

            3 -> {
                target as CalendarFragment
                argument as ArrayList<Event>
                // These checks run before config is read or the list is shown, so a detached
                // fragment is skipped.
                if (target.context != null && target.activity != null) {
                    if (target.isAdded) {
                        val sortAscending = target.config.isSortAscending()
                        val comparator = EventComparator(EventComparator(EventSelector(27), 24), 25)
                        val filteredEvents = (argument as List<Event>).sortedWith(SortOrderComparator(comparator, sortAscending, 3)).toMutableList()
                        // sortedEvents and the displayed list are the same instance.
                        target.sortedEvents = filteredEvents
                        target.showEvents(filteredEvents)
                    }
                }
            }
            4 -> {
                (target as Function1<Any?, Any?>).invoke((argument as Ref.ObjectRef<*>).element)
            }
            5 -> {
                target as LocationActivity
                argument as GoogleMap
                val sydney: LatLng
                // With a searched place, the address is geocoded again. If that returns null, the
                // previous latitude and longitude are kept.
                if (target.searchedPlace != null) {
                    val values = target.getLatLngFromAddress(target.searchAddress)
                    if (values!=null) {
                        target.latitude=values.latitude
                        target.longitude=values.longitude
                    }
                    sydney = LatLng(target.latitude, target.longitude)
                    // clear() removes the earlier marker before the new one is added. The branch
                    // without a search does not clear.
                    argument.clear()
                    // Zoom level 15 gives a street-scale view.
                    argument.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            sydney,
                            15.0f
                        )
                    )
                    argument.addMarker(
                        MarkerOptions().position(sydney)
                            .anchor(0.5f, 1F)
                    )
                    // Retrieve address from the latitude and longitude
                    val address = AppUtils.geocodeLocation(target,sydney)
                    if (address != null) {
                        val addressLine = address.getAddressLine(0)
                        val cityName = address.locality

                        target.getBinding().tvCity.text=cityName
                        target.getBinding().tvAddress.text=addressLine
                    }
                } else {
                    sydney = LatLng(target.latitude, target.longitude)

                    argument.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            sydney,
                            15.0f
                        )
                    )
                    argument.addMarker(
                        MarkerOptions().position(sydney)
                            .anchor(0.5f, 1F)
                    )
                    // Here the address lookup goes through kind 6. runOnUiThread runs it at once
                    // if already on the UI thread, otherwise it posts it.
                    target.runOnUiThread(DispatchRunnable(6,target,sydney))
                }


            }

            6 ->{
                target as LocationActivity
                argument as LatLng
                // geocodeLocation may return null, and then the labels keep their previous text.
                val address = AppUtils.geocodeLocation(target,argument)
                if (address != null) {
                    val addressLine = address.getAddressLine(0)
                    val cityName = address.locality

                    target.getBinding().tvCity.text=cityName
                    target.getBinding().tvAddress.text=addressLine
                }
            }

            7 -> {
                target as DayFragment
                argument as ArrayList<Event>
                if (target.activity != null) {
                    if (target.binding.dayEvents.adapter == null) {
                        val dayEventsAdapter = EventListAdapter3(
                            target.activity as EasyMainActivity,
                            argument,
                            target.binding.dayEvents,
                            target.dayCode,
                            DayEventClickHandler(target, 1),
                            target.showTasks
                        )
                        target.binding.dayEvents.adapter = dayEventsAdapter
                    } else {
                        if ((target.binding.dayEvents.adapter is EventListAdapter3)) {
                            (target.binding.dayEvents.adapter as EventListAdapter3).updateEvents(
                                target.dayCode, argument
                            )
                        }
                    }
                    ViewUtils.beVisibleIf(target.binding.calendarEmptyListPlaceholder, argument.isEmpty())
                    ViewUtils.beVisibleIf(target.binding.llNoData, argument.isEmpty())


                    if (target.showTasks) {
                        // Unlike kind 1, this branch also sets the placeholder text for task or
                        // event mode.
                        target.binding.calendarEmptyListPlaceholder.text =target.getText(R.string.no_task_description)
                        GlobalScope.launch(Dispatchers.Main) {
                            animatedNoTaskImage(
                                target.binding.ivNoData
                            )
                        }
                        target.binding.ivNoData.layoutParams.width =
                            target.requireActivity().resources.getDimension(R.dimen._120sdp)
                                .toInt()
                        target.binding.ivNoData.layoutParams.height =
                            target.requireActivity().resources.getDimension(R.dimen._120sdp)
                                .toInt()
                    } else {
                        target.binding.calendarEmptyListPlaceholder.text = target.getText(R.string.no_event_description)
                        ThemeColors.showStaticImage(target.binding.ivNoData)
                        target.binding.ivNoData.layoutParams.width =
                            target.requireActivity().resources.getDimension(R.dimen._150sdp)
                                .toInt()
                        target.binding.ivNoData.layoutParams.height =
                            target.requireActivity().resources.getDimension(R.dimen._150sdp)
                                .toInt()
                    }

                    val color = ThemeColors.getTextColor(target.requireActivity())
                    target.binding.calendarEmptyListPlaceholder.setTextColor(color)
                }
            }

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
            22 ->{
                val snackRun = target as View.OnClickListener
                snackRun.onClick(argument as View)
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
}
