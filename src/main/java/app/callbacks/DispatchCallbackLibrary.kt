package app.callbacks

import android.app.Activity
import android.database.Cursor

import androidx.activity.j_2

import app.adapters.EventTypeAdapter2

import app.ui.binding.EventBinding
import binding.EventTypeDialogBinding
import app.ui.binding.ExportBinding
import app.ui.binding.HolidayBinding
import binding.SettingsBinding

import calendar.agenda.planner.app.R

import app.calendar.api.CalendarEvents

import ce.j0_2

import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.ads.InterAdCallback
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.CalDAVCalendar
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomSeekBar
import com.google.android.gms.ads.interstitial.InterstitialAd

import utils.CursorUtils

import de.c_2

import app.dialogs.ColorPickerDialog
import app.dialogs.ConfirmDialog
import app.dialogs.EventTypeDialog
import app.dialogs.EventsImporter
import app.dialogs.ExportEventsDialog
import app.dialogs.LoadEventTypeLambda
import app.dialogs.NotificationPermissionDialog

import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventTypeLoader

import app.calendar.actions.SharePathLambda
import app.calendar.actions.agendaHelper
import app.calendar.actions.getShortClassName
import app.calendar.actions.preferences

import app.calendar.ui.TimeColumnAdapter

import app.widget.AppUtils
import app.widget.CalendarViewModel
import app.widget.ExportResult

import semaphore.d_2

import calendar.app.CalendarLambda

import notifications.NotificationAccessChecker

import app.dispatch2.TaskDispatcher

import app.ui.BaseActivity
import app.ui.CountryListAdapter
import app.ui.EnumLookup
import app.ui.FalseResultAction
import app.ui.ReloadAction
import ui.ResultForwarder

import app.calendar.viewutils.show
import app.calendar.viewutils.visibleIf

import java.io.File
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

/** The library kinds of [DispatchCallback] (0: future completion, 16: handler callback removal, others: semaphore), not built. */
internal fun DispatchCallback.invokeLibrary(p1: Throwable?) {
        when (kind) {
            0 -> {
                // Completes the pending future with the deferred's result, failure or cancellation
                val e = p1
                val state = first as j_2
                if (e == null) {
                    val value = (second as j0_2).c()
                    // state.d is set before the completion attempt on every path, so it ends up
                    // true even when no future is attached or the call on fut.c returns false.
                    state.d = true
                    val fut = state.b
                    if (fut != null && fut.c.h(value)) {
                        // The captured fields are cleared only when the completion call reports
                        // true; otherwise they stay set.
                        state.a = null
                        state.b = null
                        state.c = null
                    }
                } else {
                    // Cancellation is passed on as cancel(true) rather than as an error, so a
                    // cancelled source cancels the future too.
                    if (e is CancellationException) {
                        state.d = true
                        val fut = state.b
                        if (fut != null && fut.c.cancel(true)) {
                            state.a = null
                            state.b = null
                            state.c = null
                        }
                    } else {
                        state.d = true
                        val fut = state.b
                        if (fut != null && fut.c.i(e)) {
                            state.a = null
                            state.b = null
                            state.c = null
                        }
                    }
                }
            }
            16 -> {
                val holder = first as c_2
                val runnable = second as Runnable
                // Removes the runnable so it won't run if it is still pending.
                holder.d.removeCallbacks(runnable)
            }
            else -> {
                (first as d_2).e(second)
            }
        }
    }

