/*
 * Runs one of several unrelated UI jobs, chosen by an integer kind, and casts target and argument
 * to whatever that kind expects. Kinds 1 and 7 bind a day's event list to a RecyclerView: they
 * create an EventListAdapter3 on the first call, update it on later calls, and switch the
 * empty-state views. Kind 2 switches the chart screen between data and no-data modes, and kind 3
 * sorts events and hands them to a calendar fragment. Kind 5 centres a GoogleMap on a location,
 * and for a fixed coordinate it posts a kind-6 instance that reverse-geocodes the point on the IO
 * dispatcher and writes the address back on Main. Kinds 0, 4 and 22 share text, call a function
 * and forward a click.
 */
package app.calendar.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.example.easycalendar.activities.EasyMainActivity
import app.adapters.EventListAdapter3
import app.ads.NativeAds

import calendar.agenda.planner.app.R

import kotlinx.coroutines.GlobalScope

import com.example.easycalendar.fragments.EasyMineFragment
import com.example.easycalendar.location.LocationActivity
import com.example.easycalendar.models.Event
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import dayview.DayEventClickHandler
import app.task.DayFragment

import app.calendar.viewutils.ViewUtils

import app.calendar.ui.CalendarFragment
import app.calendar.ui.PieData
import app.calendar.ui.DayEventsFragment
import app.calendar.ui.EventClickHandler

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import theme.ThemeColors

import app.widget.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runnable that performs one of several small tasks, chosen by [kind],
 * on the given [target] with the given [argument].
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * kind picks the branch; target and argument are cast to the types that branch expects, so a
     * mismatched pair throws ClassCastException. Kinds 8-10, 12-14, 16-21 and 23 on are library
     * code (DispatchRunnableLibrary.kt, not built); 11 and 15 do nothing.
     */
    override fun run() {
        // There is no else branch, so a kind that matches none of the cases below returns without
        // doing anything.
        when (kind) {
            0 -> {
                target as Activity
                argument as StringBuilder
                // The builder text is trimmed and a fixed promotional footer is appended after a
                // blank line; the result is sent as EXTRA_TEXT.
                val data = argument.toString().trim()
                val additionContent = "\n\n #Powered by Calendar - Agenda Planner App\nhttps://play.google.com/store/apps/details?id=calendar.agenda.planner.app"
                val shareContent: String = data + additionContent
                app.calendar.viewutils.d_2.h = true
                // ACTION_SEND with type text/plain, wrapped in a chooser, lets the user pick any
                // app that accepts plain text; the chooser title comes from the target's string
                // resources.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareContent)
                (target as Activity).startActivity(Intent.createChooser(intent, target.getString(R.string.share_using)))

            }
            1 -> {
                target as DayEventsFragment
                argument as ArrayList<Event>
                // A detached fragment has no activity, and everything below calls requireActivity,
                // which would throw, so the whole update is skipped.
                if (target.activity != null) {
                    // Only a non-empty list with network access can get an ad row, so an empty day
                    // never gets one and the empty-state check below still sees an empty list.
                    if (argument.isNotEmpty()&&ViewUtils.isNetworkAvailable(target.requireActivity())) {
                        if (getAdsHelper(target.requireActivity()).isListAdEnabled()) {
                            // The ad row is a copy of the first event made by copyAdsEvent and
                            // inserted at index 1, which changes the caller's list: [A, B] becomes
                            // [A, ad, B], and [A] becomes [A, ad].
                            val copyEvent = argument[0].copyAdsEvent()
                            argument.add(1, copyEvent)
                            NativeAds.loadNativeAd(target.requireContext())
                        }
                    }
                    // The first call builds the adapter with this list and an EventClickHandler in
                    // mode 1. Later calls reuse it through updateEvents with the current dayCode.
                    // If an adapter of another type is attached, the new list is not applied.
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
                    // Both placeholder views follow the final list and are visible only when it
                    // has no events.
                    ViewUtils.beVisibleIf(target.binding.calendarEmptyListPlaceholder, argument.isEmpty())
                    ViewUtils.beVisibleIf(target.binding.llNoData, argument.isEmpty())


                    // In task mode the placeholder image is handed to animatedNoTaskImage in a
                    // Main coroutine and sized to 120sdp square; otherwise a static image is shown
                    // at 150sdp square.
                    if (target.showTasks) {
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
                        ThemeColors.showStaticImage(target.binding.ivNoData)
                        target.binding.ivNoData.layoutParams.width =
                            target.requireActivity().resources.getDimension(R.dimen._150sdp)
                                .toInt()
                        target.binding.ivNoData.layoutParams.height =
                            target.requireActivity().resources.getDimension(R.dimen._150sdp)
                                .toInt()
                    }

                    // The placeholder text colour is read from the current theme again on every
                    // update.
                    val color = ThemeColors.getTextColor(target.requireActivity())
                    target.binding.calendarEmptyListPlaceholder.setTextColor(color)
                }
            }

            2 -> {
                // all returns true for an empty list, so a list with no entries is treated like
                // one where every count is zero and shows the no-data state.
                val allValuesAreZero = (target as List<PieData>).all{ it.count==0 }
                argument as EasyMineFragment
                if (allValuesAreZero) {
                    ViewUtils.beVisible(argument.binding.rlDataNotFoundHolder)
                    ViewUtils.beGone(argument.binding.recyclerChartData)
                    ViewUtils.beGone(argument.binding.pieChart)

                    // Besides being hidden, the chart is dimmed to 0.2 alpha and has touch
                    // disabled; the else branch restores 1.0 alpha and enables it again, so the
                    // two branches must be changed together.
                    argument.binding.pieChart.alpha = 0.2f
                    argument.binding.pieChart.isEnabled = false
                    argument.binding.pieChart.setTouchEnabled(false)


                    // The list still receives the zero-count entries, while the pie chart gets an
                    // empty list.
                    argument.updateChartList(target)
                    argument.updatePieChart(emptyList())

                    // firstLoad decides which of the two no-data message strings is shown.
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

                    // Once at least one count is non-zero, the same list feeds both the pie chart
                    // and the list view.
                    argument.updatePieChart(target)
                    argument.updateChartList(target)
                }
            }

            3 -> {
                target as CalendarFragment
                argument as ArrayList<Event>
                // Sorting and display happen only while the fragment has a context and an activity
                // and is added.
                if (target.context != null && target.activity != null) {
                    if (target.isAdded) {
                        // Events are ordered by startTS, with endTS breaking ties. For example,
                        // the (start, end) pairs (10,20), (5,30), (10,15) become (5,30), (10,15),
                        // (10,20). sortedWith returns a new list, so the argument keeps its order.
                        // The sorted list is stored in sortedEvents and then passed to showEvents.
                        val filteredEvents = argument.sortedWith(compareBy<Event>({ it.startTS }, { it.endTS })).toMutableList()
                        target.sortedEvents = filteredEvents
                        target.showEvents(filteredEvents)
                    }
                }
            }
            // The element of the Ref.ObjectRef is unwrapped and passed to the function, and the
            // function's return value is discarded.
            4 -> {
                (target as Function1<Any?, Any?>).invoke((argument as Ref.ObjectRef<*>).element)
            }
            5 -> {
                target as LocationActivity
                argument as GoogleMap
                val sydney: LatLng
                // A location_url extra selects the forward-geocoding path; without it the map uses
                // the coordinates already held in selectedLatitude and selectedLongitude.
                val searchedPlace = target.intent.getStringExtra("location_url")
                if (searchedPlace != null) {
                    // Forward geocoding runs on the IO dispatcher. If it returns null, the
                    // previous selectedLatitude and selectedLongitude stay in place and the map
                    // centres on them.
                    GlobalScope.launch(Dispatchers.IO) {
                        val values = LocationActivity.getLatLngFromAddress(target, searchedPlace)
                        if (values!=null) {
                            target.selectedLatitude=values.latitude
                            target.selectedLongitude=values.longitude
                        }
                        val sydney = LatLng(target.selectedLatitude, target.selectedLongitude)
                        // Map changes run on Main: old markers are cleared, the camera jumps to
                        // zoom 15, and a marker anchored at its bottom centre (0.5, 1) is placed
                        // on the point.
                        withContext(Dispatchers.Main) {
                            argument.clear()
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
                        }
                        // Retrieve address from the latitude and longitude
                        val address = AppUtils.geocodeLocation(target,sydney)
                        // A null address leaves both location labels unchanged; otherwise they
                        // show the locality and the first address line.
                        if (address != null) {
                            withContext(Dispatchers.Main) {
                                val addressLine = address.getAddressLine(0)
                                val cityName = address.locality

                                target.binding.tvLocationName.text=cityName
                                target.binding.tvAddress.setText(addressLine)
                            }
                        }
                    }
                } else {
                    sydney = LatLng(target.selectedLatitude, target.selectedLongitude)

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
                    // The map is moved and marked synchronously here. The address lookup goes to a
                    // kind-6 DispatchRunnable posted through runOnUiThread with the same point,
                    // and that run launches its own IO coroutine.
                    target.runOnUiThread(DispatchRunnable(6,target,sydney))
                }


            }

            6 ->{
                target as LocationActivity
                argument as LatLng
                // Reverse geocoding runs on IO and touches the views only after switching to Main;
                // a null result leaves tvLocationName and tvAddress as they were.
                GlobalScope.launch(Dispatchers.IO) {
                    val address = AppUtils.geocodeLocation(target,argument)
                    if (address != null) {
                        withContext(Dispatchers.Main) {
                            val addressLine = address.getAddressLine(0)
                            val cityName = address.locality

                            target.binding.tvLocationName.text=cityName
                            target.binding.tvAddress.setText(addressLine)
                        }
                    }
                }
            }

            7 -> {
                target as DayFragment
                argument as ArrayList<Event>
                // This kind follows the same flow as kind 1, but it adds no ad row and uses a
                // DayEventClickHandler in mode 1. It also sets the placeholder text per mode:
                // no_task_description in task mode and no_event_description otherwise.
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

            22 ->{
                // The stored click listener is forwarded to the given view, so a click can be run
                // as a Runnable.
                val snackRun = target as View.OnClickListener
                snackRun.onClick(argument as View)
            }
        }
    }
}
