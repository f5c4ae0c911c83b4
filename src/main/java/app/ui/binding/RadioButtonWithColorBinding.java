package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.radio_button_with_color.
 */
public final class RadioButtonWithColorBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final AppCompatRadioButton dialogRadioButton;
    public final ImageView dialogRadioColor;

    public RadioButtonWithColorBinding(LinearLayout rootView, AppCompatRadioButton dialogRadioButton, ImageView dialogRadioColor) {
        this.rootView = rootView;
        this.dialogRadioButton = dialogRadioButton;
        this.dialogRadioColor = dialogRadioColor;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RadioButtonWithColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RadioButtonWithColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_button_with_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadioButtonWithColorBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.dialogRadioButton;
            AppCompatRadioButton dialogRadioButton = ViewUtils.findChildViewById(id, rootView);
            if (dialogRadioButton == null) {
                break missingId;
            }
            id = R.id.dialogRadioColor;
            ImageView dialogRadioColor = ViewUtils.findChildViewById(id, rootView);
            if (dialogRadioColor == null) {
                break missingId;
            }
            return new RadioButtonWithColorBinding((LinearLayout) rootView, dialogRadioButton, dialogRadioColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
