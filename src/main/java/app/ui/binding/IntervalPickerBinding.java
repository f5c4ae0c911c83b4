package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_interval_picker.
 */
public final class IntervalPickerBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final EditText value;
    public final RadioGroup radioView;
    public final RadioButton secondsRadio;

    public IntervalPickerBinding(LinearLayout rootView, EditText value, RadioGroup radioView, RadioButton secondsRadio) {
        this.rootView = rootView;
        this.value = value;
        this.radioView = radioView;
        this.secondsRadio = secondsRadio;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Another name callers use for value. */
    public EditText getDialogCustomIntervalValue() {
        return value;
    }

    public static IntervalPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IntervalPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_interval_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IntervalPickerBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.value;
            EditText value = ViewUtils.findChildViewById(id, rootView);
            if (value == null) {
                break missingId;
            }
            id = R.id.radioView;
            RadioGroup radioView = ViewUtils.findChildViewById(id, rootView);
            if (radioView == null) {
                break missingId;
            }
            id = R.id.dialog_radio_seconds;
            RadioButton secondsRadio = ViewUtils.findChildViewById(id, rootView);
            if (secondsRadio == null) {
                break missingId;
            }
            return new IntervalPickerBinding((LinearLayout) rootView, value, radioView, secondsRadio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
