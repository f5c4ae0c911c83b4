package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.layout_preview_event_details.
 */
public final class PreviewEventDetailsBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView eventColor;
    public final TextView title;

    public PreviewEventDetailsBinding(LinearLayout rootView, ImageView eventColor, TextView title) {
        this.rootView = rootView;
        this.eventColor = eventColor;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PreviewEventDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreviewEventDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_preview_event_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreviewEventDetailsBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.eventColor;
            ImageView eventColor = ViewUtils.findChildViewById(id, rootView);
            if (eventColor == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewUtils.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }
            return new PreviewEventDetailsBinding((LinearLayout) rootView, eventColor, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
