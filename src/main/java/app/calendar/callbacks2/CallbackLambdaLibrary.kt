package app.calendar.callbacks2

import android.content.DialogInterface
import android.net.Uri
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.applovin.impl.mediation.v_2
import com.applovin.impl.xu
import com.dalvodex.card.activity.DismissHandler
import com.example.easycalendar.App
import com.example.easycalendar.activities.EasyDefaultNotificationRingtoneActivity
import com.example.easycalendar.activities.EasyEventTypePickerActivity
import com.example.easycalendar.activities.EasyLanguageSelectionActivity
import com.example.easycalendar.activities.EasyNotificationHelpActivity
import com.example.easycalendar.activities.EasyNotificationReminderActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.activities.EasySnoozeReminderActivity
import com.example.easycalendar.activities.EasySplashActivity
import com.example.easycalendar.activities.EasyWidgetDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetListConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthlyConfigureActivity
import com.example.easycalendar.activities.NewSplashActivity
import com.example.easycalendar.activities.OverlayPermissionActivity
import com.example.easycalendar.activities.OverlayPermissionActivityDialog
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.callSDK.card.TaskCard
import com.example.easycalendar.models.Event
import app.adapters.DayFilterPredicate
import app.adapters.EventWidgetFactory
import app.adapters.IdMapperFunction
import app.calendar.actions.formatDuration
import app.calendar.actions.getPreferences
import app.calendar.actions.openAddTaskActivity
import app.calendar.actions.openAddTaskForDay
import app.calendar.actions.runDelayed
import kotlinx.coroutines.launch
import app.calendar.events.EventActionCoroutine
import app.calendar.events.PreviewTaskBottomSheetDialog
import app.calendar.viewutils.hide
import app.calendar.viewutils.setVisible
import app.calendar.viewutils.show
import app.calendar.viewutils.showKeyboardOnDialog
import app.cards.actions.TaskCardClearer
import app.cards.actions.TaskCardUpdater
import app.ui.binding.ActivityResultListener
import app.datastore.DispatchLambda
import app.datastore.ThrowableWrapper
import app.dialogs.ColorPickerDialog
import app.dialogs.ColorPickerDialog2
import app.dialogs.ConfirmDialog
import app.dialogs.DialogButtonListener
import app.dialogs.EventTypeDialog
import app.dialogs.IntervalPickerDialog
import app.dialogs.RepeatDialog2
import app.dispatch.DispatchRunnable
import app.comparators.IdMapper
import app.ui.BaseActivity
import app.ui.Ringtone
import app.ui.SnoozeReminderTask
import app.ui.SplashAdLoader
import app.util2.CollectionHelpers
import app.util2.InsetsCompat
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import androidx.appcompat.app.AlertDialog
import kotlin.Unit

/** Kinds 0 (collection toString) and 1 (a file listener registry) of [CallbackLambda]: library code, not built. */

internal fun CallbackLambda.callbackLambdaLibraryKinds(value: Any?): Any? {
        when (kind) {
            0 -> {
                v_2.t(target)
                // A null value is rendered as "(this)" rather than "null".
                return if (value == null) "(this)" else value.toString()
            }
            1 -> { // ActivityResultListener
                (value as? Throwable)?.let {
                    (target as ActivityResultListener).dispatcher.dispatch(ThrowableWrapper(it))
                }
                // The pending entry is removed whether or not value was a Throwable. It is keyed
                // by the file's absolute path, and the shared lock guards the map against
                // concurrent registration.
                synchronized(ActivityResultListener.lock) {
                    ActivityResultListener.pendingListeners.remove((target as ActivityResultListener).file().absolutePath)
                }
                return Unit
            }
        }
        return Unit
}
