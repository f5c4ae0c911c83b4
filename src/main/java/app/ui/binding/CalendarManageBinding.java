package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_calendar_manage.
 */
public final class CalendarManageBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final ImageView backButton;
    public final LinearLayout contentLayout;
    public final RecyclerView manageEventTypesList;
    public final MonthViewBinding bannerLayout;

    public CalendarManageBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, ImageView backButton, LinearLayout contentLayout, RecyclerView manageEventTypesList, MonthViewBinding bannerLayout) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.manageEventTypesList = manageEventTypesList;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_calendar_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarManageBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.backButton;
            ImageView backButton = ViewUtils.findChildViewById(id, rootView);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewUtils.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.manageEventTypesList;
            RecyclerView manageEventTypesList = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesList == null) {
                break missingId;
            }
            id = R.id.bannerLayout;
            View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
            if (bannerLayoutView == null) {
                break missingId;
            }
            MonthViewBinding bannerLayout = MonthViewBinding.bind(bannerLayoutView);
            return new CalendarManageBinding((LinearLayout) rootView, manageEventTypesToolbar, backButton, contentLayout, manageEventTypesList, bannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
