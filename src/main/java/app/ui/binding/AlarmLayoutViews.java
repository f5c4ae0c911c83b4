package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_alarm_layout (the alarm screen styles).
 */
public final class AlarmLayoutViews implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ImageView image1;
    public final TextView button1;
    public final ImageView image2;
    public final TextView button2;
    public final ImageView image3;
    public final TextView button3;
    public final ImageView image4;
    public final TextView button4;
    public final ImageView image5;
    public final TextView button5;
    public final ImageView image6;
    public final TextView button6;
    public final TextView button0;

    public AlarmLayoutViews(LinearLayout rootView, MaterialToolbar toolbar, ImageView image1, TextView button1, ImageView image2, TextView button2, ImageView image3, TextView button3, ImageView image4, TextView button4, ImageView image5, TextView button5, ImageView image6, TextView button6, TextView button0) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.image1 = image1;
        this.button1 = button1;
        this.image2 = image2;
        this.button2 = button2;
        this.image3 = image3;
        this.button3 = button3;
        this.image4 = image4;
        this.button4 = button4;
        this.image5 = image5;
        this.button5 = button5;
        this.image6 = image6;
        this.button6 = button6;
        this.button0 = button0;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AlarmLayoutViews inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlarmLayoutViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_alarm_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlarmLayoutViews bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewUtils.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.image1;
            ImageView image1 = ViewUtils.findChildViewById(id, rootView);
            if (image1 == null) {
                break missingId;
            }
            id = R.id.button1;
            TextView button1 = ViewUtils.findChildViewById(id, rootView);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.image2;
            ImageView image2 = ViewUtils.findChildViewById(id, rootView);
            if (image2 == null) {
                break missingId;
            }
            id = R.id.button2;
            TextView button2 = ViewUtils.findChildViewById(id, rootView);
            if (button2 == null) {
                break missingId;
            }
            id = R.id.image3;
            ImageView image3 = ViewUtils.findChildViewById(id, rootView);
            if (image3 == null) {
                break missingId;
            }
            id = R.id.button3;
            TextView button3 = ViewUtils.findChildViewById(id, rootView);
            if (button3 == null) {
                break missingId;
            }
            id = R.id.image4;
            ImageView image4 = ViewUtils.findChildViewById(id, rootView);
            if (image4 == null) {
                break missingId;
            }
            id = R.id.button4;
            TextView button4 = ViewUtils.findChildViewById(id, rootView);
            if (button4 == null) {
                break missingId;
            }
            id = R.id.image5;
            ImageView image5 = ViewUtils.findChildViewById(id, rootView);
            if (image5 == null) {
                break missingId;
            }
            id = R.id.button5;
            TextView button5 = ViewUtils.findChildViewById(id, rootView);
            if (button5 == null) {
                break missingId;
            }
            id = R.id.image6;
            ImageView image6 = ViewUtils.findChildViewById(id, rootView);
            if (image6 == null) {
                break missingId;
            }
            id = R.id.button6;
            TextView button6 = ViewUtils.findChildViewById(id, rootView);
            if (button6 == null) {
                break missingId;
            }
            id = R.id.button0;
            TextView button0 = ViewUtils.findChildViewById(id, rootView);
            if (button0 == null) {
                break missingId;
            }
            return new AlarmLayoutViews((LinearLayout) rootView, toolbar, image1, button1, image2, button2, image3, button3, image4, button4, image5, button5, image6, button6, button0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
