package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_common.
 */
public final class DialogCommonBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView icClose;
    public final ImageView ivAlarm;
    public final LinearLayout llReminder1Holder;
    public final TextView tvReminderInterval;
    public final ImageView ivIn;
    public final LinearLayout llReminder2Holder;
    public final TextView tvReminderInterval2;
    public final ImageView ivIn2;
    public final LinearLayout llReminder3Holder;
    public final TextView tvReminderInterval3;
    public final ImageView ivIn3;
    public final ImageView ivClearReminder;
    public final CheckBox checkBoxField;

    public DialogCommonBinding(LinearLayout rootView, ImageView icClose, ImageView ivAlarm, LinearLayout llReminder1Holder, TextView tvReminderInterval, ImageView ivIn, LinearLayout llReminder2Holder, TextView tvReminderInterval2, ImageView ivIn2, LinearLayout llReminder3Holder, TextView tvReminderInterval3, ImageView ivIn3, ImageView ivClearReminder, CheckBox checkBoxField) {
        this.rootView = rootView;
        this.icClose = icClose;
        this.ivAlarm = ivAlarm;
        this.llReminder1Holder = llReminder1Holder;
        this.tvReminderInterval = tvReminderInterval;
        this.ivIn = ivIn;
        this.llReminder2Holder = llReminder2Holder;
        this.tvReminderInterval2 = tvReminderInterval2;
        this.ivIn2 = ivIn2;
        this.llReminder3Holder = llReminder3Holder;
        this.tvReminderInterval3 = tvReminderInterval3;
        this.ivIn3 = ivIn3;
        this.ivClearReminder = ivClearReminder;
        this.checkBoxField = checkBoxField;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCommonBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.icClose;
            ImageView icClose = ViewUtils.findChildViewById(id, rootView);
            if (icClose == null) {
                break missingId;
            }
            id = R.id.ivAlarm;
            ImageView ivAlarm = ViewUtils.findChildViewById(id, rootView);
            if (ivAlarm == null) {
                break missingId;
            }
            id = R.id.llReminder1Holder;
            LinearLayout llReminder1Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder1Holder == null) {
                break missingId;
            }
            id = R.id.tvReminderInterval;
            TextView tvReminderInterval = ViewUtils.findChildViewById(id, rootView);
            if (tvReminderInterval == null) {
                break missingId;
            }
            id = R.id.ivIn;
            ImageView ivIn = ViewUtils.findChildViewById(id, rootView);
            if (ivIn == null) {
                break missingId;
            }
            id = R.id.llReminder2Holder;
            LinearLayout llReminder2Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder2Holder == null) {
                break missingId;
            }
            id = R.id.tvReminderInterval2;
            TextView tvReminderInterval2 = ViewUtils.findChildViewById(id, rootView);
            if (tvReminderInterval2 == null) {
                break missingId;
            }
            id = R.id.ivIn2;
            ImageView ivIn2 = ViewUtils.findChildViewById(id, rootView);
            if (ivIn2 == null) {
                break missingId;
            }
            id = R.id.llReminder3Holder;
            LinearLayout llReminder3Holder = ViewUtils.findChildViewById(id, rootView);
            if (llReminder3Holder == null) {
                break missingId;
            }
            id = R.id.tvReminderInterval3;
            TextView tvReminderInterval3 = ViewUtils.findChildViewById(id, rootView);
            if (tvReminderInterval3 == null) {
                break missingId;
            }
            id = R.id.ivIn3;
            ImageView ivIn3 = ViewUtils.findChildViewById(id, rootView);
            if (ivIn3 == null) {
                break missingId;
            }
            id = R.id.ivClearReminder;
            ImageView ivClearReminder = ViewUtils.findChildViewById(id, rootView);
            if (ivClearReminder == null) {
                break missingId;
            }
            id = R.id.checkBoxField;
            CheckBox checkBoxField = ViewUtils.findChildViewById(id, rootView);
            if (checkBoxField == null) {
                break missingId;
            }
            return new DialogCommonBinding((LinearLayout) rootView, icClose, ivAlarm, llReminder1Holder, tvReminderInterval, ivIn, llReminder2Holder, tvReminderInterval2, ivIn2, llReminder3Holder, tvReminderInterval3, ivIn3, ivClearReminder, checkBoxField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
