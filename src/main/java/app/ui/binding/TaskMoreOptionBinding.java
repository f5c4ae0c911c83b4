package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.easycalendar.views.CustomTextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.task_more_option, the task options sheet. Some callers use other names for its rows; those views are found on demand by the getters below.
 */
public final class TaskMoreOptionBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final AppCompatImageView cancelRem1;
    public final AppCompatImageView cancelRem2;
    public final AppCompatImageView cancelRem3;
    public final AppCompatImageView cancelRepet;
    public final Switch eventAllDay;
    public final LinearLayout eventAllDayHolder;
    public final LinearLayout eventCaldavCalendarHolder;
    public final TextView eventEndDate;
    public final TextView eventEndTime;
    public final TextView eventReminder1;
    public final TextView eventReminder2;
    public final TextView eventReminder3;
    public final AppCompatImageView eventReminderImage;
    public final TextView eventRepetition;
    public final AppCompatImageView eventRepetitionImage;
    public final TextView eventRepetitionLimit;
    public final RelativeLayout eventRepetitionLimitHolder;
    public final TextView eventRepetitionLimitLabel;
    public final TextView eventRepetitionRule;
    public final RelativeLayout eventRepetitionRuleHolder;
    public final TextView eventRepetitionRuleLabel;
    public final TextView eventStartDate;
    public final TextView eventStartTime;
    public final AppCompatImageView eventTypeImage;
    public final AppCompatImageView ivAllDay;
    public final AppCompatImageView ivClearReminder;
    public final AppCompatImageView ivEventEndDate;
    public final AppCompatImageView ivEventEndTime;
    public final AppCompatImageView ivEventStartDate;
    public final AppCompatImageView ivEventStartTime;
    public final AppCompatImageView ivFullScreenAlarm;
    public final LinearLayout llBackground;
    public final LinearLayout llEndDate;
    public final LinearLayout llEndTime;
    public final LinearLayout llFullScreenAlarm;
    public final LinearLayout llReminder;
    public final LinearLayout llReminder1Holder;
    public final LinearLayout llReminder2Holder;
    public final LinearLayout llReminder3Holder;
    public final LinearLayout llRepetition;
    public final LinearLayout llStartDate;
    public final LinearLayout llStartTime;
    public final Switch switchFullScreenAlarm;
    public final TextView tvEventType;

    public TaskMoreOptionBinding(LinearLayout rootView, AppCompatImageView cancelRem1, AppCompatImageView cancelRem2, AppCompatImageView cancelRem3, AppCompatImageView cancelRepet, Switch eventAllDay, LinearLayout eventAllDayHolder, LinearLayout eventCaldavCalendarHolder, TextView eventEndDate, TextView eventEndTime, TextView eventReminder1, TextView eventReminder2, TextView eventReminder3, AppCompatImageView eventReminderImage, TextView eventRepetition, AppCompatImageView eventRepetitionImage, TextView eventRepetitionLimit, RelativeLayout eventRepetitionLimitHolder, TextView eventRepetitionLimitLabel, TextView eventRepetitionRule, RelativeLayout eventRepetitionRuleHolder, TextView eventRepetitionRuleLabel, TextView eventStartDate, TextView eventStartTime, AppCompatImageView eventTypeImage, AppCompatImageView ivAllDay, AppCompatImageView ivClearReminder, AppCompatImageView ivEventEndDate, AppCompatImageView ivEventEndTime, AppCompatImageView ivEventStartDate, AppCompatImageView ivEventStartTime, AppCompatImageView ivFullScreenAlarm, LinearLayout llBackground, LinearLayout llEndDate, LinearLayout llEndTime, LinearLayout llFullScreenAlarm, LinearLayout llReminder, LinearLayout llReminder1Holder, LinearLayout llReminder2Holder, LinearLayout llReminder3Holder, LinearLayout llRepetition, LinearLayout llStartDate, LinearLayout llStartTime, Switch switchFullScreenAlarm, TextView tvEventType) {
        this.rootView = rootView;
        this.cancelRem1 = cancelRem1;
        this.cancelRem2 = cancelRem2;
        this.cancelRem3 = cancelRem3;
        this.cancelRepet = cancelRepet;
        this.eventAllDay = eventAllDay;
        this.eventAllDayHolder = eventAllDayHolder;
        this.eventCaldavCalendarHolder = eventCaldavCalendarHolder;
        this.eventEndDate = eventEndDate;
        this.eventEndTime = eventEndTime;
        this.eventReminder1 = eventReminder1;
        this.eventReminder2 = eventReminder2;
        this.eventReminder3 = eventReminder3;
        this.eventReminderImage = eventReminderImage;
        this.eventRepetition = eventRepetition;
        this.eventRepetitionImage = eventRepetitionImage;
        this.eventRepetitionLimit = eventRepetitionLimit;
        this.eventRepetitionLimitHolder = eventRepetitionLimitHolder;
        this.eventRepetitionLimitLabel = eventRepetitionLimitLabel;
        this.eventRepetitionRule = eventRepetitionRule;
        this.eventRepetitionRuleHolder = eventRepetitionRuleHolder;
        this.eventRepetitionRuleLabel = eventRepetitionRuleLabel;
        this.eventStartDate = eventStartDate;
        this.eventStartTime = eventStartTime;
        this.eventTypeImage = eventTypeImage;
        this.ivAllDay = ivAllDay;
        this.ivClearReminder = ivClearReminder;
        this.ivEventEndDate = ivEventEndDate;
        this.ivEventEndTime = ivEventEndTime;
        this.ivEventStartDate = ivEventStartDate;
        this.ivEventStartTime = ivEventStartTime;
        this.ivFullScreenAlarm = ivFullScreenAlarm;
        this.llBackground = llBackground;
        this.llEndDate = llEndDate;
        this.llEndTime = llEndTime;
        this.llFullScreenAlarm = llFullScreenAlarm;
        this.llReminder = llReminder;
        this.llReminder1Holder = llReminder1Holder;
        this.llReminder2Holder = llReminder2Holder;
        this.llReminder3Holder = llReminder3Holder;
        this.llRepetition = llRepetition;
        this.llStartDate = llStartDate;
        this.llStartTime = llStartTime;
        this.switchFullScreenAlarm = switchFullScreenAlarm;
        this.tvEventType = tvEventType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getFlagToggleIcon() {
        return ViewUtils.findChildViewById(R.id.flagToggleIcon, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getFlagClearIcon() {
        return ViewUtils.findChildViewById(R.id.flagClearIcon, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public Switch getReminderSwitch() {
        return ViewUtils.findChildViewById(R.id.reminderSwitch, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public Switch getSwitchView() {
        return ViewUtils.findChildViewById(R.id.switchView, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public Switch getToggleSwitch() {
        return ViewUtils.findChildViewById(R.id.toggleSwitch, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconView0() {
        return ViewUtils.findChildViewById(R.id.iconView0, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconView1() {
        return ViewUtils.findChildViewById(R.id.iconView1, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconView2() {
        return ViewUtils.findChildViewById(R.id.iconView2, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconView3() {
        return ViewUtils.findChildViewById(R.id.iconView3, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconView4() {
        return ViewUtils.findChildViewById(R.id.iconView4, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconViewA() {
        return ViewUtils.findChildViewById(R.id.iconViewA, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconViewB() {
        return ViewUtils.findChildViewById(R.id.iconViewB, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconViewC() {
        return ViewUtils.findChildViewById(R.id.iconViewC, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconViewD() {
        return ViewUtils.findChildViewById(R.id.iconViewD, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconViewE() {
        return ViewUtils.findChildViewById(R.id.iconViewE, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconViewF() {
        return ViewUtils.findChildViewById(R.id.iconViewF, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public AppCompatImageView getIconViewG() {
        return ViewUtils.findChildViewById(R.id.iconViewG, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getStartDateView() {
        return ViewUtils.findChildViewById(R.id.startDateView, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getStartTimeView() {
        return ViewUtils.findChildViewById(R.id.startTimeView, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getEndDateView() {
        return ViewUtils.findChildViewById(R.id.endDateView, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public LinearLayout getRepeatLayout() {
        return ViewUtils.findChildViewById(R.id.repeatLayout, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public LinearLayout getReminderLayout2() {
        return ViewUtils.findChildViewById(R.id.reminderLayout2, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public LinearLayout getReminderLayout3() {
        return ViewUtils.findChildViewById(R.id.reminderLayout3, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public LinearLayout getRepeatLayoutAlt() {
        return ViewUtils.findChildViewById(R.id.repeatLayoutAlt, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public RelativeLayout getRepeatRuleLayout() {
        return ViewUtils.findChildViewById(R.id.repeatRuleLayout, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public RelativeLayout getRepeatRuleLayout2() {
        return ViewUtils.findChildViewById(R.id.repeatRuleLayout2, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public LinearLayout getRepeatLimitLayout() {
        return ViewUtils.findChildViewById(R.id.repeatLimitLayout, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getReminder1View() {
        return ViewUtils.findChildViewById(R.id.reminder1View, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getReminder2View() {
        return ViewUtils.findChildViewById(R.id.reminder2View, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getReminder3View() {
        return ViewUtils.findChildViewById(R.id.reminder3View, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getRepeatInfoView() {
        return ViewUtils.findChildViewById(R.id.repeatInfoView, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getRepeatRuleView() {
        return ViewUtils.findChildViewById(R.id.repeatRuleView, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getRepeatRuleView2() {
        return ViewUtils.findChildViewById(R.id.repeatRuleView2, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getRepeatLimitLabel() {
        return ViewUtils.findChildViewById(R.id.repeatLimitLabel, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getRepeatTypeView() {
        return ViewUtils.findChildViewById(R.id.repeatTypeView, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getFlagNumberView2() {
        return ViewUtils.findChildViewById(R.id.flagNumberView2, rootView);
    }

    /** Looked up on demand: only some callers use this view. */
    public CustomTextView getRepeatLimitView() {
        return ViewUtils.findChildViewById(R.id.repeatLimitView, rootView);
    }

    public static TaskMoreOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TaskMoreOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.task_more_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TaskMoreOptionBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.cancelRem1;
            AppCompatImageView cancelRem1 = ViewUtils.findChildViewById(id, rootView);
            if (cancelRem1 == null) {
                break missingId;
            }
            id = R.id.cancelRem2;
            AppCompatImageView cancelRem2 = ViewUtils.findChildViewById(id, rootView);
            if (cancelRem2 == null) {
                break missingId;
            }
            id = R.id.cancelRem3;
            AppCompatImageView cancelRem3 = ViewUtils.findChildViewById(id, rootView);
            if (cancelRem3 == null) {
                break missingId;
            }
            id = R.id.cancelRepet;
            AppCompatImageView cancelRepet = ViewUtils.findChildViewById(id, rootView);
            if (cancelRepet == null) {
                break missingId;
            }
            id = R.id.eventAllDay;
            Switch eventAllDay = ViewUtils.findChildViewById(id, rootView);
            if (eventAllDay == null) {
                break missingId;
            }
            id = R.id.eventAllDayHolder;
            LinearLayout eventAllDayHolder = ViewUtils.findChildViewById(id, rootView);
            if (eventAllDayHolder == null) {
                break missingId;
            }
            id = R.id.eventCaldavCalendarHolder;
            LinearLayout eventCaldavCalendarHolder = ViewUtils.findChildViewById(id, rootView);
            if (eventCaldavCalendarHolder == null) {
                break missingId;
            }
            id = R.id.eventEndDate;
            TextView eventEndDate = ViewUtils.findChildViewById(id, rootView);
            if (eventEndDate == null) {
                break missingId;
            }
            id = R.id.eventEndTime;
            TextView eventEndTime = ViewUtils.findChildViewById(id, rootView);
            if (eventEndTime == null) {
                break missingId;
            }
            id = R.id.event_reminder_1;
            TextView eventReminder1 = ViewUtils.findChildViewById(id, rootView);
            if (eventReminder1 == null) {
                break missingId;
            }
            id = R.id.event_reminder_2;
            TextView eventReminder2 = ViewUtils.findChildViewById(id, rootView);
            if (eventReminder2 == null) {
                break missingId;
            }
            id = R.id.event_reminder_3;
            TextView eventReminder3 = ViewUtils.findChildViewById(id, rootView);
            if (eventReminder3 == null) {
                break missingId;
            }
            id = R.id.eventReminderImage;
            AppCompatImageView eventReminderImage = ViewUtils.findChildViewById(id, rootView);
            if (eventReminderImage == null) {
                break missingId;
            }
            id = R.id.eventRepetition;
            TextView eventRepetition = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetition == null) {
                break missingId;
            }
            id = R.id.eventRepetitionImage;
            AppCompatImageView eventRepetitionImage = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionImage == null) {
                break missingId;
            }
            id = R.id.event_repetition_limit;
            TextView eventRepetitionLimit = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionLimit == null) {
                break missingId;
            }
            id = R.id.event_repetition_limit_holder;
            RelativeLayout eventRepetitionLimitHolder = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionLimitHolder == null) {
                break missingId;
            }
            id = R.id.event_repetition_limit_label;
            TextView eventRepetitionLimitLabel = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionLimitLabel == null) {
                break missingId;
            }
            id = R.id.event_repetition_rule;
            TextView eventRepetitionRule = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionRule == null) {
                break missingId;
            }
            id = R.id.event_repetition_rule_holder;
            RelativeLayout eventRepetitionRuleHolder = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionRuleHolder == null) {
                break missingId;
            }
            id = R.id.event_repetition_rule_label;
            TextView eventRepetitionRuleLabel = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionRuleLabel == null) {
                break missingId;
            }
            id = R.id.eventStartDate;
            TextView eventStartDate = ViewUtils.findChildViewById(id, rootView);
            if (eventStartDate == null) {
                break missingId;
            }
            id = R.id.eventStartTime;
            TextView eventStartTime = ViewUtils.findChildViewById(id, rootView);
            if (eventStartTime == null) {
                break missingId;
            }
            id = R.id.eventTypeImage;
            AppCompatImageView eventTypeImage = ViewUtils.findChildViewById(id, rootView);
            if (eventTypeImage == null) {
                break missingId;
            }
            id = R.id.ivAllDay;
            AppCompatImageView ivAllDay = ViewUtils.findChildViewById(id, rootView);
            if (ivAllDay == null) {
                break missingId;
            }
            id = R.id.ivClearReminder;
            AppCompatImageView ivClearReminder = ViewUtils.findChildViewById(id, rootView);
            if (ivClearReminder == null) {
                break missingId;
            }
            id = R.id.ivEventEndDate;
            AppCompatImageView ivEventEndDate = ViewUtils.findChildViewById(id, rootView);
            if (ivEventEndDate == null) {
                break missingId;
            }
            id = R.id.ivEventEndTime;
            AppCompatImageView ivEventEndTime = ViewUtils.findChildViewById(id, rootView);
            if (ivEventEndTime == null) {
                break missingId;
            }
            id = R.id.ivEventStartDate;
            AppCompatImageView ivEventStartDate = ViewUtils.findChildViewById(id, rootView);
            if (ivEventStartDate == null) {
                break missingId;
            }
            id = R.id.ivEventStartTime;
            AppCompatImageView ivEventStartTime = ViewUtils.findChildViewById(id, rootView);
            if (ivEventStartTime == null) {
                break missingId;
            }
            id = R.id.ivFullScreenAlarm;
            AppCompatImageView ivFullScreenAlarm = ViewUtils.findChildViewById(id, rootView);
            if (ivFullScreenAlarm == null) {
                break missingId;
            }
            id = R.id.llBackground;
            LinearLayout llBackground = ViewUtils.findChildViewById(id, rootView);
            if (llBackground == null) {
                break missingId;
            }
            id = R.id.llEndDate;
            LinearLayout llEndDate = ViewUtils.findChildViewById(id, rootView);
            if (llEndDate == null) {
                break missingId;
            }
            id = R.id.llEndTime;
            LinearLayout llEndTime = ViewUtils.findChildViewById(id, rootView);
            if (llEndTime == null) {
                break missingId;
            }
            id = R.id.llFullScreenAlarm;
            LinearLayout llFullScreenAlarm = ViewUtils.findChildViewById(id, rootView);
            if (llFullScreenAlarm == null) {
                break missingId;
            }
            id = R.id.llReminder;
            LinearLayout llReminder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder == null) {
                break missingId;
            }
            id = R.id.llReminder1Holder;
            LinearLayout llReminder1Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder1Holder == null) {
                break missingId;
            }
            id = R.id.llReminder2Holder;
            LinearLayout llReminder2Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder2Holder == null) {
                break missingId;
            }
            id = R.id.llReminder3Holder;
            LinearLayout llReminder3Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder3Holder == null) {
                break missingId;
            }
            id = R.id.llRepetition;
            LinearLayout llRepetition = ViewUtils.findChildViewById(id, rootView);
            if (llRepetition == null) {
                break missingId;
            }
            id = R.id.llStartDate;
            LinearLayout llStartDate = ViewUtils.findChildViewById(id, rootView);
            if (llStartDate == null) {
                break missingId;
            }
            id = R.id.llStartTime;
            LinearLayout llStartTime = ViewUtils.findChildViewById(id, rootView);
            if (llStartTime == null) {
                break missingId;
            }
            id = R.id.switchFullScreenAlarm;
            Switch switchFullScreenAlarm = ViewUtils.findChildViewById(id, rootView);
            if (switchFullScreenAlarm == null) {
                break missingId;
            }
            id = R.id.tvEventType;
            TextView tvEventType = ViewUtils.findChildViewById(id, rootView);
            if (tvEventType == null) {
                break missingId;
            }
            return new TaskMoreOptionBinding((LinearLayout) rootView, cancelRem1, cancelRem2, cancelRem3, cancelRepet, eventAllDay, eventAllDayHolder, eventCaldavCalendarHolder, eventEndDate, eventEndTime, eventReminder1, eventReminder2, eventReminder3, eventReminderImage, eventRepetition, eventRepetitionImage, eventRepetitionLimit, eventRepetitionLimitHolder, eventRepetitionLimitLabel, eventRepetitionRule, eventRepetitionRuleHolder, eventRepetitionRuleLabel, eventStartDate, eventStartTime, eventTypeImage, ivAllDay, ivClearReminder, ivEventEndDate, ivEventEndTime, ivEventStartDate, ivEventStartTime, ivFullScreenAlarm, llBackground, llEndDate, llEndTime, llFullScreenAlarm, llReminder, llReminder1Holder, llReminder2Holder, llReminder3Holder, llRepetition, llStartDate, llStartTime, switchFullScreenAlarm, tvEventType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
