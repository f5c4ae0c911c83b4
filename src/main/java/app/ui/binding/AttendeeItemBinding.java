package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.easycalendar.views.CustomAppCompatCheckbox;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.item_attendee_contact.
 */
public final class AttendeeItemBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final CustomAppCompatCheckbox checkBox;

    public AttendeeItemBinding(LinearLayout rootView, CustomAppCompatCheckbox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AttendeeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AttendeeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_attendee_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AttendeeItemBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.checkBox;
            CustomAppCompatCheckbox checkBox = ViewUtils.findChildViewById(id, rootView);
            if (checkBox == null) {
                break missingId;
            }
            return new AttendeeItemBinding((LinearLayout) rootView, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
