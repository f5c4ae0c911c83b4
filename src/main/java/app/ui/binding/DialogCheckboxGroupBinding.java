package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_checkbox_group.
 */
public final class DialogCheckboxGroupBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final RadioGroup dialogRadioGroup;
    public final TextView tvAddCustom;
    public final LinearLayout llFullScreenAlarm;
    public final CheckBox fullAlarm;

    public DialogCheckboxGroupBinding(LinearLayout rootView, TextView tvTitle, RadioGroup dialogRadioGroup, TextView tvAddCustom, LinearLayout llFullScreenAlarm, CheckBox fullAlarm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.dialogRadioGroup = dialogRadioGroup;
        this.tvAddCustom = tvAddCustom;
        this.llFullScreenAlarm = llFullScreenAlarm;
        this.fullAlarm = fullAlarm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCheckboxGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCheckboxGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_checkbox_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCheckboxGroupBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewUtils.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.dialogRadioGroup;
            RadioGroup dialogRadioGroup = ViewUtils.findChildViewById(id, rootView);
            if (dialogRadioGroup == null) {
                break missingId;
            }
            id = R.id.tvAddCustom;
            TextView tvAddCustom = ViewUtils.findChildViewById(id, rootView);
            if (tvAddCustom == null) {
                break missingId;
            }
            id = R.id.llFullScreenAlarm;
            LinearLayout llFullScreenAlarm = ViewUtils.findChildViewById(id, rootView);
            if (llFullScreenAlarm == null) {
                break missingId;
            }
            id = R.id.fullAlarm;
            CheckBox fullAlarm = ViewUtils.findChildViewById(id, rootView);
            if (fullAlarm == null) {
                break missingId;
            }
            return new DialogCheckboxGroupBinding((LinearLayout) rootView, tvTitle, dialogRadioGroup, tvAddCustom, llFullScreenAlarm, fullAlarm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
