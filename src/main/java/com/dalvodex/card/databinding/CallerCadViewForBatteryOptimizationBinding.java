/*
 * Binds the caller_cad_view_for_battery_optimization layout, a RelativeLayout root with two text
 * views used as title and description, a text-view allow control and two images. Both inflate
 * overloads end in bind. bind checks the five children in order and builds the binding only when
 * all are present. Snake-case ids map to camel-case fields: allow_button to allowButton,
 * icon_warning to icWarning.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerCadViewForBatteryOptimizationBinding implements BindingRoot {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Declared as a TextView, so the allow_button view is expected to be a TextView, not a Button.
     */
    @NonNull
    public final TextView allowButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icWarning;

    @NonNull
    public final TextView title;

    /**
     * Copies the six references without checking them; bind calls this only after every lookup
     * succeeded.
     */
    public CallerCadViewForBatteryOptimizationBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView allowButton,
            @NonNull ImageView closeButton,
            @NonNull TextView description,
            @NonNull ImageView icWarning,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.closeButton = closeButton;
        this.description = description;
        this.icWarning = icWarning;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallerCadViewForBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerCadViewForBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so layout parameters come from parent, then adds the view
        // manually only when attachToParent is true. That case needs a non-null parent.
        View root = inflater.inflate(R.layout.caller_cad_view_for_battery_optimization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallerCadViewForBatteryOptimizationBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be reported by name.
        int id;
        // Each break follows an assignment to id, so the code after the block always sees the id
        // that was not found.
        missingId: {
            id = R.id.allow_button;
            // A null result means the child is absent. Because allow_button is checked first, it
            // is reported even if later ids are also missing.
            TextView allowButton = ViewUtils.findChildViewById(id, rootView);
            if (allowButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewUtils.findChildViewById(id, rootView);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewUtils.findChildViewById(id, rootView);
            if (description == null) {
                break missingId;
            }

            id = R.id.icon_warning;
            ImageView icWarning = ViewUtils.findChildViewById(id, rootView);
            if (icWarning == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewUtils.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all five lookups pass, so a root that is not a
            // RelativeLayout fails with ClassCastException instead of the missing-view exception.
            return new CallerCadViewForBatteryOptimizationBinding((RelativeLayout) rootView, allowButton, closeButton,
                    description, icWarning, title);
        }
        // Builds the message from the resource name of the first missing id, e.g. icon_warning
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
