package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_import_events.
 */
public final class EventBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView importEventTypeColor;
    public final TextView title;
    public final Switch eventSwitch;
    public final CheckBox ignoreEventTypesCheckbox;

    public EventBinding(LinearLayout rootView, ImageView importEventTypeColor, TextView title, Switch eventSwitch, CheckBox ignoreEventTypesCheckbox) {
        this.rootView = rootView;
        this.importEventTypeColor = importEventTypeColor;
        this.title = title;
        this.eventSwitch = eventSwitch;
        this.ignoreEventTypesCheckbox = ignoreEventTypesCheckbox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_import_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.importEventTypeColor;
            ImageView importEventTypeColor = ViewUtils.findChildViewById(id, rootView);
            if (importEventTypeColor == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewUtils.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.eventSwitch;
            Switch eventSwitch = ViewUtils.findChildViewById(id, rootView);
            if (eventSwitch == null) {
                break missingId;
            }
            id = R.id.ignoreEventTypesCheckbox;
            CheckBox ignoreEventTypesCheckbox = ViewUtils.findChildViewById(id, rootView);
            if (ignoreEventTypesCheckbox == null) {
                break missingId;
            }
            return new EventBinding((LinearLayout) rootView, importEventTypeColor, title, eventSwitch, ignoreEventTypesCheckbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
