package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_all_day.
 */
public final class AllDayDialogBinding implements BindingRoot {
    public final LinearLayout rootView;

    public AllDayDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AllDayDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AllDayDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_all_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AllDayDialogBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AllDayDialogBinding((LinearLayout) rootView);
    }
}
