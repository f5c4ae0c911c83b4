package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.example.easycalendar.views.CustomSubTaskListView;
import com.google.android.material.appbar.AppBarLayout;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.layout_preview_task_card.
 */
public final class PreviewTaskCardBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final AppBarLayout llToolbar;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivPinView;
    public final LinearLayout llBackground;
    public final NestedScrollView eventNestedScrollview;
    public final AppCompatCheckBox taskCheckbox;
    public final TextView txtTaskTitle;
    public final TextView txtTaskDesc;
    public final TextView tvTaskCategoryType;
    public final AppCompatImageView eventTypeImage;
    public final AppCompatImageView ivFlag;
    public final TextView tvCount;
    public final AppCompatImageView ivSticker;
    public final AppCompatImageView imgTaskSubtask;
    public final CustomSubTaskListView editCheckListView;
    public final AppCompatImageView ivEventStartDate;
    public final TextView eventStartDate;
    public final TextView eventStartTime;
    public final AppCompatImageView ivEventEndDate;
    public final TextView eventEndDate;
    public final TextView eventEndTime;
    public final LinearLayout llReminder;
    public final AppCompatImageView eventReminderImage;
    public final LinearLayout llReminder1Holder;
    public final TextView eventReminder1;
    public final LinearLayout llReminder2Holder;
    public final TextView eventReminder2;
    public final LinearLayout llReminder3Holder;
    public final TextView eventReminder3;
    public final LinearLayout llRepetition;
    public final AppCompatImageView eventRepetitionImage;
    public final TextView eventRepetition;
    public final RelativeLayout eventRepetitionRuleHolder;
    public final TextView eventRepetitionRuleLabel;
    public final TextView eventRepetitionRule;
    public final RelativeLayout eventRepetitionLimitHolder;
    public final TextView eventRepetitionLimitLabel;
    public final TextView eventRepetitionLimit;

    public PreviewTaskCardBinding(LinearLayout rootView, CustomSubTaskListView editCheckListView, TextView eventEndDate, TextView eventEndTime, NestedScrollView eventNestedScrollview, TextView eventReminder1, TextView eventReminder2, TextView eventReminder3, AppCompatImageView eventReminderImage, TextView eventRepetition, AppCompatImageView eventRepetitionImage, TextView eventRepetitionLimit, RelativeLayout eventRepetitionLimitHolder, TextView eventRepetitionLimitLabel, TextView eventRepetitionRule, RelativeLayout eventRepetitionRuleHolder, TextView eventRepetitionRuleLabel, TextView eventStartDate, TextView eventStartTime, AppCompatImageView eventTypeImage, AppCompatImageView imgTaskSubtask, AppCompatImageView ivClose, AppCompatImageView ivEventEndDate, AppCompatImageView ivEventStartDate, AppCompatImageView ivFlag, AppCompatImageView ivPinView, AppCompatImageView ivSticker, LinearLayout llBackground, LinearLayout llReminder, LinearLayout llReminder1Holder, LinearLayout llReminder2Holder, LinearLayout llReminder3Holder, LinearLayout llRepetition, AppBarLayout llToolbar, AppCompatCheckBox taskCheckbox, TextView tvCount, TextView tvTaskCategoryType, TextView txtTaskDesc, TextView txtTaskTitle) {
        this.rootView = rootView;
        this.editCheckListView = editCheckListView;
        this.eventEndDate = eventEndDate;
        this.eventEndTime = eventEndTime;
        this.eventNestedScrollview = eventNestedScrollview;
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
        this.imgTaskSubtask = imgTaskSubtask;
        this.ivClose = ivClose;
        this.ivEventEndDate = ivEventEndDate;
        this.ivEventStartDate = ivEventStartDate;
        this.ivFlag = ivFlag;
        this.ivPinView = ivPinView;
        this.ivSticker = ivSticker;
        this.llBackground = llBackground;
        this.llReminder = llReminder;
        this.llReminder1Holder = llReminder1Holder;
        this.llReminder2Holder = llReminder2Holder;
        this.llReminder3Holder = llReminder3Holder;
        this.llRepetition = llRepetition;
        this.llToolbar = llToolbar;
        this.taskCheckbox = taskCheckbox;
        this.tvCount = tvCount;
        this.tvTaskCategoryType = tvTaskCategoryType;
        this.txtTaskDesc = txtTaskDesc;
        this.txtTaskTitle = txtTaskTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PreviewTaskCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreviewTaskCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_preview_task_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreviewTaskCardBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.llToolbar;
            AppBarLayout llToolbar = ViewUtils.findChildViewById(id, rootView);
            if (llToolbar == null) {
                break missingId;
            }
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewUtils.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ivPinView;
            AppCompatImageView ivPinView = ViewUtils.findChildViewById(id, rootView);
            if (ivPinView == null) {
                break missingId;
            }
            id = R.id.llBackground;
            LinearLayout llBackground = ViewUtils.findChildViewById(id, rootView);
            if (llBackground == null) {
                break missingId;
            }
            id = R.id.eventNestedScrollview;
            NestedScrollView eventNestedScrollview = ViewUtils.findChildViewById(id, rootView);
            if (eventNestedScrollview == null) {
                break missingId;
            }
            id = R.id.task_checkbox;
            AppCompatCheckBox taskCheckbox = ViewUtils.findChildViewById(id, rootView);
            if (taskCheckbox == null) {
                break missingId;
            }
            id = R.id.txtTaskTitle;
            TextView txtTaskTitle = ViewUtils.findChildViewById(id, rootView);
            if (txtTaskTitle == null) {
                break missingId;
            }
            id = R.id.txt_task_desc;
            TextView txtTaskDesc = ViewUtils.findChildViewById(id, rootView);
            if (txtTaskDesc == null) {
                break missingId;
            }
            id = R.id.tvTaskCategoryType;
            TextView tvTaskCategoryType = ViewUtils.findChildViewById(id, rootView);
            if (tvTaskCategoryType == null) {
                break missingId;
            }
            id = R.id.eventTypeImage;
            AppCompatImageView eventTypeImage = ViewUtils.findChildViewById(id, rootView);
            if (eventTypeImage == null) {
                break missingId;
            }
            id = R.id.ivFlag;
            AppCompatImageView ivFlag = ViewUtils.findChildViewById(id, rootView);
            if (ivFlag == null) {
                break missingId;
            }
            id = R.id.tvCount;
            TextView tvCount = ViewUtils.findChildViewById(id, rootView);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.ivSticker;
            AppCompatImageView ivSticker = ViewUtils.findChildViewById(id, rootView);
            if (ivSticker == null) {
                break missingId;
            }
            id = R.id.img_task_subtask;
            AppCompatImageView imgTaskSubtask = ViewUtils.findChildViewById(id, rootView);
            if (imgTaskSubtask == null) {
                break missingId;
            }
            id = R.id.editCheckListView;
            CustomSubTaskListView editCheckListView = ViewUtils.findChildViewById(id, rootView);
            if (editCheckListView == null) {
                break missingId;
            }
            id = R.id.ivEventStartDate;
            AppCompatImageView ivEventStartDate = ViewUtils.findChildViewById(id, rootView);
            if (ivEventStartDate == null) {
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
            id = R.id.ivEventEndDate;
            AppCompatImageView ivEventEndDate = ViewUtils.findChildViewById(id, rootView);
            if (ivEventEndDate == null) {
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
            id = R.id.llReminder;
            LinearLayout llReminder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder == null) {
                break missingId;
            }
            id = R.id.eventReminderImage;
            AppCompatImageView eventReminderImage = ViewUtils.findChildViewById(id, rootView);
            if (eventReminderImage == null) {
                break missingId;
            }
            id = R.id.llReminder1Holder;
            LinearLayout llReminder1Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder1Holder == null) {
                break missingId;
            }
            id = R.id.event_reminder_1;
            TextView eventReminder1 = ViewUtils.findChildViewById(id, rootView);
            if (eventReminder1 == null) {
                break missingId;
            }
            id = R.id.llReminder2Holder;
            LinearLayout llReminder2Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder2Holder == null) {
                break missingId;
            }
            id = R.id.event_reminder_2;
            TextView eventReminder2 = ViewUtils.findChildViewById(id, rootView);
            if (eventReminder2 == null) {
                break missingId;
            }
            id = R.id.llReminder3Holder;
            LinearLayout llReminder3Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder3Holder == null) {
                break missingId;
            }
            id = R.id.event_reminder_3;
            TextView eventReminder3 = ViewUtils.findChildViewById(id, rootView);
            if (eventReminder3 == null) {
                break missingId;
            }
            id = R.id.llRepetition;
            LinearLayout llRepetition = ViewUtils.findChildViewById(id, rootView);
            if (llRepetition == null) {
                break missingId;
            }
            id = R.id.eventRepetitionImage;
            AppCompatImageView eventRepetitionImage = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionImage == null) {
                break missingId;
            }
            id = R.id.eventRepetition;
            TextView eventRepetition = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetition == null) {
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
            id = R.id.event_repetition_rule;
            TextView eventRepetitionRule = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionRule == null) {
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
            id = R.id.event_repetition_limit;
            TextView eventRepetitionLimit = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionLimit == null) {
                break missingId;
            }
            return new PreviewTaskCardBinding((LinearLayout) rootView, editCheckListView, eventEndDate, eventEndTime, eventNestedScrollview, eventReminder1, eventReminder2, eventReminder3, eventReminderImage, eventRepetition, eventRepetitionImage, eventRepetitionLimit, eventRepetitionLimitHolder, eventRepetitionLimitLabel, eventRepetitionRule, eventRepetitionRuleHolder, eventRepetitionRuleLabel, eventStartDate, eventStartTime, eventTypeImage, imgTaskSubtask, ivClose, ivEventEndDate, ivEventStartDate, ivFlag, ivPinView, ivSticker, llBackground, llReminder, llReminder1Holder, llReminder2Holder, llReminder3Holder, llRepetition, llToolbar, taskCheckbox, tvCount, tvTaskCategoryType, txtTaskDesc, txtTaskTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
