/*
 * Inflates or wraps the task edit screen and resolves each of its views by id into a public final
 * field. Both inflate overloads end in bind, which casts the root to LinearLayout and hands it to
 * the private constructor. The constructor calls find once per field, so each view is looked up
 * once, eagerly, during construction. A missing id aborts construction with a NullPointerException
 * that names it, so a binding that exists has every field non-null. getRoot returns the same
 * LinearLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.example.easycalendar.views.CustomEditText;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomSubTaskListView;
import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_update_task, the task edit screen (EasyUpdateTaskActivity): its
 * views under their ids. calendarPicker is the all-day row, which toggles eventAllDay.
 */
public final class SubTaskEditBinding implements BindingRoot {

    /**
     * Set first, from the root that bind received; every later lookup searches below this view.
     */
    public final LinearLayout rootLayout;
    public final AppBarLayout toolbar;
    public final AppCompatImageView backButton;
    public final AppCompatImageView headerIcon;
    public final AppCompatImageView actionIcon;
    public final NestedScrollView taskNestedScrollview;
    public final LinearLayout llBackground;
    public final AppCompatCheckBox taskCheckbox;
    public final CustomEditText taskTitle;
    public final LinearLayout llInput;
    public final CustomEditText taskDescription;
    public final CustomSubTaskListView editCheckListView;
    public final LinearLayout llSubTask;
    public final AppCompatImageView ivSubTask;
    public final AppCompatTextView tvSubTask;
    public final CustomTextView tvCount;
    public final AppCompatImageView ivFlag;
    public final AppCompatImageView ivSticker;
    public final CustomRecyclerView rvSticker;
    public final LinearLayout calendarPicker;
    public final AppCompatImageView ivAllDay;
    public final Switch eventAllDay;
    public final LinearLayout startDateLayout;
    public final AppCompatImageView ivEventStartDate;
    public final CustomTextView eventStartDate;
    public final LinearLayout llStartTime;
    public final AppCompatImageView ivEventStartTime;
    public final CustomTextView eventStartTime;
    public final LinearLayout endDateLayout;
    public final AppCompatImageView ivEventEndDate;
    public final CustomTextView eventEndDate;
    public final LinearLayout llEndTime;
    public final AppCompatImageView ivEventEndTime;
    public final CustomTextView eventEndTime;
    public final LinearLayout reminderLayout;
    public final AppCompatImageView eventReminderImage;
    public final AppCompatImageView ivClearReminder;
    /**
     * Three reminder slots, each a holder, a text and a cancel image, looked up in that order; the
     * slot number in the id is the only link between them.
     */
    public final LinearLayout llReminder1Holder;
    public final CustomTextView eventReminder1;
    public final AppCompatImageView cancelRem1;
    public final LinearLayout llReminder2Holder;
    public final CustomTextView eventReminder2;
    public final AppCompatImageView cancelRem2;
    public final LinearLayout llReminder3Holder;
    public final CustomTextView eventReminder3;
    public final AppCompatImageView cancelRem3;
    public final LinearLayout repetitionLayout;
    public final AppCompatImageView eventRepetitionImage;
    public final CustomTextView eventRepetition;
    public final AppCompatImageView cancelRepet;
    /**
     * The repetition rule and limit each come as a RelativeLayout holder, a label and a value
     * text, looked up in that order.
     */
    public final RelativeLayout eventRepetitionRuleHolder;
    public final CustomTextView eventRepetitionRuleLabel;
    public final CustomTextView eventRepetitionRule;
    public final RelativeLayout eventRepetitionLimitHolder;
    public final CustomTextView eventRepetitionLimitLabel;
    public final CustomTextView eventRepetitionLimit;
    public final LinearLayout fullScreenAlarmLayout;
    public final AppCompatImageView ivFullScreenAlarm;
    public final Switch switchFullScreenAlarm;
    public final LinearLayout eventCaldavCalendarHolder;
    public final AppCompatImageView eventTypeImage;
    public final CustomTextView taskColorText;
    /**
     * Typed as the framework TextView, while the other texts use CustomTextView or
     * AppCompatTextView.
     */
    public final TextView btnSave;

    /**
     * Private, so instances come only through bind. If an id is missing, the constructor throws
     * before it returns, and no partly filled binding reaches a caller.
     */
    private SubTaskEditBinding(LinearLayout rootView) {
        rootLayout = rootView;
        // The lookups run in declaration order; none depends on another, so reordering them
        // changes only which missing id is reported first when several are absent.
        toolbar = find(rootView, R.id.toolbar);
        backButton = find(rootView, R.id.backButton);
        headerIcon = find(rootView, R.id.headerIcon);
        actionIcon = find(rootView, R.id.actionIcon);
        taskNestedScrollview = find(rootView, R.id.taskNestedScrollview);
        llBackground = find(rootView, R.id.llBackground);
        taskCheckbox = find(rootView, R.id.taskCheckbox);
        taskTitle = find(rootView, R.id.taskTitle);
        llInput = find(rootView, R.id.llInput);
        taskDescription = find(rootView, R.id.taskDescription);
        editCheckListView = find(rootView, R.id.editCheckListView);
        llSubTask = find(rootView, R.id.llSubTask);
        ivSubTask = find(rootView, R.id.ivSubTask);
        tvSubTask = find(rootView, R.id.tvSubTask);
        tvCount = find(rootView, R.id.tvCount);
        ivFlag = find(rootView, R.id.ivFlag);
        ivSticker = find(rootView, R.id.ivSticker);
        rvSticker = find(rootView, R.id.rvSticker);
        calendarPicker = find(rootView, R.id.calendarPicker);
        ivAllDay = find(rootView, R.id.ivAllDay);
        eventAllDay = find(rootView, R.id.eventAllDay);
        startDateLayout = find(rootView, R.id.startDateLayout);
        ivEventStartDate = find(rootView, R.id.ivEventStartDate);
        eventStartDate = find(rootView, R.id.eventStartDate);
        llStartTime = find(rootView, R.id.llStartTime);
        ivEventStartTime = find(rootView, R.id.ivEventStartTime);
        eventStartTime = find(rootView, R.id.eventStartTime);
        endDateLayout = find(rootView, R.id.endDateLayout);
        ivEventEndDate = find(rootView, R.id.ivEventEndDate);
        eventEndDate = find(rootView, R.id.eventEndDate);
        llEndTime = find(rootView, R.id.llEndTime);
        ivEventEndTime = find(rootView, R.id.ivEventEndTime);
        eventEndTime = find(rootView, R.id.eventEndTime);
        reminderLayout = find(rootView, R.id.reminderLayout);
        eventReminderImage = find(rootView, R.id.eventReminderImage);
        ivClearReminder = find(rootView, R.id.ivClearReminder);
        llReminder1Holder = find(rootView, R.id.llReminder1Holder);
        eventReminder1 = find(rootView, R.id.eventReminder1);
        cancelRem1 = find(rootView, R.id.cancelRem1);
        llReminder2Holder = find(rootView, R.id.llReminder2Holder);
        eventReminder2 = find(rootView, R.id.eventReminder2);
        cancelRem2 = find(rootView, R.id.cancelRem2);
        llReminder3Holder = find(rootView, R.id.llReminder3Holder);
        eventReminder3 = find(rootView, R.id.eventReminder3);
        cancelRem3 = find(rootView, R.id.cancelRem3);
        repetitionLayout = find(rootView, R.id.repetitionLayout);
        eventRepetitionImage = find(rootView, R.id.eventRepetitionImage);
        eventRepetition = find(rootView, R.id.eventRepetition);
        cancelRepet = find(rootView, R.id.cancelRepet);
        eventRepetitionRuleHolder = find(rootView, R.id.eventRepetitionRuleHolder);
        eventRepetitionRuleLabel = find(rootView, R.id.eventRepetitionRuleLabel);
        eventRepetitionRule = find(rootView, R.id.eventRepetitionRule);
        eventRepetitionLimitHolder = find(rootView, R.id.eventRepetitionLimitHolder);
        eventRepetitionLimitLabel = find(rootView, R.id.eventRepetitionLimitLabel);
        eventRepetitionLimit = find(rootView, R.id.eventRepetitionLimit);
        fullScreenAlarmLayout = find(rootView, R.id.fullScreenAlarmLayout);
        ivFullScreenAlarm = find(rootView, R.id.ivFullScreenAlarm);
        switchFullScreenAlarm = find(rootView, R.id.switchFullScreenAlarm);
        eventCaldavCalendarHolder = find(rootView, R.id.eventCaldavCalendarHolder);
        eventTypeImage = find(rootView, R.id.eventTypeImage);
        taskColorText = find(rootView, R.id.taskColorText);
        btnSave = find(rootView, R.id.btnSave);
    }

    /** The view id below root; a missing one throws, naming it. */
    private static <T extends View> T find(View root, int id) {
        // T is inferred from the field each call assigns; because of erasure, the cast is inserted
        // at the call site, so a view of the wrong class throws ClassCastException at that
        // assignment in the constructor, not here.
        T view = ViewUtils.findChildViewById(id, root);
        if (view == null) {
            // getResourceName turns the int id into a readable package:type/name string for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static SubTaskEditBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and is never attached.
        return inflate(inflater, null, false);
    }

    public static SubTaskEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root, not
        // the parent; a non-null parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_update_task, parent, false);
        // Attaching is done by hand after inflation; passing attachToParent true with a null
        // parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths and outside callers of bind share this lookup, so ids are resolved in
        // one place.
        return bind(root);
    }

    public static SubTaskEditBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException before any lookup runs.
        return new SubTaskEditBinding((LinearLayout) rootView);
    }
}
