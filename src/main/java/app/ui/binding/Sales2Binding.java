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
 * Binding for R.layout.activity_sales2.
 */
public final class Sales2Binding implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout contentLayout;
    public final ImageView buttonClose;
    public final TextView titleText;
    public final LinearLayout llData;
    public final TextView taskCountText;
    public final TextView eventCountText;
    public final TextView birthdayCountText;
    public final LinearLayout llNoData;
    public final TextView buttonAction;
    public final TextView buttonSecondary;

    public Sales2Binding(LinearLayout rootView, LinearLayout contentLayout, ImageView buttonClose, TextView titleText, LinearLayout llData, TextView taskCountText, TextView eventCountText, TextView birthdayCountText, LinearLayout llNoData, TextView buttonAction, TextView buttonSecondary) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.buttonClose = buttonClose;
        this.titleText = titleText;
        this.llData = llData;
        this.taskCountText = taskCountText;
        this.eventCountText = eventCountText;
        this.birthdayCountText = birthdayCountText;
        this.llNoData = llNoData;
        this.buttonAction = buttonAction;
        this.buttonSecondary = buttonSecondary;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static Sales2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Sales2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sales2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Sales2Binding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewUtils.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.buttonClose;
            ImageView buttonClose = ViewUtils.findChildViewById(id, rootView);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewUtils.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.llData;
            LinearLayout llData = ViewUtils.findChildViewById(id, rootView);
            if (llData == null) {
                break missingId;
            }
            id = R.id.taskCountText;
            TextView taskCountText = ViewUtils.findChildViewById(id, rootView);
            if (taskCountText == null) {
                break missingId;
            }
            id = R.id.eventCountText;
            TextView eventCountText = ViewUtils.findChildViewById(id, rootView);
            if (eventCountText == null) {
                break missingId;
            }
            id = R.id.birthdayCountText;
            TextView birthdayCountText = ViewUtils.findChildViewById(id, rootView);
            if (birthdayCountText == null) {
                break missingId;
            }
            id = R.id.llNoData;
            LinearLayout llNoData = ViewUtils.findChildViewById(id, rootView);
            if (llNoData == null) {
                break missingId;
            }
            id = R.id.buttonAction;
            TextView buttonAction = ViewUtils.findChildViewById(id, rootView);
            if (buttonAction == null) {
                break missingId;
            }
            id = R.id.buttonSecondary;
            TextView buttonSecondary = ViewUtils.findChildViewById(id, rootView);
            if (buttonSecondary == null) {
                break missingId;
            }
            return new Sales2Binding((LinearLayout) rootView, contentLayout, buttonClose, titleText, llData, taskCountText, eventCountText, birthdayCountText, llNoData, buttonAction, buttonSecondary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
