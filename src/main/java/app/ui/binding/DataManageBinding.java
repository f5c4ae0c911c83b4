package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_data_manage.
 */
public final class DataManageBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final NestedScrollView mainScrollView;
    public final LinearLayout llSubContainer;
    public final TextView importCalendar;
    public final TextView exportCalendar;
    public final LinearLayout manageBackupsHolder;
    public final LinearLayout showHiddenHolder;
    public final LinearLayout callHistoryHolder;
    public final MonthViewBinding bannerInclude;

    public DataManageBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, NestedScrollView mainScrollView, LinearLayout llSubContainer, TextView importCalendar, TextView exportCalendar, LinearLayout manageBackupsHolder, LinearLayout showHiddenHolder, LinearLayout callHistoryHolder, MonthViewBinding bannerInclude) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.mainScrollView = mainScrollView;
        this.llSubContainer = llSubContainer;
        this.importCalendar = importCalendar;
        this.exportCalendar = exportCalendar;
        this.manageBackupsHolder = manageBackupsHolder;
        this.showHiddenHolder = showHiddenHolder;
        this.callHistoryHolder = callHistoryHolder;
        this.bannerInclude = bannerInclude;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DataManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DataManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_data_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DataManageBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.mainScrollView;
            NestedScrollView mainScrollView = ViewUtils.findChildViewById(id, rootView);
            if (mainScrollView == null) {
                break missingId;
            }
            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewUtils.findChildViewById(id, rootView);
            if (llSubContainer == null) {
                break missingId;
            }
            id = R.id.importCalendar;
            TextView importCalendar = ViewUtils.findChildViewById(id, rootView);
            if (importCalendar == null) {
                break missingId;
            }
            id = R.id.exportCalendar;
            TextView exportCalendar = ViewUtils.findChildViewById(id, rootView);
            if (exportCalendar == null) {
                break missingId;
            }
            id = R.id.manageBackupsHolder;
            LinearLayout manageBackupsHolder = ViewUtils.findChildViewById(id, rootView);
            if (manageBackupsHolder == null) {
                break missingId;
            }
            id = R.id.showHiddenHolder;
            LinearLayout showHiddenHolder = ViewUtils.findChildViewById(id, rootView);
            if (showHiddenHolder == null) {
                break missingId;
            }
            id = R.id.callHistoryHolder;
            LinearLayout callHistoryHolder = ViewUtils.findChildViewById(id, rootView);
            if (callHistoryHolder == null) {
                break missingId;
            }
            id = R.id.bannerInclude;
            View bannerIncludeView = ViewUtils.findChildViewById(id, rootView);
            if (bannerIncludeView == null) {
                break missingId;
            }
            MonthViewBinding bannerInclude = MonthViewBinding.bind(bannerIncludeView);
            return new DataManageBinding((LinearLayout) rootView, manageEventTypesToolbar, mainScrollView, llSubContainer, importCalendar, exportCalendar, manageBackupsHolder, showHiddenHolder, callHistoryHolder, bannerInclude);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
