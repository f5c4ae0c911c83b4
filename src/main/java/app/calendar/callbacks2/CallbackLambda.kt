/*
 * Adapts many different callers to a single Function1 object: each instance pairs a target object
 * with an integer kind, and invoke casts the incoming value to the type that kind expects, then
 * hands it to a typed helper (the Boolean overload of invoke, onValueChanged,
 * onBackPressedCallback, onDialogCreated or onListLoaded). Each helper switches on kind again and
 * casts target to the matching class before acting on it, so kind and target class must agree or a
 * ClassCastException is thrown. No state is kept beyond the two constructor values, and every path
 * through invoke returns Unit.
 */
package app.calendar.callbacks2

import android.content.DialogInterface
import android.net.Uri
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import app.calendar.helpers.DateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import app.adapters.EventWidgetFactory
import app.calendar.actions.formatDuration
import app.calendar.actions.getPreferences
import app.calendar.actions.openAddTaskActivity
import app.calendar.actions.openAddTaskForDay
import app.calendar.actions.runDelayed
import kotlinx.coroutines.launch
import app.calendar.events.EventActionCoroutine
import app.calendar.events.EventDetailFragment
import app.calendar.viewutils.hide
import app.calendar.viewutils.setVisible
import app.calendar.viewutils.show
import app.calendar.viewutils.showKeyboardOnDialog
import app.cards.actions.TaskCardClearer
import app.cards.actions.TaskCardUpdater
import app.datastore.DispatchLambda
import app.dialogs.ColorPickerDialog
import app.dialogs.ConfirmDialog
import app.dialogs.DialogButtonListener
import app.dialogs.EventDialogHolder
import app.dialogs.EventTypeDialog
import app.dialogs.IntervalPickerDialog
import app.dialogs.RepeatDialog2
import app.dispatch.DispatchRunnable
import app.comparators.IdMapper
import app.ui.BaseActivity
import app.ui.Ringtone
import app.ui.SnoozeReminderTask
import app.ui.SplashAdLoader
import androidx.core.view.WindowInsetsCompat
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import androidx.appcompat.app.AlertDialog
import kotlin.Unit

/**
 * Holds only target and kind, both fixed at construction, so one instance can be invoked any
 * number of times; each kind selects both the expected value type and the class target is cast to.
 */
class CallbackLambda(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Returns Unit. Kinds 0 and 1 are library code (CallbackLambdaLibrary.kt, not built).
     */
    override fun invoke(value: Any?): Any? {
        // Any kind not listed below, including negative numbers, falls through to the else branch
        // and is treated as a RepeatDialog2 callback.
        when (kind) {
            3 -> { // BaseActivity
                // Only the top and bottom of the returned insets are forwarded; the left and right
                // values are dropped.
                val collector = (value as WindowInsetsCompat).getInsets(15)
                (target as BaseActivity).applyInsets(
                    collector.top,
                    collector.bottom
                )
                return Unit
            }
            4 -> { // EasyDefaultNotificationRingtoneActivity
                val ringtone = value as Ringtone
                val ringtoneTitle = ringtone.title
                (target as EasyDefaultNotificationRingtoneActivity).apply {
                    // The id is stored on the activity first and read back into audioUri, so the
                    // URI built below uses the newly selected id.
                    selectedRingtone = ringtone.id
                    val audioUri = selectedRingtone
                    try {
                        // The comparison is by title against two localized strings, so a ringtone
                        // whose title matches either label keeps its URI unchanged.
                        val defaultRingtones =
                            listOf(*arrayOf<Any>(getString(R.string.app_default), getString(R.string.system_default)))
                        var uri = ringtone.uri
                        if (!defaultRingtones.contains(ringtoneTitle)) {
                            // For any other ringtone the id is appended as a path segment, for
                            // example a uri of "base" with id 42 becomes "base/42".
                            uri = "$uri/$audioUri"
                        }

                        // Save sound URI
                        getPreferences(this).prefs.edit()
                            .putString("reminder_sound_uri", uri).apply()

                        // Save sound Name
                        getPreferences(this).prefs.edit()
                            .putString("default_ringtone_name", ringtoneTitle).apply()

                        // save notification channel id in shared preferences
                        val notificationChannelID = uri.hashCode().toString()
                        // The channel id is the hash of the full URI as text, so picking a
                        // different sound normally yields a different channel id, while the same
                        // URI always yields the same one.
                        getPreferences(this).prefs.edit()
                            .putString("NOTIFICATION_CHANNEL_ID", notificationChannelID).apply()

                        // Save notification channel name in shared preferences
                        getPreferences(this).prefs.edit()
                            .putString("NOTIFICATION_CHANNEL_NAME", ringtoneTitle).apply()

                        // Stop previously playing ringtone if it's still playing
                        if (mediaPlayer.isPlaying) {
                            // MediaPlayer only accepts setDataSource in the idle state, so a
                            // playing player is stopped and then reset before the new source is
                            // set.
                            mediaPlayer.stop()
                        }
                        // Reset runs even when nothing was playing, which returns a previously
                        // prepared or stopped player to idle.
                        mediaPlayer.reset()

                        // Play the new ringtone
                        mediaPlayer.apply {
                            setDataSource(target as EasyDefaultNotificationRingtoneActivity, Uri.parse(uri))
                            // prepare is synchronous and blocks the calling thread until the sound
                            // is ready; a failure here or in setDataSource skips start and lands
                            // in the catch.
                            prepare()
                            start()
                        }
                    } catch (e: Exception) {
                    }
                    // Runs whether or not saving and playback succeeded, so the list always
                    // redraws with the new selection.
                    notificationAdapter.notifyDataSetChanged()
                }
                return Unit
            }
            5 -> { // EasyEventTypePickerActivity
                val intValue = value as Int
                (target as EasyEventTypePickerActivity).apply {
                    // A value of 0 opens the add-task screen, a value equal to taskId opens it for
                    // today's day code, and any other value opens nothing; finish runs in every
                    // case.
                    if (intValue == 0) {
                        openAddTaskActivity()
                    } else if (intValue == taskId) {
                        openAddTaskForDay(DateFormatter.todayDayCode(), false)
                    }
                    finish()
                }
                return Unit
            }
            6 -> { // EasyLanguageSelectionActivity
                // Kinds 6, 17 and 18 all route through onBackPressedCallback, which ignores the
                // callback object and acts on the target activity.
                onBackPressedCallback(value as OnBackPressedCallback)
                return Unit
            }
            7 -> { // EasyNotificationHelpActivity
                // Casting to Boolean gives the argument a static Boolean type, so Kotlin picks the
                // invoke(Boolean) overload rather than recursing into this method.
                invoke(value as Boolean)
                return Unit
            }
            8 -> { // EasyNotificationReminderActivity
                // Going through Number accepts any boxed numeric type; a Long or Double is
                // truncated by toInt.
                onValueChanged((value as Number).toInt())
                return Unit
            }
            9 -> { // EasySettingsActivity
                onValueChanged((value as Number).toInt())
                return Unit
            }
            10 -> { // EasySnoozeReminderActivity
                onValueChanged((value as Number).toInt())
                return Unit
            }
            11 -> { // EasySplashActivity
                invoke(value as Boolean)
                return Unit
            }
            12 -> { // EasyWidgetDayConfigureActivity
                onValueChanged((value as Number).toInt())
                return Unit
            }
            13 -> { // EasyWidgetListConfigureActivity
                onValueChanged((value as Number).toInt())
                return Unit
            }
            14 -> { // EasyWidgetMonthAndDayConfigureActivity
                onValueChanged((value as Number).toInt())
                return Unit
            }
            15 -> { // EasyWidgetMonthlyConfigureActivity
                onValueChanged((value as Number).toInt())
                return Unit
            }
            16 -> { // NewSplashActivity
                invoke(value as Boolean)
                return Unit
            }
            17 -> { // OverlayPermissionActivity
                onBackPressedCallback(value as OnBackPressedCallback)
                return Unit
            }
            18 -> { // OverlayPermissionActivityDialog
                onBackPressedCallback(value as OnBackPressedCallback)
                return Unit
            }
            19 -> { // EventWidgetFactory
                // The cast to ArrayList<Event> is unchecked, so element types are only verified
                // when elements are read later.
                onListLoaded(value as ArrayList<Event>)
                return Unit
            }
            20 -> { // AttendeesPickerActivity
                onListLoaded(value as ArrayList<Event>)
                return Unit
            }
            21 -> { // EventDetailFragment
                onValueChanged((value as Number).toInt())
                return Unit
            }
            22 -> { // TaskCard
                onListLoaded(value as ArrayList<Event>)
                return Unit
            }
            23 -> { // ColorPickerDialog
                onValueChanged((value as Number).toInt())
                return Unit
            }
            24 -> { // ConfirmDialog
                // Kinds 24 to 28 and the else branch all receive the newly created AlertDialog and
                // differ only in the setup done in onDialogCreated.
                onDialogCreated(value as AlertDialog)
                return Unit
            }
            25 -> { // EventDialogHolder (custom repeat interval)
                onDialogCreated(value as AlertDialog)
                return Unit
            }
            26 -> { // IntervalPickerDialog
                onDialogCreated(value as AlertDialog)
                return Unit
            }
            27 -> { // EventDialogHolder
                onDialogCreated(value as AlertDialog)
                return Unit
            }
            28 -> { // EventTypeDialog
                onDialogCreated(value as AlertDialog)
                return Unit
            }
            else -> { // RepeatDialog2
                onDialogCreated(value as AlertDialog)
                return Unit
            }
        }
    }

    fun invoke(granted: Boolean) {
        when (kind) {
            7 -> { // EasyNotificationHelpActivity
                // Only a denial shows the confirmation dialog; a grant returns without doing
                // anything.
                if (!granted) {
                    (target as EasyNotificationHelpActivity).apply {
                        ConfirmDialog(this, getString(R.string.you_must_allow_the_app_displaying_notifications_else_it_cannot_show_reminders), 0, R.string.allow, 0) { DispatchLambda(this, 8)() }
                    }
                }
                return
            }
            11 -> { // EasySplashActivity
                (target as EasySplashActivity).readyToProceed = true
                val activity = target as EasySplashActivity
                // When a navigation is already pending, nothing further happens here.
                if (!activity.pendingNavigation) {
                    if (activity.appOpenAdShown) {
                        if (granted) {
                            // With the app-open ad already shown and permission granted, the next
                            // step is posted after a 2000 ms delay.
                            activity.runDelayed(2000L, SplashAdLoader(activity, 3))
                        } else {
                            (target as EasySplashActivity).splashTimer?.cancel()
                            (target as EasySplashActivity).pulseTimer?.cancel()
                            // On denial both timers are cancelled first, then the destination is
                            // chosen: openMainScreen when onboarding is not done, language
                            // selection when no language code is stored and the language step is
                            // not done, otherwise a runnable posted to the UI thread.
                            if (!getPreferences(target as EasySplashActivity).isOnboardingDone()) {
                                (target as EasySplashActivity).openMainScreen()
                            } else if (getPreferences(target as EasySplashActivity).getLanguageCode()
                                    .isEmpty() && !getPreferences(target as EasySplashActivity).isLanguageDone()
                            ) {
                                (target as EasySplashActivity).startLanguageSelection()
                            } else {
                                (target as EasySplashActivity).runOnUiThread(
                                    xu(true, target, 2)
                                )
                            }
                        }
                    } else {
                        if (granted) {
                            // Without the ad shown, a grant posts the next step after 1500 ms and
                            // a denial only restarts the pulse timer.
                            activity.runDelayed(1500L, SplashAdLoader(activity, 4))
                        } else {
                            (target as EasySplashActivity).startPulseTimer()
                        }
                    }
                }
                return
            }
            else -> { // NewSplashActivity
                (target as NewSplashActivity).apply {
                    // Background sync starts only on a grant; the button and icon updates below
                    // run for both outcomes.
                    if (granted) {
                        (applicationContext as App).startBackgroundSyncIfNeeded()
                    }
                    AppUtils.pulseView(binding.btnContinue)

                    // The continue button becomes usable and fully opaque regardless of the
                    // result.
                    binding.btnContinue.isEnabled = true
                    binding.btnContinue.alpha = 1f

                    binding.btnAllow.hide()
                    binding.ivPermissionStatus.show()
                    // The status icon is picked from the result, with the denied drawable used
                    // whenever granted is false.
                    binding.ivPermissionStatus.setBackgroundResource(
                        if (granted) R.drawable.vec_permission_allowed else R.drawable.vec_permission_denined
                    )

                    // Exactly one of the two labels is visible, matching the result.
                    binding.tvAllow.setVisible(granted)
                    binding.tvDeny.setVisible(!granted)
                }
                return
            }
        }
    }

    fun onValueChanged(value: Int) {
        when (kind) {
            8 -> { // EasyNotificationReminderActivity
                (target as EasyNotificationReminderActivity).apply {
                    // The value is divided by 60 with integer division before storing, and the
                    // label re-reads the stored value times 60, so 330 is stored as 5 and shown as
                    // formatDuration(300).
                    getPreferences(this).prefs.edit().putInt("snooze_delay", value / 60).apply()
                    binding.tvSnooze.text =
                        formatDuration(getPreferences(this).getSnoozeDelay() * 60)
                }
                return
            }
            9 -> { // EasySettingsActivity
                // Same integer division as the snooze delay, so 90 is stored as 1 and 59 as 0.
                val intValue = value / 60
                (target as EasySettingsActivity).run {
                    getPreferences(this).prefs.edit().putInt("default_duration", intValue).apply()
                    updateDefaultDuration()
                }
                return
            }
            10 -> { // EasySnoozeReminderActivity
                // The snooze runs inside the AppUtils scope with the raw value, without the
                // divide-by-60 used by kinds 8 and 9.
                AppUtils.launchInScope { SnoozeReminderTask(target as EasySnoozeReminderActivity, value).snooze() }
                return
            }
            12 -> { // EasyWidgetDayConfigureActivity
                (target as EasyWidgetDayConfigureActivity).apply {
                    // Dividing by 100f forces float division, so 45 becomes 0.45 and the label
                    // reads "45%"; integer division would give 0 for anything below 100.
                    alpha = value / 100f
                    binding.alphaValueText.text = "$value%"
                    applyColor()
                }
                return
            }
            13 -> { // EasyWidgetListConfigureActivity
                (target as EasyWidgetListConfigureActivity).apply {
                    alpha = value / 100f
                    binding.configBgPercentText.text = "$value%"
                    updateBackgroundColor()
                }
                return
            }
            14 -> { // EasyWidgetMonthAndDayConfigureActivity
                (target as EasyWidgetMonthAndDayConfigureActivity).apply {
                    // Unlike kinds 12, 13 and 15, this kind updates no percentage label, only the
                    // alpha and the background.
                    alpha = value / 100f
                    updateBackgroundColor()
                }
                return
            }
            15 -> { // EasyWidgetMonthlyConfigureActivity
                (target as EasyWidgetMonthlyConfigureActivity).apply {
                    alpha = value / 100f
                    binding.tvTransparencyValue.text = "$value%"
                    updateBackgroundColor()
                }
                return
            }
            21 -> { // EventDetailFragment
                (target as EventDetailFragment).let {
                    // The action is launched only while the fragment is attached; values that
                    // arrive after it is detached are dropped.
                    if (it.isAdded) {
                        AppUtils.launchInScope { EventActionCoroutine(value, it) }
                    }
                }
                return
            }
            else -> { // ColorPickerDialog
                (target as ColorPickerDialog).run {
                    // With isShown the dim behind is cleared once, at the first colour change.
                    if (isShown && !flagsCleared) {
                        alertDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        flagsCleared = true
                    }

                    // The listener is invoked on every colour change, not only the first; when it
                    // is null the call is skipped.
                    onColorSelected?.invoke(value)
                }
                return
            }
        }
    }

    /** Handle back press callbacks */
    fun onBackPressedCallback(callback: OnBackPressedCallback) {
        // The callback argument is never read; every kind simply calls onBackPressed on its
        // activity.
        when (kind) {
            6 -> { // EasyLanguageSelectionActivity
                (target as EasyLanguageSelectionActivity).onBackPressed()
                return
            }
            17 -> { // OverlayPermissionActivity
                (target as OverlayPermissionActivity).onBackPressed()
                return
            }
            else -> { // OverlayPermissionActivityDialog
                (target as OverlayPermissionActivityDialog).onBackPressed()
                return
            }
        }
    }

    /** Handle AlertDialog creation and setup */
    fun onDialogCreated(alertDialog: AlertDialog) {
        when (kind) {
            24 -> { // ConfirmDialog
                (target as ConfirmDialog).dialog = alertDialog
                return
            }
            25 -> { // EventDialogHolder (custom repeat interval)
                // Kinds 25 and 27 both store the shown dialog; only 25 also brings up the keyboard
                // on the interval field.
                val colorDialog = (target as EventDialogHolder).apply {
                    this.alertDialog = alertDialog
                }
                alertDialog.apply {
                    // The keyboard is opened on the custom repeat interval field inside the repeat
                    // binding.
                    showKeyboardOnDialog(alertDialog, colorDialog.repeatBinding.value.dialogCustomRepeatIntervalValue)
                }
                return
            }
            26 -> { // IntervalPickerDialog
                val intervalDialog = (target as IntervalPickerDialog).apply {
                    this.alertDialog = alertDialog
                }
                alertDialog.apply {
                    // Same pattern as kind 25: store the dialog, then show the keyboard on the
                    // picker's bound input.
                    showKeyboardOnDialog(alertDialog, intervalDialog.binding.value)
                }
                return
            }
            27 -> { // EventDialogHolder
                (target as EventDialogHolder).apply {
                    this.alertDialog = alertDialog
                }
                return
            }
            28 -> { // EventTypeDialog
                val typeDialog = target as EventTypeDialog
                alertDialog.apply {
                    showKeyboardOnDialog(alertDialog, typeDialog.binding.typeTitle)
                    // Setting click listeners directly on the buttons replaces AlertDialog's
                    // default handling, which would otherwise dismiss the dialog, so closing it is
                    // left to DialogButtonListener; 0 marks positive and 1 marks negative.
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogButtonListener(typeDialog, alertDialog, 0))
                    getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogButtonListener(typeDialog, alertDialog, 1))
                }
                return
            }
            else -> { // RepeatDialog2
                val repeatDialog = (target as RepeatDialog2).apply {
                    this.dialog = alertDialog
                }
                alertDialog.apply {
                    // The keyboard is forced hidden for this dialog, and the !! throws if the
                    // dialog has no window.
                    window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    // Dismissal is routed to DismissHandler with the repeat dialog and kind 3.
                    setOnDismissListener(DismissHandler(repeatDialog, 3))
                }
                return
            }
        }
    }

    /** Handle list loaded for widgets and cards */
    fun onListLoaded(list: ArrayList<Event>) {
        when (kind) {
            19 -> { // EventWidgetFactory
                // The capacity is preset to the input size, which is the most the filter can keep.
                val filtered = ArrayList<Event>(list.size)
                val factory = (target as EventWidgetFactory).apply {
                    // The preference is read once per call and applies to every event in this
                    // batch.
                    val showAllDay = getPreferences(context).isAllDayVisible()
                    // In start order; whether all-day events pass depends on the preference just read.
                    list.sortedWith(IdMapper(12)).filter { showAllDay || !it.isAllDay }.forEach { filtered.add(it) }
                }
                // The factory's events are replaced wholesale rather than merged with the previous
                // list.
                factory.events = filtered
                return
            }
            20 -> { // AttendeesPickerActivity
                (target as AttendeesPickerActivity).runOnUiThread(DispatchRunnable(25, target, list))
                return
            }
            else -> { // TaskCard
                // Completed tasks are removed; the rest keep their incoming order.
                val filtered = ArrayList<Event>()
                for (event in list) {
                    if (!event.isTaskCompleted()) filtered.add(event)
                }
                // No sorting happens here, so the next event is simply the first incomplete one in
                // the order received.
                val nextEvent = if (filtered.isNotEmpty()) filtered.first() else null
                if (nextEvent != null) {
                    // A new main-dispatcher scope is created for each call, so the card update
                    // runs on the main thread.
                    CoroutineScope(Dispatchers.Main).launch(
                        block = { TaskCardUpdater(target as TaskCard, nextEvent)() }
                    )
                } else {
                    // An empty list, or one where every task is completed, clears the card
                    // instead.
                    CoroutineScope(Dispatchers.Main).launch(
                        block = { TaskCardClearer(target as TaskCard)() }
                    )
                }
                return
            }
        }
    }
}
