/*
 * Binds the caller_cad__quick_reply_item_dialog layout, a LinearLayout root with an icon and a
 * text view, to typed fields. The inflate overloads pass the inflated root to bind. bind finds the
 * two children and returns a binding, or throws if either is absent.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerCadQuickReplyItemDialogBinding implements BindingRoot {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconLoad;

    /**
     * The same object as rootView; bind reuses the root for this field instead of looking up a
     * child.
     */
    @NonNull
    public final LinearLayout quickMessageRoot;

    @NonNull
    public final TextView quickMessageText;

    /**
     * Keeps the references as given without checks; only bind verifies that they are non-null.
     */
    public CallerCadQuickReplyItemDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconLoad,
            @NonNull LinearLayout quickMessageRoot,
            @NonNull TextView quickMessageText) {
        this.rootView = rootView;
        this.iconLoad = iconLoad;
        this.quickMessageRoot = quickMessageRoot;
        this.quickMessageText = quickMessageText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallerCadQuickReplyItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerCadQuickReplyItemDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches afterwards only on request. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.caller_cad__quick_reply_item_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallerCadQuickReplyItemDialogBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be reported by name.
        int id;
        // Both breaks follow an assignment to id, so id always holds the failed lookup when
        // execution leaves this block early.
        missingId: {
            id = R.id.icIconLoad;
            ImageView iconLoad = ViewUtils.findChildViewById(id, rootView);
            if (iconLoad == null) {
                break missingId;
            }

            // The cast falls between the two lookups. A missing icIconLoad is reported first;
            // otherwise a non-LinearLayout root throws ClassCastException here.
            LinearLayout quickMessageRoot = (LinearLayout) rootView;

            id = R.id.quickMessage;
            TextView quickMessageText = ViewUtils.findChildViewById(id, rootView);
            if (quickMessageText == null) {
                break missingId;
            }

            return new CallerCadQuickReplyItemDialogBinding((LinearLayout) rootView, iconLoad, quickMessageRoot,
                    quickMessageText);
        }
        // Turns the failed id, either icIconLoad or quickMessage, into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
