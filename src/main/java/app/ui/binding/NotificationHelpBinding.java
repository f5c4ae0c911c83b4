package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_notification_help.
 */
public final class NotificationHelpBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final LinearLayout mainLayout;
    public final LinearLayout llSubContainer;
    public final LinearLayout llOverlay;
    public final TextView tvOverlayStatus;
    public final LinearLayout llBatteryOptimization;
    public final TextView tvBatteryStatus;
    public final LinearLayout llNotificationAccess;
    public final TextView tvNotificationStatus;

    public NotificationHelpBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, LinearLayout mainLayout, LinearLayout llSubContainer, LinearLayout llOverlay, TextView tvOverlayStatus, LinearLayout llBatteryOptimization, TextView tvBatteryStatus, LinearLayout llNotificationAccess, TextView tvNotificationStatus) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.mainLayout = mainLayout;
        this.llSubContainer = llSubContainer;
        this.llOverlay = llOverlay;
        this.tvOverlayStatus = tvOverlayStatus;
        this.llBatteryOptimization = llBatteryOptimization;
        this.tvBatteryStatus = tvBatteryStatus;
        this.llNotificationAccess = llNotificationAccess;
        this.tvNotificationStatus = tvNotificationStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NotificationHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notification_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationHelpBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewUtils.findChildViewById(id, rootView);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewUtils.findChildViewById(id, rootView);
            if (llSubContainer == null) {
                break missingId;
            }
            id = R.id.llOverlay;
            LinearLayout llOverlay = ViewUtils.findChildViewById(id, rootView);
            if (llOverlay == null) {
                break missingId;
            }
            id = R.id.tvOverlayStatus;
            TextView tvOverlayStatus = ViewUtils.findChildViewById(id, rootView);
            if (tvOverlayStatus == null) {
                break missingId;
            }
            id = R.id.llBatteryOptimization;
            LinearLayout llBatteryOptimization = ViewUtils.findChildViewById(id, rootView);
            if (llBatteryOptimization == null) {
                break missingId;
            }
            id = R.id.tvBatteryStatus;
            TextView tvBatteryStatus = ViewUtils.findChildViewById(id, rootView);
            if (tvBatteryStatus == null) {
                break missingId;
            }
            id = R.id.llNotificationAccess;
            LinearLayout llNotificationAccess = ViewUtils.findChildViewById(id, rootView);
            if (llNotificationAccess == null) {
                break missingId;
            }
            id = R.id.tvNotificationStatus;
            TextView tvNotificationStatus = ViewUtils.findChildViewById(id, rootView);
            if (tvNotificationStatus == null) {
                break missingId;
            }
            return new NotificationHelpBinding((LinearLayout) rootView, manageEventTypesToolbar, mainLayout, llSubContainer, llOverlay, tvOverlayStatus, llBatteryOptimization, tvBatteryStatus, llNotificationAccess, tvNotificationStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
