/*
 * Binds the caller_container_caller layout, a RelativeLayout root holding a FrameLayout with id
 * sales_fragment_container. The inflate overloads feed the inflated root to bind. bind checks that
 * single child and returns the binding or throws.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerContainerCallerBinding implements BindingRoot {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Refers to the root view itself, the same object as rootView.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FrameLayout salesFragmentContainer;

    /**
     * Stores the three references unchecked; bind supplies non-null values.
     */
    public CallerContainerCallerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull FrameLayout salesFragmentContainer) {
        this.rootView = rootView;
        this.container = container;
        this.salesFragmentContainer = salesFragmentContainer;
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
    public static CallerContainerCallerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerContainerCallerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; attaching happens with addView below, so passing true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.caller_container_caller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallerContainerCallerBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be reported by name.
        int id;
        // The only break is preceded by the assignment of id, which keeps id definitely assigned
        // after the block.
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException at once.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.sales_fragment_container;
            // This is the only required child, so any missing-view exception from this class names
            // sales_fragment_container.
            FrameLayout salesFragmentContainer = ViewUtils.findChildViewById(id, rootView);
            if (salesFragmentContainer == null) {
                break missingId;
            }

            return new CallerContainerCallerBinding((RelativeLayout) rootView, container, salesFragmentContainer);
        }
        // Converts sales_fragment_container's id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
