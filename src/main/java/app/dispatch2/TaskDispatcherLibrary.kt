package app.dispatch2

import ads.AdResponse
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.calendar.actions.addMonthlyEventViews
import app.calendar.actions.getPreferences
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.PreviewEventBottomSheetDialog
import app.calendar.ui.DayAdapter
import app.calendar.viewutils.ViewUtils
import app.dialogs.EventTypePickerDialog
import app.dialogs.EventsImporter
import app.dialogs.SwitchLambda
import app.ui.CountryListAdapter
import app.ui.binding.EventBinding
import app.ui.binding.EventDetailsBinding
import app.ui.binding.HolidayBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.PreviewEventDetailsBinding
import billing.BillingManager
import calendar.agenda.planner.app.R
import com.applovin.sdk.AppLovinPostbackListener
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthlyConfigureActivity
import com.example.easycalendar.models.DayMonthly
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomMonthViewWrapper
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import fonts.FontRequest
import intents.IntentHandler
import requests.AttendeeLoadAction
import requests.Payload
import requests.Request
import app.network.ResponseCallback
import requests.TaskPayload
import sessions.SessionId
import tasks.TaskContinuation
import theme.ThemeColors
import traversal.ViewTraversal
import utils.CursorUtils
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** The library branches of [TaskDispatcher] (emoji font, AppLovin, GMS Tasks, Firebase, billing, Vungle), not built; 5 is the
 * month-and-day configure screen's month grid (42 day slots, week numbers), which no layout has and nothing posts. */

internal fun TaskDispatcher.taskDispatcherLibraryBranches() {
        when (kind) {
            5 -> {
                val activity = first as EasyWidgetMonthAndDayConfigureActivity
                val monthlyEvents = second as ArrayList<DayMonthly>
                val monthValue = third as String

                // The events are stored on the activity first, and the rest of this branch reads
                // them back from there.
                activity.events = monthlyEvents

                activity.monthDayHelper.value.monthTitle.text = monthValue
                val events = activity.events!!
                val dayCount = events.size
                val binding = activity.binding.monthCalendar
                val res = activity.resources
                val isShowWeekNumberEnabled = getPreferences(activity).weekNumbersEnabled()

                // dayIndex walks every entry of events and picks a layout from allDailyLayouts,
                // which holds 42 slots (6 rows of 7). More than 42 entries would throw
                // IndexOutOfBoundsException, and fewer leave the trailing slots untouched.
                var dayIndex = 0
                if (isShowWeekNumberEnabled) {
                    (binding.weekNumberHeader.weekNum as TextView).setTextColor(activity.textColor)
                    ViewUtils.show(binding.weekNumberHeader.weekNum as TextView)

                    val weekSlots = listOf(
                        binding.weekNumber0,
                        binding.weekNumber1,
                        binding.weekNumber2,
                        binding.weekNumber3,
                        binding.weekNumber4,
                        binding.weekNumber5
                    )
                    // Reads events at indices 3, 10, 17, 24, 31 and 38, so with week numbers on,
                    // events must hold at least 39 entries. For example, row 2 takes its number
                    // from events[17].
                    for (i in weekSlots.indices) {
                        // the middle day of each row decides the week number
                        val weekNum = events[i * 7 + 3].weekOfYear
                        weekSlots[i].text = "$weekNum:"
                        weekSlots[i].setTextColor(activity.textColor)
                        ViewUtils.show(weekSlots[i])
                    }
                }

                // The density is truncated to an Int, so 2.625 becomes 2 and 0.75 becomes 0. The
                // event views are then sized with that whole number.
                val pixelPerDP = res.displayMetrics.density.toInt()
                val allDailyLayouts = listOf(

                    binding.day0, binding.day1,
                    binding.day2, binding.day3, binding.day4,

                    binding.day5, binding.day6, binding.day7, binding.day8, binding.day9,
                    binding.day10, binding.day11, binding.day12, binding.day13, binding.day14,
                    binding.day15, binding.day16, binding.day17, binding.day18, binding.day19,
                    binding.day20, binding.day21, binding.day22, binding.day23,
                    binding.day24, binding.day25, binding.day26, binding.day27,
                    binding.day28, binding.day29, binding.day30, binding.day31, binding.day32,

                    binding.day33, binding.day34, binding.day35, binding.day36,
                    binding.day37, binding.day38, binding.day39,
                    binding.day40, binding.day41
                )

                while (dayIndex < dayCount) {
                    val item = events[dayIndex]

                    // Weekend colour is used only when the preference is on and the day is a
                    // weekend. Otherwise the activity's normal text colour is used.
                    val textColor: Int =
                        if (getPreferences(activity).weekendHighlightEnabled() && item.isWeekend) getPreferences(
                            activity
                        ).weekendColor()
                        else activity.textColor

                    val dayLayout = allDailyLayouts[dayIndex]
                    // Clears the slot first so that filling the grid again replaces its views
                    // instead of adding a second day number below the old one.
                    dayLayout.removeAllViews()
                    // Days from the neighbouring months keep their colour at 25% alpha. This fades
                    // them while weekend colouring still applies.
                    val dayNumberTextColor = if (!item.isThisMonth) {
                        CursorUtils.adjustAlpha(0.25f, textColor)
                    } else textColor

                    val dayMonthlyNumber = MultiLayoutBinding.inflateDayMonthlyNumber(
                        activity.layoutInflater
                    )
                    // Makes the day number wrap its content in both directions before it is added
                    // to the slot.
                    dayMonthlyNumber.relativeRoot.layoutParams =
                        LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    dayLayout.addView(dayMonthlyNumber.relativeRoot)

                    val daySelectedMarker = dayMonthlyNumber.dayMonthlyNumberBackground as ImageView
                    ViewUtils.showIf(daySelectedMarker, item.isToday)

                    val dayNumberTextView = dayMonthlyNumber.trailingView as TextView
                    dayNumberTextView.setTextColor(dayNumberTextColor)
                    dayNumberTextView.text = item.value.toString()
                    dayNumberTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

                    // This must come after the plain colour is set above. Today's number is
                    // recoloured to contrast with the primary-coloured marker that was just shown.
                    if (item.isToday) {
                        daySelectedMarker.setColorFilter(ThemeColors.primaryColor(activity))
                        dayNumberTextView.setTextColor(CursorUtils.contrastColor(ThemeColors.primaryColor(activity)))
                    }
                    addMonthlyEventViews(
                        dayLayout.context,
                        item,
                        dayLayout,
                        dayLayout.resources,
                        pixelPerDP
                    )

                    dayIndex++
                }
            }

            0 -> {
                val fontRequest : FontRequest = first as FontRequest
                val result = second as ViewTraversal
                val executor = third as ThreadPoolExecutor
                // The font holder lookup and the load both sit inside this try. Any failure,
                // including a missing provider, is reported to result, and then the executor is
                // shut down because no load will run on it.
                try {
                    val holder = com.bumptech.glide.c_2.o(fontRequest.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val editor = holder.loader as TaskEditor
                    // The executor is written while holding editor.lock, so the write cannot
                    // interleave with other code that holds the same lock.
                    synchronized(editor.lock) {
                        editor.executor = executor
                    }
                    // The task passed to load() carries both result and executor, so the outcome
                    // of the load is reported through result.
                    val updateEditorTask = UpdateEditorTask(result, executor)
                    holder.loader.load(updateEditorTask)

                } catch (t: Throwable) {
                    result.onFailed(t)
                    executor.shutdown()
                }
            }

            2 -> {
                com.applovin.impl.adview.a_2.m(
                    first as com.applovin.impl.adview.a_2,
                    second as String?,
                    third as String?
                )
            }

            3 -> {
                com.applovin.impl.sdk.network.b_2.e(
                    first as com.applovin.impl.sdk.network.b_2,
                    second as com.applovin.impl.sdk.network.d_2,
                    third as AppLovinPostbackListener?
                )
            }

            12 -> {
                val callable = first as Callable<Task<Any?>>
                val executor: Executor = second as Executor
                val tcs: TaskCompletionSource<Any?> = third as TaskCompletionSource<Any?>

                try {
                    // An exception thrown by the callable itself completes tcs exceptionally. A
                    // task that is returned completes tcs through the continuation, which runs on
                    // executor.
                    val task = callable.call()
                    task.continueWith(executor, TaskContinuation(1, tcs))
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }

            13 -> {
                val self: IntentHandler = first as IntentHandler
                val intent: Intent = second as Intent
                val tce: TaskCompletionSource<Void> = third as TaskCompletionSource<Void>
                // The finally block completes tce with null even when handleIntent throws, so
                // waiters are always released. The exception still leaves run().
                try {
                    self.handleIntent(intent)
                } finally {
                    tce.setResult(null)
                }
            }

            14 -> {
                val sessionManager: SessionManager = first as SessionManager
                val appContext: Context = second as Context
                val sessionId: SessionId = third as SessionId
                SessionManager.b(sessionManager, appContext, sessionId)
            }

            15 -> {
                val billingManager: BillingManager = first as BillingManager
                val payload: AttendeeLoadAction = second as AttendeeLoadAction
                val responseCallback: ResponseCallback = third as ResponseCallback

                // Kinds 15, 16 and 17 each build a fresh Request with exactly one payload field
                // set before dispatching it through billingManager. Only the payload type differs
                // between them.
                val builder = Request.newBuilder()
                builder.setAttendeeLoadAction(payload)
                billingManager.dispatch(builder, responseCallback)
            }

            16 -> {
                val billingManager: BillingManager = first as BillingManager
                val payload: Payload = second as Payload
                val responseCallback: ResponseCallback = third as ResponseCallback
                val builder = Request.newBuilder()
                builder.setPayload(payload)
                billingManager.dispatch(builder, responseCallback)
            }

            17 -> {
                val billingManager: BillingManager = first as BillingManager
                val payload: TaskPayload = second as TaskPayload
                val responseCallback: ResponseCallback = third as ResponseCallback
                val builder = Request.newBuilder()
                builder.setTaskPayload(payload)
                billingManager.dispatch(builder, responseCallback)
            }

            18 -> {
                val consumer: BiConsumer<String, com.google.firebase.remoteconfig.internal.e_2> =
                    first as BiConsumer<String, com.google.firebase.remoteconfig.internal.e_2>
                val key: String = second as String
                val value: com.google.firebase.remoteconfig.internal.e_2 =
                    third as com.google.firebase.remoteconfig.internal.e_2
                consumer.accept(key, value)
            }

            19 -> {
                val downloader = first as com.vungle.ads.internal.downloader.k_2
                val request = second as com.vungle.ads.internal.downloader.m_2
                val listener: AssetDownloadListener = third as AssetDownloadListener
                com.vungle.ads.internal.downloader.k_2.a(downloader, request, listener)
            }

            20 -> {
                val adLoader = first as com.vungle.ads.internal.load.i_2
                val adResponse: AdResponse = second as AdResponse
                val response = third as com.vungle.ads.internal.network.j_2<AdResponse>
                com.vungle.ads.internal.load.h_2.a(adLoader, adResponse, response)
            }

            21 -> {
                val adLoader = first as com.vungle.ads.internal.load.i_2
                val error: Throwable = second as Throwable
                val adResponse: AdResponse = third as AdResponse
                com.vungle.ads.internal.load.h_2.b(adLoader, error, adResponse)
            }

            22 -> {
                val downloadHolder = first as com.vungle.ads.internal.downloader.d_2
                val request = second as com.vungle.ads.internal.downloader.m_2
                val file: File = third as File
                `MraidJsLoader$downloadJs$1$2`.a(downloadHolder, request, file)
            }

            23 -> {
                val firstFile: File = first as File
                val secondFile: File = second as File
                val thirdFile: File = third as File
                `MraidJsLoader$downloadJs$1$2`.b(firstFile, secondFile, thirdFile)
            }

            24 -> {
                val requestHelper = first as com.vungle.ads.internal.network.l_2

                val firstValue: String = second as String
                val secondValue: String = third as String
                com.vungle.ads.internal.network.l_2.a(requestHelper, firstValue, secondValue)
            }


            else -> {
                val activityProvider: String = first as String
                val logTag = second as com.vungle.ads.internal.util.s_2
                val onMessageWriteListener: Function1<String, Unit> = third as Function1<String, Unit>
                com.vungle.ads.internal.util.s_2.a(activityProvider, logTag, onMessageWriteListener)
            }
        }
}
