/*
 * Gives code typed access to the views of the caller_cad_dialog_auto_start_permission layout: two
 * buttons, a check box, an image and two text views. Both inflate overloads end in bind, which
 * looks up every required child and builds the binding only when all are found. Callers can also
 * call bind directly on a view they inflated themselves.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerCadDialogAutoStartPermissionBinding implements BindingRoot {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the same LinearLayout object as rootView, because bind passes the root for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button allowButton;

    @NonNull
    public final Button laterButton;

    @NonNull
    public final CheckBox dontShowAgainCheckBox;

    @NonNull
    public final ImageView dialogImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Only stores the references and does not check them for null; bind is the path that tests
     * each child before calling this.
     */
    public CallerCadDialogAutoStartPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout,
            @NonNull Button allowButton,
            @NonNull Button laterButton,
            @NonNull CheckBox dontShowAgainCheckBox,
            @NonNull ImageView dialogImage,
            @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.allowButton = allowButton;
        this.laterButton = laterButton;
        this.dontShowAgainCheckBox = dontShowAgainCheckBox;
        this.dialogImage = dialogImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Returns the same root as getRootView, typed as View for code that only knows the BindingRoot
     * contract.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallerCadDialogAutoStartPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerCadDialogAutoStartPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated with attach set to false, so parent only supplies layout
        // parameters; the view is added by hand below, and a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.caller_cad_dialog_auto_start_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallerCadDialogAutoStartPermissionBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be reported by name.
        int id;
        // Each break here comes right after id is set. That keeps id definitely assigned for the
        // code after the block, and it means id names the child that was missing.
        missingId: {
            // The root must itself be a LinearLayout; any other type throws ClassCastException
            // before any child lookup runs.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.btnAllow;
            // A null result counts as missing. Lookups run in the order shown, so if both btnAllow
            // and btnLater are absent, only btnAllow is reported.
            Button allowButton = ViewUtils.findChildViewById(id, rootView);
            if (allowButton == null) {
                break missingId;
            }

            id = R.id.btnLater;
            Button laterButton = ViewUtils.findChildViewById(id, rootView);
            if (laterButton == null) {
                break missingId;
            }

            id = R.id.cbDontShowAgain;
            CheckBox dontShowAgainCheckBox = ViewUtils.findChildViewById(id, rootView);
            if (dontShowAgainCheckBox == null) {
                break missingId;
            }

            id = R.id.ivDialogImage;
            ImageView dialogImage = ViewUtils.findChildViewById(id, rootView);
            if (dialogImage == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView messageText = ViewUtils.findChildViewById(id, rootView);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewUtils.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            return new CallerCadDialogAutoStartPermissionBinding(rootLayout, rootLayout, allowButton, laterButton,
                    dontShowAgainCheckBox, dialogImage, messageText, titleText);
        }
        // Reached only by a break. getResourceName turns the numeric id into its
        // "package:type/entry" name, so the message shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
