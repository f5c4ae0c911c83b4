/*
 * Routes a click to one of many unrelated actions, picked by the integer type given at
 * construction, with target supplying the object the action works on. The when in onClick is the
 * only control path. Each branch casts target, reads or changes that object's state, then starts
 * screens, dialogs, popups, broadcasts, background coroutines or animations. Several branches pass
 * further work to other listeners they create, such as ClickDispatcher or
 * CalendarManageClickListener, wired to the same popup or binding. No state is kept between
 * clicks; each click rebuilds what it needs.
 */
package com.applovin.mediation.nativeAds

import app.memo.handlers.EditorActionTask
import android.animation.ValueAnimator
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.kizitonwose.calendar.core.yearMonth
import app.callbacks.DispatchCallback
import calendar.agenda.planner.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.calendar.viewutils.d_2
import com.dalvodex.card.bottom_dialog.AutoStartPermissionDialog
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasySplashActivity
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.activities.EasyThemePreviewActivity
import com.example.easycalendar.activities.EasyThemeSelectionActivity
import com.example.easycalendar.activities.EasyWidgetDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthlyConfigureActivity
import com.example.easycalendar.activities.SettingPermissionActivity
import com.example.easycalendar.callSDK.card.EventCard
import com.example.easycalendar.callSDK.card.HolidayEventCard
import com.example.easycalendar.callSDK.card.TaskCard
import com.example.easycalendar.helpers.DayViewWidget
import com.example.easycalendar.helpers.EasyWidgetMonthlyProvider
import com.example.easycalendar.helpers.EasyWidgetMonthAndDayProvider
import com.example.easycalendar.memo.EditorLayer
import com.example.easycalendar.models.Widget
import kotlinx.coroutines.launch
import app.ui.clicks.ClickDispatcher
import app.task.CalendarAnimatorListener
import app.task.TaskHolderFragment
import app.ui.BaseActivity
import app.ui.CalendarManageClickListener
import app.ui.PermissionCallbackAdapter
import app.ui.UpdateWidgetSuspendLambda
import app.ui.WidgetDayConfigureCoroutine
import app.ui.WidgetSaveCoroutine
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import app.adapters.SelectableAdapter2
import kotlin.jvm.internal.Ref
import app.calendar.events.RateUsDialog
import app.calendar.events.ReviewFlowListener
import app.animation2.AnimatorUpdateDispatcher
import app.ui.binding.EditorLayerBinding
import databinding.MemoRecordViewBinding
import app.ui.binding.EventBinding
import app.ui.binding.HolidayBinding
import app.ui.binding.ManageCalMenuBinding
import app.ui.binding.MemoMenuBinding
import app.ui.binding.RepeatTypeBinding
import app.ui.binding.SubTaskEditBinding
import app.ui.binding.TaskMoreOptionBinding
import app.dialogs.IntervalPickerDialog
import app.dialogs.ReminderDialog
import app.dialogs.ValueAddLambda
import app.calendar.actions.AlertDialogSetup
import app.calendar.actions.MediaPlayerPreparedListener
import app.calendar.actions.ProgressUpdateTask
import app.calendar.actions.SeekBarProgressListener
import app.calendar.actions.buildHolidayUrl
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getPreferences
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.runOnMainThread
import app.calendar.actions.showMessage
import app.calendar.actions.showReminderDialog
import app.calendar.actions.showStyledDialog
import app.calendar.actions.showToastResource
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import app.calendar.ui.BaseFragment
import app.calendar.ui.MonthDayFragment
import com.gun0912.tedpermission.normal.TedPermission
import app.widget.AbstractAppWidget
import app.widget.AbstractWidgetReceiver
import app.widget.CalendarViewModel
import theme.ThemeColors
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import app.calendar.viewutils.tint

/**
 * This is one click listener whose branch is chosen by `type`. Each branch casts `target` to its
 * own class, so passing a mismatched target throws ClassCastException. Types 0 to 28 have their
 * own branch, and any other value falls into the last one.
 * Type 0 and the last branch are library code (ViewClickDispatcherLibrary.kt, not built).
 */
class ViewClickDispatcher(
    val target: Any, val type: Int
) : View.OnClickListener {

    /**
     * type is matched against the values 1 to 28 only; any other value, 0 included, matches no
     * branch, so the click does nothing. view is the clicked view and may be null; only branches
     * 1, 5, 7 and 23 read it, and branch 23 throws if it is null.
     */
    override fun onClick(view: View?) {

        when (type) {
            1 -> {
                // Both the dialog and the clicked view go to the dialog's own handleClick, so the
                // dialog decides what the click means.
                AutoStartPermissionDialog.handleClick(target as AutoStartPermissionDialog, view)
            }

            2 -> {

                // Works on any BaseActivity: the runOnMainThread extension is called first, then
                // onBackPressed, in that order.
                val activity = target as BaseActivity
                activity.runOnMainThread()
                activity.onBackPressed()
            }

            3 -> {
                // Here target must be the holiday binding itself, not its activity; clearing the
                // text and hiding the country list together return the search to its empty state.
                val binding = target as HolidayBinding
                binding.searchInput.setText("")
                binding.rvSelectCountry.hide()
            }

            4 -> {
                val activity = target as EasyAddHolidayActivity

                // An empty searchQuery means no country has been chosen, so only a toast is shown
                // and no request is made.
                if (activity.searchQuery.isNotEmpty()) {
                    val dialog = activity.progressDialog
                    // The progress dialog may be null; it is shown only if it exists and is not
                    // already visible, so repeated clicks do not show it twice.
                    if (dialog != null && !dialog.isShowing) {
                        activity.progressDialog?.show()
                    }
                    activity.progressText?.text = activity.getString(R.string.fetching)

                    val viewModel: CalendarViewModel = activity.viewModel
                    // searchQuery must be a key of countries; otherwise the !! throws
                    // NullPointerException after the progress dialog is up but before any request
                    // starts.
                    val countryCode = activity.countries[activity.searchQuery]!!

                    // The country code is lowercased with Locale.ROOT so the URL does not depend
                    // on the device language, for example "US" becomes "us"; the date range comes
                    // from CalendarViewModel's past and future dates.
                    val url: String = activity.buildHolidayUrl(
                        countryCode.lowercase(Locale.ROOT),
                        CalendarViewModel.getPastDate(),
                        CalendarViewModel.getFutureDate()
                    )

                    // The result arrives later through DispatchCallback with code 15, which holds
                    // both the activity and the view model; this branch returns without waiting.
                    viewModel.networkClient.fetchCalendar(
                        url,
                        DispatchCallback(15, activity, viewModel)
                    )

                } else {
                    activity.showToastResource(
                        R.string.please_select_countty,
                        0
                    )
                }
            }

            5 -> {

                val activity = target as EasyCalendarManageActivity
                // A fresh binding and PopupWindow are built on every click, so each menu shown is
                // independent of earlier ones.
                val binding = ManageCalMenuBinding.inflate(activity.layoutInflater)
                val popupWindow = PopupWindow(
                    binding.cardRoot,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                // Both rows get CalendarManageClickListener with the same popup and activity; the
                // codes 0 and 1 tell the create row from the holiday row.
                binding.createLayout.setOnClickListener(
                    CalendarManageClickListener(popupWindow, activity, 0)
                )

                binding.addHolidayLayout.setOnClickListener(
                    CalendarManageClickListener(popupWindow, activity, 1)
                )

                // Text and card colours come from ThemeColors at show time, so the menu follows
                // whatever theme is current.
                binding.createText.setTextColor(ThemeColors.textColor(activity))
                binding.addHolidayText.setTextColor(ThemeColors.textColor(activity))
                binding.cardAlt.setCardBackgroundColor(ThemeColors.cardColor(activity))
                // Being focusable as well as outside-touchable lets a tap outside the popup or the
                // back key close it; the popup is anchored below the clicked view.
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                popupWindow.elevation = 10.0f
                popupWindow.showAsDropDown(view)
            }

            6 -> {

                val activity = target as EasySplashActivity

                // Permissions are requested only after the terms box is checked, and acceptance is
                // saved first, so it stays stored even if the user then denies the calendar
                // permissions.
                if (activity.binding.termsCheckBox.isChecked) {
                    activity.getPreferences().acceptPrivacyPolicy()

                    // TedPermission reports the outcome to PermissionCallbackAdapter with code 0;
                    // the denied message is the text it shows for a refusal.
                    val callback = PermissionCallbackAdapter(activity, 0)
                    val builder = TedPermission.create()
                    builder.setPermissionListener(callback)
                    builder.setDeniedMessage("If you reject permission,you can not use this service\n\n" +
                            "Please turn on permissions at [Setting] > [Permission]")
                    // Only read and write calendar access are requested; check() starts the
                    // request, so it comes after the listener, message and permissions are all
                    // set.
                    builder.setPermissions(
                        "android.permission.READ_CALENDAR",
                        "android.permission.WRITE_CALENDAR"
                    )
                    builder.check()

                } else {
                    activity.showMessage(
                        0,
                        "Please check the privacy policy if you want continue"
                    )
                }
            }

            7 -> {

                val activity = target as EasyTaskManageActivity

                // The calendar menu layout is reused for tasks: the first row is relabelled to
                // create a category and wired to ClickDispatcher with code 4, which holds the
                // popup and the activity.
                val binding = ManageCalMenuBinding.inflate(activity.layoutInflater)
                val popupWindow = PopupWindow(
                    binding.cardRoot,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                val message = activity.resources.getString(R.string.create_new_category)

                binding.createText.text = message
                binding.createLayout.setOnClickListener(
                    ClickDispatcher(4, popupWindow, activity)
                )

                // The second menu row is hidden here.
                binding.addHolidayLayout.hide()
                binding.createText.setTextColor(ThemeColors.textColor(activity))
                binding.cardAlt.setCardBackgroundColor(ThemeColors.cardColor(activity))
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                popupWindow.elevation = 10.0f
                popupWindow.showAsDropDown(view)
            }

            8 -> {

                val activity = target as EasyThemePreviewActivity
                // The event is logged before the result is set, so it is recorded even though the
                // activity finishes right after.
                activity.getAgendaHelper().logEvent("app_theme_clicked",
                    "EasyThemePreviewActivity")

                // The caller reads the choice from three extras; view_type carries the enum's name
                // as a String, not its ordinal.
                val resultIntent = Intent()
                resultIntent.putExtra("selection", activity.selection)
                resultIntent.putExtra("selection_position", activity.selectionPosition)
                resultIntent.putExtra("view_type", activity.viewType.name)
                // Setting RESULT_OK with the intent before finish() is what hands these extras
                // back to the caller's activity result.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }

            9 -> {
                val activity = target as EasyThemeSelectionActivity

                // Theme selection ends by opening the main screen and finishing itself, so back
                // does not return here.
                val intent = Intent(activity, EasyMainActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }

            10 -> {

                val activity = target as EasyWidgetDayConfigureActivity
                // The widget record is saved in a coroutine on Dispatchers.IO whose Job is not
                // kept, so the steps below run at once, without waiting for the save to finish.
                val widget = Widget(null, activity.appWidgetId, 31536000)

                CoroutineScope(Dispatchers.IO).launch(
                    block = { WidgetDayConfigureCoroutine(activity, widget).invokeSuspend() }
                )

                // Colours are stored in preferences before the update broadcast is sent.
                activity.getPreferences().apply {
                    setWidgetBgColor(activity.backgroundColor)
                    setWidgetTextColor(activity.textColor)
                }

                // An explicit ACTION_APPWIDGET_UPDATE broadcast to DayViewWidget carries only this
                // widget's id, so that provider is asked to redraw just this widget.
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, activity, DayViewWidget::class.java).apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(activity.appWidgetId))
                    activity.sendBroadcast(this)
                }

                // A configure activity must return RESULT_OK with EXTRA_APPWIDGET_ID, or the app
                // widget framework treats the configuration as cancelled.
                Intent().apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
                    activity.setResult(Activity.RESULT_OK, this)
                }

                val mAppWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
                val myProvider = ComponentName(activity, DayViewWidget::class.java)
                val extras = Bundle()
                extras.putString("widOne", "widOne")

                // A pin is requested only where the launcher supports it; when it is unsupported,
                // no pin is requested and no creation event is logged, but the activity still
                // finishes.
                if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                    val result = Intent(activity, DayViewWidget::class.java)
                    // Request code 0 is fixed, so repeated pins from this screen reuse one
                    // matching PendingIntent for the success broadcast.
                    val successCallback = PendingIntent.getBroadcast(activity, 0, result, 67108864)

                    mAppWidgetManager.requestPinAppWidget(
                        myProvider,
                        extras,
                        successCallback
                    )

                    activity.getAgendaHelper().logEvent(
                        "app_widget_created", "EasyWidgetDayConfigureActivity"
                    )
                }
                activity.finish()
            }

            11 -> {

                val activity = target as EasyWidgetMonthAndDayConfigureActivity
                // Follows the same sequence as the day widget, but the save runs through
                // WidgetSaveCoroutine and the broadcasts and pin go to
                // EasyWidgetMonthAndDayProvider.
                val widget = Widget(null, activity.appWidgetId, 31536000)

                CoroutineScope(Dispatchers.IO).launch(
                    block = { WidgetSaveCoroutine(activity, widget).saveWidget() }
                )

                activity.getPreferences().apply {
                    setWidgetBgColor(activity.backgroundColor)
                    setWidgetTextColor(activity.textColor)
                }

                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, activity, EasyWidgetMonthAndDayProvider::class.java).apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(activity.appWidgetId))
                    activity.sendBroadcast(this)
                }

                Intent().apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
                    activity.setResult(Activity.RESULT_OK, this)
                }

                val mAppWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
                // The pin request names EasyWidgetMonthAndDayProvider, and its success broadcast
                // goes to the same receiver.
                val myProvider = ComponentName(activity, EasyWidgetMonthAndDayProvider::class.java)

                // Inside apply, this refers to the extras bundle, both when the marker string is
                // added and when the bundle is passed to requestPinAppWidget.
                Bundle().apply {
                    putString("widOne", "widOne")

                    if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                        // Here the widget id is the PendingIntent request code, so each widget
                        // gets its own success PendingIntent; ids 7 and 8, for example, give two
                        // separate ones.
                        mAppWidgetManager.requestPinAppWidget(
                            myProvider,
                            this,
                            PendingIntent.getBroadcast(
                                activity,
                                activity.appWidgetId,
                                Intent(activity, EasyWidgetMonthAndDayProvider::class.java),
                                67108864
                            )
                        )
                        activity.getAgendaHelper().logEvent("app_widget_created", "EasyWidgetMonthAndDayConfigureActivity")
                    }
                }

                activity.finish()
            }

            12 -> {

                val activity = target as EasyWidgetMonthlyConfigureActivity
                // Unlike the other two widget branches, this record is built with 0 as its third
                // value and saved through UpdateWidgetSuspendLambda, again without waiting.
                val widget = Widget(null, activity.appWidgetId, 0)

                CoroutineScope(Dispatchers.IO).launch(
                    block = { UpdateWidgetSuspendLambda(activity, widget).update() }
                )

                activity.getPreferences().apply {
                    setWidgetBgColor(activity.backgroundColor)
                    setWidgetTextColor(activity.textColor)
                }

                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, activity, EasyWidgetMonthlyProvider::class.java)
                    .apply {
                        putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(activity.appWidgetId)
                        )
                        activity.sendBroadcast(this)
                    }

                // last_used_event_span is reset to 0 directly in the preferences'
                // SharedPreferences; apply() writes it to disk asynchronously.
                activity.getPreferences().apply {
                    prefs.edit().putInt("last_used_event_span", 0).apply()
                }

                Intent().apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
                    activity.setResult(Activity.RESULT_OK, this)
                }

                val mAppWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
                // The monthly widget pins through EasyWidgetMonthlyProvider, which also gets its
                // update broadcast above.
                val myProvider = ComponentName(activity, EasyWidgetMonthlyProvider::class.java)
                val extras = Bundle()
                extras.putString("widOne", "widOne")

                if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                    val result = Intent(activity, EasyWidgetMonthlyProvider::class.java)
                    // Request code 14 is fixed for the monthly success PendingIntent, so repeated
                    // monthly pins share it.
                    val successCallback = PendingIntent.getBroadcast(activity, 14, result, 67108864)

                    mAppWidgetManager.requestPinAppWidget(
                        myProvider,
                        extras,
                        successCallback
                    )

                    activity.getAgendaHelper().logEvent(
                        "app_widget_created", "EasyWidgetMonthlyConfigureActivity"
                    )
                }
                activity.finish()
            }

            13 -> {

                // Closing the permission screen is the whole action; no result is set.
                val activity = target as SettingPermissionActivity
                activity.finish()
            }

            14 -> {

                val adapter = target as SelectableAdapter2
                // If the selectable count already equals the number of selected ids, the click
                // ends the action mode; otherwise it selects all. With 5 selectable items and 5
                // selected the mode ends; with 3 selected, all are selected.
                if (adapter.getSelectableCount() == adapter.selectedIds.size) {
                    adapter.finishActionMode()
                } else {
                    // setItemSelected is called with true and false for each position from 0 to
                    // itemCount - 1, and the counter is refreshed once after the loop, not per
                    // item.
                    for (i in 0 until adapter.itemCount - 0) {
                        adapter.setItemSelected(i, true, false)
                    }
                    // -1 clears activePosition after a select-all.
                    adapter.activePosition = -1
                    adapter.updateSelectionCounter()
                }
            }

            15 -> {

                val dialog = target as RateUsDialog
                // Ratings of 4 and up go to the in-app review flow, ratings from 1 to 3 to the
                // email path. A rating such as 3.5 matches neither, and so does any rating below
                // 1, since toInt() truncates 0.5 to 0; the dialog then stays open.
                if (dialog.selectedValue >= 4.0f) {

                    val activity = dialog.activity
                    val applicationContext = activity.applicationContext
                    // The application context is preferred for ReviewManagerFactory, with the
                    // activity used if it is null; the listener holds the activity only through a
                    // WeakReference, so the pending task does not keep it alive.
                    val context = applicationContext ?: activity

                    val manager = ReviewManagerFactory.create(context)
                    val reference = WeakReference(activity)

                    val onCompleteListener = ReviewFlowListener(
                        reference, dialog, manager
                    )
                    (manager.requestReviewFlow() as Task<Any?>).addOnCompleteListener(onCompleteListener)
                    dialog.dismiss()

                } else if (dialog.selectedValue <= 3.0f && dialog.selectedValue.toInt() != 0) {

                    // The email path runs only if pref_reviewEmail is non-empty, with a null value
                    // read as an empty string; in both cases the dialog is dismissed afterwards.
                    val sendEmail = dialog.activity.getAdsHelper().prefs.getString("pref_reviewEmail", "") ?: ""

                    if (sendEmail.isNotEmpty()) {

                        d_2.h = true

                        val activity = dialog.activity
                        // The feedback interval is reset from pref_rateAppFeedbackInterval, which
                        // defaults to 5 when that key is missing.
                        activity.getAdsHelper().setFeedbackInterval(activity.getAdsHelper().prefs.getInt("pref_rateAppFeedbackInterval", 5))

                        // The mail intent is limited to one package by setPackage, with type
                        // message/rfc822 and an empty body; the recipient is read again from the
                        // same preference, and the subject is the app name plus " Feedback".
                        Intent(Intent.ACTION_SEND).apply {
                            type = "message/rfc822"
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getAdsHelper().prefs.getString("pref_reviewEmail", "") ?: ""))
                            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Feedback")
                            putExtra(Intent.EXTRA_TEXT, "")
                            setPackage("com.google.android.gm")
                            try {
                                d_2.h = true

                                // If nothing can handle the chooser, ActivityNotFoundException is
                                // caught and ignored, so the click ends silently.
                                activity.startActivity(Intent.createChooser(this, "Send mail"))
                            } catch (unused: ActivityNotFoundException) { }
                        }
                    }
                    dialog.dismiss()
                }
            }

            16 -> {

                val card = target as EventCard
                // Event, holiday and task cards all start EasyStartActivity with
                // fromHomeNotification set. Only the action differs: shortcut_new_event for events
                // and holidays, shortcut_new_task for tasks.
                val intent = Intent(card.getContext(), EasyStartActivity::class.java)
                intent.putExtra("fromHomeNotification", true)
                intent.action = "shortcut_new_event"
                // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
                // activities already in that task before EasyStartActivity starts.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                card.startScreenFromIntentWithFinish(intent)
            }

            17 -> {

                val card = target as HolidayEventCard
                val intent = Intent(card.getContext(), EasyStartActivity::class.java)
                intent.putExtra("fromHomeNotification", true)
                intent.action = "shortcut_new_event"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                card.startScreenFromIntentWithFinish(intent)
            }

            18 -> {

                val card = target as TaskCard
                val intent = Intent(card.getContext(), EasyStartActivity::class.java)
                intent.putExtra("fromHomeNotification", true)
                intent.action = "shortcut_new_task"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                card.startScreenFromIntentWithFinish(intent)
            }

            19 -> {

                val dialog = target as ReminderDialog
                // A reminder from the event start goes through the standard reminder picker;
                // otherwise a custom interval picker without seconds is created. Both report back
                // through ValueAddLambda, and the codes 0 and 1 tell them apart.
                if (dialog.fromEventStart) {
                    val callback = ValueAddLambda(dialog, 0)
                    dialog.activity.showReminderDialog(callback)
                } else {
                    IntervalPickerDialog(
                        activity = dialog.activity,
                        showSeconds = false,
                        titleId = R.string.custom_reminder,
                        onIntervalSelected = ValueAddLambda(dialog, 1)
                    )
                }
            }

            20 -> {

                val binding = target as EventBinding
                // The click flips the switch's checked state, the same as tapping the switch
                // itself.
                binding.eventSwitch.toggle()
            }

            21 -> {

                val binding = target as RepeatTypeBinding
                // Checking repeat_type_x_times through the RadioGroup unchecks the other buttons
                // in the group and fires the group's change listener.
                binding.repeatGroup.check(R.id.repeat_type_x_times)
            }

            22 -> {

                val fragment = target as MonthDayFragment
                // The fragment must be attached to an EasyMainActivity; a null or different
                // activity makes the cast throw.
                val activity = fragment.activity as EasyMainActivity

                // The top of fragmentStack is refreshed, which need not be this fragment; last()
                // throws NoSuchElementException if the stack is empty.
                val currentFragment = activity.fragmentStack.last() as BaseFragment
                currentFragment.refresh()
            }

            23 -> {

                val binding = target as MemoRecordViewBinding
                // The binding's root context must be an Activity, since the player dialog is
                // inflated and shown on it.
                val activity = binding.rootView.context as Activity
                // The clicked view's tag holds the audio file path; if that file does not exist,
                // no dialog is shown.
                val file = view!!.tag.toString()

                // The timer reference starts empty, and the same Ref object goes to both the
                // prepared listener and the dialog setup, so they see the same timer.
                val dialog = Ref.ObjectRef<Timer?>()
                val mediaPlayer = MediaPlayer()

                val dialogView = LayoutInflater.from(activity).inflate(R.layout.media_player_dialog, null, false)
                val memoBinding = MemoMenuBinding.bind(dialogView)

                (memoBinding.secondAux as View).background?.tint(ThemeColors.accentColor(activity))

                // The one ProgressUpdateTask is built before the file check and handed to the
                // prepared listener.
                val progressUpdateTask = ProgressUpdateTask(
                    mediaPlayer, activity, memoBinding
                )

                val mfile = File(file)
                if (mfile.exists()) {

                    // prepare() runs synchronously on the calling thread and finishes before any
                    // of the listeners below are attached.
                    mediaPlayer.setDataSource(mfile.absolutePath)
                    mediaPlayer.prepare()

                    (memoBinding.cardFirst as SeekBar).tag = 0
                    // The seek bar's tag starts at 0. The prepared listener, seek bar listener and
                    // secondAux click listener, which goes through ClickDispatcher with code 24,
                    // all share this one mediaPlayer and binding.
                    mediaPlayer.setOnPreparedListener(MediaPlayerPreparedListener(
                        mediaPlayer, memoBinding, dialog, progressUpdateTask
                    ))

                    (memoBinding.cardFirst as SeekBar).setOnSeekBarChangeListener(
                        SeekBarProgressListener(memoBinding, mediaPlayer)
                    )

                    (memoBinding.secondAux as View).setOnClickListener(
                        ClickDispatcher(24, memoBinding, mediaPlayer)
                    )

                    // With isCancellable false, back and outside taps do not close the dialog;
                    // AlertDialogSetup receives the binding, player and timer reference.
                    val bindingCont = activity.newAlertDialogBuilder()
                    activity.showStyledDialog(
                        memoBinding.root as ViewGroup,
                        bindingCont,
                        isCancellable = false,
                        callback = AlertDialogSetup(memoBinding, mediaPlayer, dialog)
                    )
                }
            }

            24 -> {

                val editorLayer = target as EditorLayer
                // Code 2 is posted to the layer's message queue, so EditorActionTask runs on the
                // main thread after this click handling returns, not inside onClick.
                editorLayer.post(EditorActionTask(editorLayer, 2))
            }

            25 -> {

                val binding = target as TaskMoreOptionBinding

                // Like branch 27, this only flips the full-screen alarm switch, here on the task
                // options binding.
                binding.switchFullScreenAlarm.toggle()
            }

            26 -> {

                val fragment = target as TaskHolderFragment
                val calendarBinding = fragment.binding
                // A visible month grid means the click collapses it to the week strip, so
                // isWeekView becomes true; a hidden month grid means the click expands it.
                val isMonthVisible = calendarBinding.exOneCalendar.visibility == View.VISIBLE
                fragment.isWeekView = isMonthVisible

                if (isMonthVisible) {
                    // If no day is visible, the branch returns before any scroll or animation.
                    var targetDate = calendarBinding.exOneCalendar.findFirstVisibleDay()?.date ?: return

                    val selectedDate = if (fragment.selectedDates.isNotEmpty()) {
                        fragment.selectedDates.last()
                    } else {
                        null
                    }

                    // The week strip scrolls to the first visible day unless the last selected
                    // date lies strictly between the first and last visible days. With days 1 to
                    // 30 shown, a selected 15th wins, but a selected 30th is ignored and the week
                    // of the 1st is used.
                    if (selectedDate != null) {
                        val lastVisibleDate = calendarBinding.exOneCalendar.findLastVisibleDay()?.date ?: return
                        // Prefer the selected date when it lies inside the visible range
                        if (selectedDate.isAfter(targetDate) && selectedDate.isBefore(lastVisibleDate)) {
                            targetDate = selectedDate
                        }
                    }

                    calendarBinding.exOneWeekCalendar.scrollToWeek(targetDate)
                } else {
                    val focusedWeekDate = calendarBinding.exOneWeekCalendar.findLastVisibleDay()?.date ?: return

                    // When expanding, the month grid scrolls to the month that contains the week
                    // calendar's last visible date.
                    val monthToShow = focusedWeekDate.yearMonth
                    calendarBinding.exOneCalendar.scrollToMonth(monthToShow)
                }

                val oneWeekHeight = calendarBinding.exOneWeekCalendar.height
                // The full month height is the week row height times the number of rows in the first visible month's
                // list. For example, 6 rows at 120 px give 720 px. A missing list counts as 0
                // rows.
                val exOneCalHeight =
                    (calendarBinding.exOneCalendar.findFirstVisibleMonth()?.weekDays ?: emptyList()).size * oneWeekHeight

                // Collapsing animates from the month height to one week row, and expanding does
                // the reverse; for example, 5 rows at 100 px animate from 500 to 100 px when
                // collapsing.
                val animationHeightSet = IntArray(2).apply {
                    this[0] = if (fragment.isWeekView) exOneCalHeight else oneWeekHeight
                    this[1] = if (!fragment.isWeekView) exOneCalHeight else oneWeekHeight
                }

                // AnimatorUpdateDispatcher with code 3 receives each frame's value. The two
                // CalendarAnimatorListener instances, codes 1 then 0, get start and end events in
                // the order they were added.
                ValueAnimator.ofInt(*animationHeightSet).apply {
                    addUpdateListener(AnimatorUpdateDispatcher(fragment, 3))

                    addListener(CalendarAnimatorListener(fragment, 1))
                    addListener(CalendarAnimatorListener(fragment, 0))

                    // The height change lasts 250 ms.
                    duration = 250L
                }.start()
            }

            27 -> {

                val binding = target as SubTaskEditBinding

                binding.switchFullScreenAlarm.toggle()
            }

            28 -> {

                val popupWindow = target as PopupWindow

                // The popup closes first, then the String REFRESH_MINE_MENU is posted on
                // EventBus's default bus, where only subscribers taking String events receive it.
                popupWindow.dismiss()
                org.greenrobot.eventbus.EventBus.getDefault().post("REFRESH_MINE_MENU")
            }
        }
    }
}
