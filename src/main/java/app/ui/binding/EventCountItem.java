package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_permission (the permission screen); the name comes from the obfuscated build.
 */
public final class EventCountItem implements BindingRoot {
    public final LinearLayout rootLayout;
    public final MaterialToolbar manageEventTypesToolbar;
    public final LinearLayout headerContainer;
    public final LinearLayout llSubContainer;
    public final LottieAnimationView animationView;
    public final TextView txtPercent;
    public final ProgressBar progressPermission;
    public final ImageView progressPermissionCompleted;
    public final LinearLayout permissionContainer;
    public final TextView actionButton;

    public EventCountItem(LinearLayout rootLayout, MaterialToolbar manageEventTypesToolbar, LinearLayout headerContainer, LinearLayout llSubContainer, LottieAnimationView animationView, TextView txtPercent, ProgressBar progressPermission, ImageView progressPermissionCompleted, LinearLayout permissionContainer, TextView actionButton) {
        this.rootLayout = rootLayout;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.headerContainer = headerContainer;
        this.llSubContainer = llSubContainer;
        this.animationView = animationView;
        this.txtPercent = txtPercent;
        this.progressPermission = progressPermission;
        this.progressPermissionCompleted = progressPermissionCompleted;
        this.permissionContainer = permissionContainer;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static EventCountItem inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventCountItem inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventCountItem bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.headerContainer;
            LinearLayout headerContainer = ViewUtils.findChildViewById(id, rootView);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewUtils.findChildViewById(id, rootView);
            if (llSubContainer == null) {
                break missingId;
            }
            id = R.id.animationView;
            LottieAnimationView animationView = ViewUtils.findChildViewById(id, rootView);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.txtPercent;
            TextView txtPercent = ViewUtils.findChildViewById(id, rootView);
            if (txtPercent == null) {
                break missingId;
            }
            id = R.id.progressPermission;
            ProgressBar progressPermission = ViewUtils.findChildViewById(id, rootView);
            if (progressPermission == null) {
                break missingId;
            }
            id = R.id.progressPermissionCompleted;
            ImageView progressPermissionCompleted = ViewUtils.findChildViewById(id, rootView);
            if (progressPermissionCompleted == null) {
                break missingId;
            }
            id = R.id.permissionContainer;
            LinearLayout permissionContainer = ViewUtils.findChildViewById(id, rootView);
            if (permissionContainer == null) {
                break missingId;
            }
            id = R.id.actionButton;
            TextView actionButton = ViewUtils.findChildViewById(id, rootView);
            if (actionButton == null) {
                break missingId;
            }
            return new EventCountItem((LinearLayout) rootView, manageEventTypesToolbar, headerContainer, llSubContainer, animationView, txtPercent, progressPermission, progressPermissionCompleted, permissionContainer, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
