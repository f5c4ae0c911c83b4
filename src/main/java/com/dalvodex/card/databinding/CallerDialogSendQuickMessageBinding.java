/*
 * Binds the caller_dialog_send_quick_message layout, a ConstraintLayout root holding a
 * LinearLayout, a title, a text field and cancel and OK buttons. Both inflate overloads pass the
 * inflated tree to bind. bind casts the root, looks up the five children in order and builds the
 * binding only when all are present. Otherwise it throws, naming the first absent id.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerDialogSendQuickMessageBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the root itself, the same ConstraintLayout object as rootView, not a child found by
     * id.
     */
    @NonNull
    public final ConstraintLayout btnLock;

    @NonNull
    public final Button dialogCancelButton;

    @NonNull
    public final EditText dialogEditText;

    @NonNull
    public final Button dialogOkButton;

    /**
     * A child LinearLayout found by the id dialog_root_view; it is distinct from rootView, which
     * is the ConstraintLayout root.
     */
    @NonNull
    public final LinearLayout dialogRootView;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Assigns the references without checking them; bind guarantees non-null arguments by testing
     * each lookup first.
     */
    public CallerDialogSendQuickMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnLock,
            @NonNull Button dialogCancelButton,
            @NonNull EditText dialogEditText,
            @NonNull Button dialogOkButton,
            @NonNull LinearLayout dialogRootView,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.btnLock = btnLock;
        this.dialogCancelButton = dialogCancelButton;
        this.dialogEditText = dialogEditText;
        this.dialogOkButton = dialogOkButton;
        this.dialogRootView = dialogRootView;
        this.dialogTitle = dialogTitle;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallerDialogSendQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerDialogSendQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so parent only provides layout parameters; when attachToParent is true
        // the view is added below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.caller_dialog_send_quick_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallerDialogSendQuickMessageBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be reported by name.
        int id;
        // Every break follows an assignment to id, so id names the failed lookup once execution
        // leaves the block.
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id is checked.
            ConstraintLayout btnLock = (ConstraintLayout) rootView;

            id = R.id.dialogCancelButton;
            // Lookups run in the order shown, so with dialogCancelButton and dialogTitle both
            // missing, only dialogCancelButton is reported.
            Button dialogCancelButton = ViewUtils.findChildViewById(id, rootView);
            if (dialogCancelButton == null) {
                break missingId;
            }

            id = R.id.dialogEditText;
            EditText dialogEditText = ViewUtils.findChildViewById(id, rootView);
            if (dialogEditText == null) {
                break missingId;
            }

            id = R.id.dialogOkButton;
            Button dialogOkButton = ViewUtils.findChildViewById(id, rootView);
            if (dialogOkButton == null) {
                break missingId;
            }

            id = R.id.dialog_root_view;
            // This id uses an underscore, unlike the others here, so the layout must declare it
            // exactly as dialog_root_view.
            LinearLayout dialogRootView = ViewUtils.findChildViewById(id, rootView);
            if (dialogRootView == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewUtils.findChildViewById(id, rootView);
            if (dialogTitle == null) {
                break missingId;
            }

            // rootView is passed both as the root and as btnLock, so both fields point to one
            // view.
            return new CallerDialogSendQuickMessageBinding((ConstraintLayout) rootView, btnLock, dialogCancelButton,
                    dialogEditText, dialogOkButton, dialogRootView, dialogTitle);
        }
        // Reports the resource name of the first missing id in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
