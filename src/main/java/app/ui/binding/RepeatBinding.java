package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_repeat.
 */
public final class RepeatBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView option0;
    public final TextView option1;
    public final TextView option2;

    public RepeatBinding(LinearLayout rootView, TextView titleView, TextView option0, TextView option1, TextView option2) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.option0 = option0;
        this.option1 = option1;
        this.option2 = option2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RepeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RepeatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_repeat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RepeatBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.titleView;
            TextView titleView = ViewUtils.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.option0;
            TextView option0 = ViewUtils.findChildViewById(id, rootView);
            if (option0 == null) {
                break missingId;
            }
            id = R.id.option1;
            TextView option1 = ViewUtils.findChildViewById(id, rootView);
            if (option1 == null) {
                break missingId;
            }
            id = R.id.option2;
            TextView option2 = ViewUtils.findChildViewById(id, rootView);
            if (option2 == null) {
                break missingId;
            }
            return new RepeatBinding((LinearLayout) rootView, titleView, option0, option1, option2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
