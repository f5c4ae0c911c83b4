/*
 * Binds the caller_dialog_update_quick_message layout, a ConstraintLayout root holding a title, a
 * text field and cancel, OK and update buttons. Both inflate overloads feed the inflated tree to
 * bind. bind casts the root, resolves the five children in order and returns a binding only when
 * all are found. Otherwise it throws with the resource name of the first missing id.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerDialogUpdateQuickMessageBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout object as rootView, because bind reuses the root for this field.
     */
    @NonNull
    public final ConstraintLayout btnLock;

    @NonNull
    public final Button dialogCancelButton;

    @NonNull
    public final EditText dialogEditText;

    @NonNull
    public final Button dialogOkButton;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Required in addition to dialogOkButton, so this layout must contain both an OK and an update
     * button to bind.
     */
    @NonNull
    public final Button dialogUpdateButton;

    /**
     * Only stores the seven references; the non-null checks happen in bind before this is called.
     */
    public CallerDialogUpdateQuickMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnLock,
            @NonNull Button dialogCancelButton,
            @NonNull EditText dialogEditText,
            @NonNull Button dialogOkButton,
            @NonNull TextView dialogTitle,
            @NonNull Button dialogUpdateButton) {
        this.rootView = rootView;
        this.btnLock = btnLock;
        this.dialogCancelButton = dialogCancelButton;
        this.dialogEditText = dialogEditText;
        this.dialogOkButton = dialogOkButton;
        this.dialogTitle = dialogTitle;
        this.dialogUpdateButton = dialogUpdateButton;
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
    public static CallerDialogUpdateQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerDialogUpdateQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and attaches by hand only when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.caller_dialog_update_quick_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallerDialogUpdateQuickMessageBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be reported by name.
        int id;
        // Each break follows an assignment to id, so the code after the block always knows which
        // child was absent.
        missingId: {
            // The cast precedes every lookup, so a root of another type throws ClassCastException
            // before any missing-view check.
            ConstraintLayout btnLock = (ConstraintLayout) rootView;

            id = R.id.dialogCancelButton;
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

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewUtils.findChildViewById(id, rootView);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.dialogUpdateButton;
            // The last lookup. A layout with every other child but no dialogUpdateButton still
            // fails, and that id is the one reported.
            Button dialogUpdateButton = ViewUtils.findChildViewById(id, rootView);
            if (dialogUpdateButton == null) {
                break missingId;
            }

            // Passes rootView twice, as the root and as btnLock, so both fields refer to the same
            // view.
            return new CallerDialogUpdateQuickMessageBinding((ConstraintLayout) rootView, btnLock, dialogCancelButton,
                    dialogEditText, dialogOkButton, dialogTitle, dialogUpdateButton);
        }
        // Reached only after a break; it names the missing id, e.g. dialogEditText if that is the
        // first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
