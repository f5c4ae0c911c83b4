package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.item_whats_new_countdown.
 */
public final class CountdownItemBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout contentLayout;
    public final LinearLayout previewLayout;

    public CountdownItemBinding(LinearLayout rootView, LinearLayout contentLayout, LinearLayout previewLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.previewLayout = previewLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CountdownItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountdownItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_whats_new_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CountdownItemBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewUtils.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.previewLayout;
            LinearLayout previewLayout = ViewUtils.findChildViewById(id, rootView);
            if (previewLayout == null) {
                break missingId;
            }
            return new CountdownItemBinding((LinearLayout) rootView, contentLayout, previewLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
