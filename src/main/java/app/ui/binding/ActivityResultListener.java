package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_widget_list (the widget list screen); the name comes from the obfuscated build.
 */
public final class ActivityResultListener implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final LinearLayout contentLayout;
    public final LinearLayout llSubContainer;
    public final LinearLayout topCard;
    public final LinearLayout button0;
    public final LinearLayout button1;
    public final LinearLayout button2;
    public final LinearLayout button3;
    public final LinearLayout button4;
    public final LinearLayout button5;
    public final MonthViewBinding bannerInclude;

    public ActivityResultListener(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, LinearLayout contentLayout, LinearLayout llSubContainer, LinearLayout topCard, LinearLayout button0, LinearLayout button1, LinearLayout button2, LinearLayout button3, LinearLayout button4, LinearLayout button5, MonthViewBinding bannerInclude) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.contentLayout = contentLayout;
        this.llSubContainer = llSubContainer;
        this.topCard = topCard;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.bannerInclude = bannerInclude;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityResultListener inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityResultListener inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_widget_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityResultListener bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewUtils.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewUtils.findChildViewById(id, rootView);
            if (llSubContainer == null) {
                break missingId;
            }
            id = R.id.topCard;
            LinearLayout topCard = ViewUtils.findChildViewById(id, rootView);
            if (topCard == null) {
                break missingId;
            }
            id = R.id.button0;
            LinearLayout button0 = ViewUtils.findChildViewById(id, rootView);
            if (button0 == null) {
                break missingId;
            }
            id = R.id.button1;
            LinearLayout button1 = ViewUtils.findChildViewById(id, rootView);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.button2;
            LinearLayout button2 = ViewUtils.findChildViewById(id, rootView);
            if (button2 == null) {
                break missingId;
            }
            id = R.id.button3;
            LinearLayout button3 = ViewUtils.findChildViewById(id, rootView);
            if (button3 == null) {
                break missingId;
            }
            id = R.id.button4;
            LinearLayout button4 = ViewUtils.findChildViewById(id, rootView);
            if (button4 == null) {
                break missingId;
            }
            id = R.id.button5;
            LinearLayout button5 = ViewUtils.findChildViewById(id, rootView);
            if (button5 == null) {
                break missingId;
            }
            id = R.id.bannerInclude;
            View bannerIncludeView = ViewUtils.findChildViewById(id, rootView);
            if (bannerIncludeView == null) {
                break missingId;
            }
            MonthViewBinding bannerInclude = MonthViewBinding.bind(bannerIncludeView);
            return new ActivityResultListener((LinearLayout) rootView, manageEventTypesToolbar, contentLayout, llSubContainer, topCard, button0, button1, button2, button3, button4, button5, bannerInclude);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
