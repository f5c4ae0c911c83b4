/*
 * A click handler for the add-event bottom sheet whose behaviour is fixed by an integer action
 * code chosen at construction. onClick switches on that code. Most branches write the sheet's
 * reminder, repeat or date-time fields directly and then call a matching update method on the
 * sheet so the views follow. Dialog branches open pickers seeded from the sheet's current values,
 * and the results come back through the sheet's callbacks or lambdas.
 */
package app.calendar.events

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.view.animation.Animation
import app.ads.InterstitialAdHelper
import app.calendar.actions.showDayReminderPicker
import utils.CursorUtils
import app.calendar.viewutils.ViewUtils
import app.dialogs.RadioDialog
import app.dialogs.RepeatDialog
import app.dialogs.RepeatRuleDialog
import theme.ThemeColors
import app.ui.BaseActivity
import com.example.easycalendar.activities.EasyMainActivity
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.RadioItem
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout

/**
 * One instance serves one view: editorAction never changes, so the sheet can hand out many
 * listeners that differ only in this code.
 */
class EditorActionClickListener(
    private val owner: AddEventBottomSheet,
    private val editorAction: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
            when (editorAction) {
                0 -> {
                    owner.dismissSafely()
                }
                1 -> {
                    // New events show an interstitial ad first and are dismissed only from the ad
                    // callback; edits to existing events close at once, without an ad.
                    if (owner.isNewEvent) {
                        val activity = owner.requireActivity() as BaseActivity
                        InterstitialAdHelper.showInterstitialAd(activity) {
                            owner.dismissSafely()
                        }
                    } else {
                        owner.dismissSafely()
                    }
                }
                2 -> {
                    val prefs = owner.appPref.prefs
                    // The alarm warning is shown once: the flag defaults to false, and any
                    // reminder slot other than -1 counts as set. With reminders -1, 10, -1 and no
                    // flag, the flag is stored, the reload coroutine runs and the return skips the
                    // refresh one; later clicks take the refresh path.
                    val alarmWarningShown = prefs.getBoolean("was_alarm_warning_shown", false)
                    if (!alarmWarningShown && (owner.reminder1Minutes != -1 || owner.reminder2Minutes != -1 || owner.reminder3Minutes != -1)) {
                        owner.appPref.markAlarmWarningShown()
                        AppUtils.launchInScope(FragmentReloadCoroutine(owner))
                        return
                    }
                    AppUtils.launchInScope(FragmentRefreshCoroutine(owner))
                }
                3 -> {
                    owner.binding.panel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                }
                4 -> {
                    // The tooltip's tag may hold an Animation, which is cancelled before the
                    // tooltip is hidden. Then click listeners are set again, the keyboard is
                    // closed and the notification-permission flow runs with a ReminderToggleLambda
                    // given true.
                    val alphaAnimation = owner.binding.adBinding.llToolTip.tag
                    if (alphaAnimation is Animation) {
                        alphaAnimation.cancel()
                    }

                    ViewUtils.hideView(owner.binding.adBinding.llToolTip)
                    owner.setupClickListeners()
                    owner.hideKeyboard()
                    (owner.requireActivity() as EasyMainActivity).handleNotificationPermission(ReminderToggleLambda(owner, true, 0))
                }
                // Same as action 4 except that ReminderToggleLambda gets false instead of true.
                5 -> {
                    val alphaAnimation = owner.binding.adBinding.llToolTip.tag
                    if (alphaAnimation is Animation) {
                        alphaAnimation.cancel()
                    }

                    ViewUtils.hideView(owner.binding.adBinding.llToolTip)
                    owner.setupClickListeners()
                    owner.hideKeyboard()
                    (owner.requireActivity() as EasyMainActivity).handleNotificationPermission(ReminderToggleLambda(owner, false, 0))
                }
                6 -> { // remove reminders
                    // -1 marks an empty reminder slot throughout this class; all three slots are
                    // cleared before the views are redrawn.
                    owner.reminder1Minutes = -1
                    owner.reminder2Minutes = -1
                    owner.reminder3Minutes = -1
                    owner.updateReminderViews()
                }
                7 -> { // remove repeat interval
                    // An interval of 0 removes repetition, and the new value is passed on so the
                    // repeat-limit row can follow it.
                    owner.repeatInterval = 0
                    owner.updateRepeatText()
                    owner.updateRepeatLimitVisibility(owner.repeatInterval)
                }
                8 -> { // open attendee picker
                    // On the first visit the picker opens straight away. Otherwise permission
                    // request 5 goes through the activity, and the picker opens only on success,
                    // so a denial leaves the sheet as it was.
                    if (owner.isFirstVisit) {
                        owner.openAttendeesPicker()
                    } else {
                        (owner.requireActivity() as BaseActivity).requestPermission(5) { success ->
                            if (success) {
                                owner.openAttendeesPicker()
                            }
                        }
                    }
                }
                9 -> { // remove second reminder
                    // Single-slot removals (this one, 10 and 20) clear one slot and call
                    // compactReminders, not updateReminderViews as action 6 does.
                    owner.reminder2Minutes = -1
                    owner.compactReminders()
                }
                10 -> { // remove third reminder
                    owner.reminder3Minutes = -1
                    owner.compactReminders()
                }
                11 -> { // change event start date
                    owner.hideKeyboard()
                    // DatePickerDialog takes a zero-based month, so a monthOfYear of 3 is passed
                    // as 2. The picker's first day of the week is set from the app setting before
                    // it is shown.
                    DatePickerDialog(owner.requireActivity(), ThemeColors.getDatePickerTheme(owner.requireActivity()), owner.onStartDateClick, owner.mEventStartDateTime.year, owner.mEventStartDateTime.monthOfYear - 1, owner.mEventStartDateTime.dayOfMonth).apply {
                        datePicker.firstDayOfWeek = owner.appPref.getFirstDayOfWeek()
                        show()
                    }
                }
                12 -> {
                    owner.hideKeyboard()
                    AppUtils.launchInScope { EventTypeColorLoader(owner).loadColor() }
                }
                13 -> { // change event start time
                    owner.hideKeyboard()
                    TimePickerDialog(owner.requireActivity(), ThemeColors.getTimePickerTheme(owner.requireActivity()), owner.onStartTimeClick, owner.mEventStartDateTime.hourOfDay, owner.mEventStartDateTime.minuteOfHour, owner.appPref.use24HourFormat()).show()
                }
                14 -> { // change event end date
                    owner.hideKeyboard()
                    DatePickerDialog(owner.requireActivity(), ThemeColors.getDatePickerTheme(owner.requireActivity()), owner.onEndDateClick, owner.mEventEndDateTime.year, owner.mEventEndDateTime.monthOfYear - 1, owner.mEventEndDateTime.dayOfMonth).apply {
                        datePicker.firstDayOfWeek = owner.appPref.getFirstDayOfWeek()
                        show()
                    }
                }
                15 -> { // change event end time
                    owner.hideKeyboard()
                    TimePickerDialog(owner.requireActivity(), ThemeColors.getTimePickerTheme(owner.requireActivity()), owner.onEndTimeClick, owner.mEventEndDateTime.hourOfDay, owner.mEventEndDateTime.minuteOfHour, owner.appPref.use24HourFormat()).show()
                }
                16 -> {
                    // Actions 16 and 17 behave the same: both open the day reminder picker for the
                    // current repeat interval, with EventDetailLambda code 5.
                    owner.requireActivity().showDayReminderPicker(owner.repeatInterval, EventDetailLambda(5, owner))
                }
                17 -> {
                    owner.requireActivity().showDayReminderPicker(owner.repeatInterval, EventDetailLambda(5, owner))
                }
                18 -> { // select repetition rule
                    owner.hideKeyboard()
                    // Weekly intervals get RepeatRuleDialog and monthly or yearly ones get a radio
                    // list. Any other interval opens nothing.
                    if (CursorUtils.isWeekly(owner.repeatInterval)) {
                        RepeatRuleDialog(owner.requireActivity(), owner.repeatRule, EventDetailLambda(4, owner))
                    } else if (CursorUtils.isMonthlyDay(owner.repeatInterval)) {
                        // Options 1 and 4 are always listed, 2 only when isLastWeekDayOfMonth
                        // holds and 3 only when isLastDayOfMonth holds, so the list has two to
                        // four entries. The dialog starts on the current repeatRule and passes the
                        // picked id to setRepeatRule.
                        val items = arrayListOf<RadioItem>()
                        items.add(RadioItem(1, owner.getString(R.string.repeat_on_the_same_day_monthly)))
                        items.add(RadioItem(4, owner.getRepeatDayDescription(4, true)))

                        if (owner.isLastWeekDayOfMonth()) {
                            items.add(RadioItem(2, owner.getRepeatDayDescription(2, true)))
                        }

                        if (owner.isLastDayOfMonth()) {
                            items.add(RadioItem(3, owner.getString(R.string.repeat_on_the_last_day_monthly)))
                        }

                        RadioDialog(owner.requireActivity(), items, owner.repeatRule) { resultCode ->
                            owner.setRepeatRule(resultCode as Int)
                        }
                    } else if (CursorUtils.isMonthlyWeek(owner.repeatInterval)) {
                        // This list has options 1 and 4, plus 2 when isLastWeekDayOfMonth holds,
                        // and builds its labels with getRepeatDescription instead of
                        // getRepeatDayDescription.
                        val items = arrayListOf<RadioItem>()
                        items.add(RadioItem(1, owner.getString(R.string.repeat_on_the_same_day_yearly)))
                        items.add(RadioItem(4, owner.getRepeatDescription(4, true)))
                        if (owner.isLastWeekDayOfMonth()) {
                            items.add(RadioItem(2, owner.getRepeatDescription(2, true)))
                        }

                        RadioDialog(owner.requireActivity(), items, owner.repeatRule) { resultCode ->
                            owner.setRepeatRule(resultCode as Int)
                        }
                    }
                }
                19 -> { // select repetition limit
                    owner.hideKeyboard()
                    // The start time is passed in seconds, millis divided by 1000, so 90,000 ms
                    // becomes 90. The picked limit is stored and its text refreshed.
                    RepeatDialog(owner.requireActivity(), owner.repeatLimit, owner.mEventStartDateTime.millis / 1000L) { value ->
                        owner.repeatLimit = value
                        owner.updateRepeatLimitText()
                    }
                }
                20 -> { // remove first reminder
                    owner.reminder1Minutes = -1
                    owner.compactReminders()
                }
                else -> {
                    // Any code outside 0 to 20 forwards the click to the more-options view.
                    owner.binding.adBinding.llMoreOption.performClick()
                }
            }

    }
}
