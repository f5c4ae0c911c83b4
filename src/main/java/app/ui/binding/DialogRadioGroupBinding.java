package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_radio_group.
 */
public final class DialogRadioGroupBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ScrollView secondaryView;
    public final RadioGroup dialogRadioGroup;

    public DialogRadioGroupBinding(LinearLayout rootView, ScrollView secondaryView, RadioGroup dialogRadioGroup) {
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.dialogRadioGroup = dialogRadioGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogRadioGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_radio_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRadioGroupBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.secondaryView;
            ScrollView secondaryView = ViewUtils.findChildViewById(id, rootView);
            if (secondaryView == null) {
                break missingId;
            }
            id = R.id.dialogRadioGroup;
            RadioGroup dialogRadioGroup = ViewUtils.findChildViewById(id, rootView);
            if (dialogRadioGroup == null) {
                break missingId;
            }
            return new DialogRadioGroupBinding((LinearLayout) rootView, secondaryView, dialogRadioGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
