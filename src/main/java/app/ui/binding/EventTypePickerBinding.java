package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_event_type_picker.
 */
public final class EventTypePickerBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ScrollView dialogRadioHolder;
    public final RadioGroup dialogLocalRadioGroup;
    public final TextView tvSystem;
    public final RadioGroup dialogSystemRadioGroup;

    public EventTypePickerBinding(LinearLayout rootView, ScrollView dialogRadioHolder, RadioGroup dialogLocalRadioGroup, TextView tvSystem, RadioGroup dialogSystemRadioGroup) {
        this.rootView = rootView;
        this.dialogRadioHolder = dialogRadioHolder;
        this.dialogLocalRadioGroup = dialogLocalRadioGroup;
        this.tvSystem = tvSystem;
        this.dialogSystemRadioGroup = dialogSystemRadioGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EventTypePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTypePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_event_type_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventTypePickerBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.dialogRadioHolder;
            ScrollView dialogRadioHolder = ViewUtils.findChildViewById(id, rootView);
            if (dialogRadioHolder == null) {
                break missingId;
            }
            id = R.id.dialogLocalRadioGroup;
            RadioGroup dialogLocalRadioGroup = ViewUtils.findChildViewById(id, rootView);
            if (dialogLocalRadioGroup == null) {
                break missingId;
            }
            id = R.id.tvSystem;
            TextView tvSystem = ViewUtils.findChildViewById(id, rootView);
            if (tvSystem == null) {
                break missingId;
            }
            id = R.id.dialogSystemRadioGroup;
            RadioGroup dialogSystemRadioGroup = ViewUtils.findChildViewById(id, rootView);
            if (dialogSystemRadioGroup == null) {
                break missingId;
            }
            return new EventTypePickerBinding((LinearLayout) rootView, dialogRadioHolder, dialogLocalRadioGroup, tvSystem, dialogSystemRadioGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
