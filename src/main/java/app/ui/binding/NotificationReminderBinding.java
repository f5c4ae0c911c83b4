package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_notification_reminder.
 */
public final class NotificationReminderBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final NestedScrollView mainLayout;
    public final LinearLayout llSubContainer;
    public final LinearLayout llPermissionCard;
    public final ImageView ivIconWhite;
    public final ImageView ivArrowWhite;
    public final LinearLayout llReminderSound;
    public final TextView tvReminderSound;
    public final LinearLayout llSnooze;
    public final TextView tvSnooze;
    public final LinearLayout llReminderTime;
    public final TextView tvReminderTime;
    public final LinearLayout llDailyTime;
    public final TextView tvDailyTime;
    public final LinearLayout llDailyReminder;
    public final Switch switchDailyReminder;
    public final LinearLayout llVibrate;
    public final Switch switchVibrate;
    public final LinearLayout llLoopReminders;
    public final Switch switchLoopReminders;
    public final LinearLayout llMoreSettings;
    public final MonthViewBinding bannerLayout;

    public NotificationReminderBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, NestedScrollView mainLayout, LinearLayout llSubContainer, LinearLayout llPermissionCard, ImageView ivIconWhite, ImageView ivArrowWhite, LinearLayout llReminderSound, TextView tvReminderSound, LinearLayout llSnooze, TextView tvSnooze, LinearLayout llReminderTime, TextView tvReminderTime, LinearLayout llDailyTime, TextView tvDailyTime, LinearLayout llDailyReminder, Switch switchDailyReminder, LinearLayout llVibrate, Switch switchVibrate, LinearLayout llLoopReminders, Switch switchLoopReminders, LinearLayout llMoreSettings, MonthViewBinding bannerLayout) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.mainLayout = mainLayout;
        this.llSubContainer = llSubContainer;
        this.llPermissionCard = llPermissionCard;
        this.ivIconWhite = ivIconWhite;
        this.ivArrowWhite = ivArrowWhite;
        this.llReminderSound = llReminderSound;
        this.tvReminderSound = tvReminderSound;
        this.llSnooze = llSnooze;
        this.tvSnooze = tvSnooze;
        this.llReminderTime = llReminderTime;
        this.tvReminderTime = tvReminderTime;
        this.llDailyTime = llDailyTime;
        this.tvDailyTime = tvDailyTime;
        this.llDailyReminder = llDailyReminder;
        this.switchDailyReminder = switchDailyReminder;
        this.llVibrate = llVibrate;
        this.switchVibrate = switchVibrate;
        this.llLoopReminders = llLoopReminders;
        this.switchLoopReminders = switchLoopReminders;
        this.llMoreSettings = llMoreSettings;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NotificationReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notification_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationReminderBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.mainLayout;
            NestedScrollView mainLayout = ViewUtils.findChildViewById(id, rootView);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewUtils.findChildViewById(id, rootView);
            if (llSubContainer == null) {
                break missingId;
            }
            id = R.id.llPermissionCard;
            LinearLayout llPermissionCard = ViewUtils.findChildViewById(id, rootView);
            if (llPermissionCard == null) {
                break missingId;
            }
            id = R.id.ivIconWhite;
            ImageView ivIconWhite = ViewUtils.findChildViewById(id, rootView);
            if (ivIconWhite == null) {
                break missingId;
            }
            id = R.id.ivArrowWhite;
            ImageView ivArrowWhite = ViewUtils.findChildViewById(id, rootView);
            if (ivArrowWhite == null) {
                break missingId;
            }
            id = R.id.llReminderSound;
            LinearLayout llReminderSound = ViewUtils.findChildViewById(id, rootView);
            if (llReminderSound == null) {
                break missingId;
            }
            id = R.id.tvReminderSound;
            TextView tvReminderSound = ViewUtils.findChildViewById(id, rootView);
            if (tvReminderSound == null) {
                break missingId;
            }
            id = R.id.llSnooze;
            LinearLayout llSnooze = ViewUtils.findChildViewById(id, rootView);
            if (llSnooze == null) {
                break missingId;
            }
            id = R.id.tvSnooze;
            TextView tvSnooze = ViewUtils.findChildViewById(id, rootView);
            if (tvSnooze == null) {
                break missingId;
            }
            id = R.id.llReminderTime;
            LinearLayout llReminderTime = ViewUtils.findChildViewById(id, rootView);
            if (llReminderTime == null) {
                break missingId;
            }
            id = R.id.tvReminderTime;
            TextView tvReminderTime = ViewUtils.findChildViewById(id, rootView);
            if (tvReminderTime == null) {
                break missingId;
            }
            id = R.id.llDailyTime;
            LinearLayout llDailyTime = ViewUtils.findChildViewById(id, rootView);
            if (llDailyTime == null) {
                break missingId;
            }
            id = R.id.tvDailyTime;
            TextView tvDailyTime = ViewUtils.findChildViewById(id, rootView);
            if (tvDailyTime == null) {
                break missingId;
            }
            id = R.id.llDailyReminder;
            LinearLayout llDailyReminder = ViewUtils.findChildViewById(id, rootView);
            if (llDailyReminder == null) {
                break missingId;
            }
            id = R.id.switchDailyReminder;
            Switch switchDailyReminder = ViewUtils.findChildViewById(id, rootView);
            if (switchDailyReminder == null) {
                break missingId;
            }
            id = R.id.llVibrate;
            LinearLayout llVibrate = ViewUtils.findChildViewById(id, rootView);
            if (llVibrate == null) {
                break missingId;
            }
            id = R.id.switchVibrate;
            Switch switchVibrate = ViewUtils.findChildViewById(id, rootView);
            if (switchVibrate == null) {
                break missingId;
            }
            id = R.id.llLoopReminders;
            LinearLayout llLoopReminders = ViewUtils.findChildViewById(id, rootView);
            if (llLoopReminders == null) {
                break missingId;
            }
            id = R.id.switchLoopReminders;
            Switch switchLoopReminders = ViewUtils.findChildViewById(id, rootView);
            if (switchLoopReminders == null) {
                break missingId;
            }
            id = R.id.llMoreSettings;
            LinearLayout llMoreSettings = ViewUtils.findChildViewById(id, rootView);
            if (llMoreSettings == null) {
                break missingId;
            }
            id = R.id.bannerLayout;
            View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
            if (bannerLayoutView == null) {
                break missingId;
            }
            MonthViewBinding bannerLayout = MonthViewBinding.bind(bannerLayoutView);
            return new NotificationReminderBinding((LinearLayout) rootView, manageEventTypesToolbar, mainLayout, llSubContainer, llPermissionCard, ivIconWhite, ivArrowWhite, llReminderSound, tvReminderSound, llSnooze, tvSnooze, llReminderTime, tvReminderTime, llDailyTime, tvDailyTime, llDailyReminder, switchDailyReminder, llVibrate, switchVibrate, llLoopReminders, switchLoopReminders, llMoreSettings, bannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
