package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_event_type.
 */
public final class ColorPickerBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final EditText typeTitle;
    public final ImageView typeColor;
    public final ImageView preview;

    public ColorPickerBinding(LinearLayout rootView, EditText typeTitle, ImageView typeColor, ImageView preview) {
        this.rootView = rootView;
        this.typeTitle = typeTitle;
        this.typeColor = typeColor;
        this.preview = preview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ColorPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_event_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ColorPickerBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.typeTitle;
            EditText typeTitle = ViewUtils.findChildViewById(id, rootView);
            if (typeTitle == null) {
                break missingId;
            }
            id = R.id.typeColor;
            ImageView typeColor = ViewUtils.findChildViewById(id, rootView);
            if (typeColor == null) {
                break missingId;
            }
            id = R.id.preview;
            ImageView preview = ViewUtils.findChildViewById(id, rootView);
            if (preview == null) {
                break missingId;
            }
            return new ColorPickerBinding((LinearLayout) rootView, typeTitle, typeColor, preview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
