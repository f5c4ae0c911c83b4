/*
 * Binds the caller_cad_popup_view layout to typed fields: buttons and menus as LinearLayouts,
 * icons as ImageViews, two text views, a ConstraintLayout section, a Guideline and a
 * CallerCadRoundedImageView. Both inflate overloads hand the inflated tree to bind. bind resolves
 * all seventeen children in a fixed order and constructs the binding only when every one is
 * present. Otherwise it throws, naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dalvodex.card.R;
import com.dalvodex.card.utils.CallerCadRoundedImageView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerCadPopupViewBinding implements BindingRoot {
    /**
     * The top view of the layout; bind casts the inflated root to LinearLayout to fill this.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * A Guideline is checked like any other child here, so a layout without btnGuideline fails to
     * bind even though this view draws nothing.
     */
    @NonNull
    public final Guideline btnGuideline;

    @NonNull
    public final LinearLayout callButton;

    @NonNull
    public final LinearLayout callerAppOpen;

    @NonNull
    public final ImageView callerAppOpenIcon;

    @NonNull
    public final LinearLayout callerGeneralMenu;

    @NonNull
    public final ConstraintLayout callerInfoData;

    @NonNull
    public final LinearLayout callerSetting;

    @NonNull
    public final LinearLayout contactButton;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final ImageView icTheme;

    /**
     * Declared with the custom CallerCadRoundedImageView type, so the view with id mIVUser must be
     * of that class for this field to hold it.
     */
    @NonNull
    public final CallerCadRoundedImageView mIVUser;

    @NonNull
    public final TextView mTVDuration;

    @NonNull
    public final TextView mTVHeader;

    @NonNull
    public final ImageView mTVTime;

    @NonNull
    public final LinearLayout moreButton;

    @NonNull
    public final LinearLayout newMessageButton;

    @NonNull
    public final ImageView sale2Contain;

    /**
     * Assigns all eighteen references as given, without any null check; bind only calls it after
     * every lookup has returned a view.
     */
    public CallerCadPopupViewBinding(@NonNull LinearLayout rootView,
            @NonNull Guideline btnGuideline,
            @NonNull LinearLayout callButton,
            @NonNull LinearLayout callerAppOpen,
            @NonNull ImageView callerAppOpenIcon,
            @NonNull LinearLayout callerGeneralMenu,
            @NonNull ConstraintLayout callerInfoData,
            @NonNull LinearLayout callerSetting,
            @NonNull LinearLayout contactButton,
            @NonNull ImageView icClose,
            @NonNull ImageView icTheme,
            @NonNull CallerCadRoundedImageView mIVUser,
            @NonNull TextView mTVDuration,
            @NonNull TextView mTVHeader,
            @NonNull ImageView mTVTime,
            @NonNull LinearLayout moreButton,
            @NonNull LinearLayout newMessageButton,
            @NonNull ImageView sale2Contain) {
        this.rootView = rootView;
        this.btnGuideline = btnGuideline;
        this.callButton = callButton;
        this.callerAppOpen = callerAppOpen;
        this.callerAppOpenIcon = callerAppOpenIcon;
        this.callerGeneralMenu = callerGeneralMenu;
        this.callerInfoData = callerInfoData;
        this.callerSetting = callerSetting;
        this.contactButton = contactButton;
        this.icClose = icClose;
        this.icTheme = icTheme;
        this.mIVUser = mIVUser;
        this.mTVDuration = mTVDuration;
        this.mTVHeader = mTVHeader;
        this.mTVTime = mTVTime;
        this.moreButton = moreButton;
        this.newMessageButton = newMessageButton;
        this.sale2Contain = sale2Contain;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Returns the same object as getRootView, typed as View to satisfy BindingRoot.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallerCadPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerCadPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and then attaches manually when asked. A null parent
        // with attachToParent true would reach addView on null, so attaching needs a real parent.
        View root = inflater.inflate(R.layout.caller_cad_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallerCadPopupViewBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be reported by name.
        int id;
        // Labeled block used as a single exit for all missing-view cases. Every break follows an
        // assignment to id, so the code after the block always sees the id of the failed lookup.
        missingId: {
            id = R.id.btnGuideline;
            // The lookups go in alphabetical order of id, from btnGuideline to sale2Contain. If,
            // say, icClose and moreButton were both absent, icClose would be reported because it
            // is checked first.
            Guideline btnGuideline = ViewUtils.findChildViewById(id, rootView);
            if (btnGuideline == null) {
                break missingId;
            }

            id = R.id.callButton;
            LinearLayout callButton = ViewUtils.findChildViewById(id, rootView);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.callerAppOpen;
            LinearLayout callerAppOpen = ViewUtils.findChildViewById(id, rootView);
            if (callerAppOpen == null) {
                break missingId;
            }

            id = R.id.callerAppOpenIcon;
            ImageView callerAppOpenIcon = ViewUtils.findChildViewById(id, rootView);
            if (callerAppOpenIcon == null) {
                break missingId;
            }

            id = R.id.callerGeneralMenu;
            LinearLayout callerGeneralMenu = ViewUtils.findChildViewById(id, rootView);
            if (callerGeneralMenu == null) {
                break missingId;
            }

            id = R.id.callerInfoData;
            ConstraintLayout callerInfoData = ViewUtils.findChildViewById(id, rootView);
            if (callerInfoData == null) {
                break missingId;
            }

            id = R.id.callerSetting;
            LinearLayout callerSetting = ViewUtils.findChildViewById(id, rootView);
            if (callerSetting == null) {
                break missingId;
            }

            id = R.id.contactButton;
            LinearLayout contactButton = ViewUtils.findChildViewById(id, rootView);
            if (contactButton == null) {
                break missingId;
            }

            id = R.id.icClose;
            ImageView icClose = ViewUtils.findChildViewById(id, rootView);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.icTheme;
            ImageView icTheme = ViewUtils.findChildViewById(id, rootView);
            if (icTheme == null) {
                break missingId;
            }

            id = R.id.mIVUser;
            // The result is stored as a CallerCadRoundedImageView, so a plain ImageView under this
            // id would not match the declared type.
            CallerCadRoundedImageView mIVUser = ViewUtils.findChildViewById(id, rootView);
            if (mIVUser == null) {
                break missingId;
            }

            id = R.id.mTVDuration;
            TextView mTVDuration = ViewUtils.findChildViewById(id, rootView);
            if (mTVDuration == null) {
                break missingId;
            }

            id = R.id.mTVHeader;
            TextView mTVHeader = ViewUtils.findChildViewById(id, rootView);
            if (mTVHeader == null) {
                break missingId;
            }

            id = R.id.mTVTime;
            ImageView mTVTime = ViewUtils.findChildViewById(id, rootView);
            if (mTVTime == null) {
                break missingId;
            }

            id = R.id.moreButton;
            LinearLayout moreButton = ViewUtils.findChildViewById(id, rootView);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.newMessageButton;
            LinearLayout newMessageButton = ViewUtils.findChildViewById(id, rootView);
            if (newMessageButton == null) {
                break missingId;
            }

            id = R.id.sale2Contain;
            // This is the last of the seventeen required children; passing this check means the
            // constructor receives no null child.
            ImageView sale2Contain = ViewUtils.findChildViewById(id, rootView);
            if (sale2Contain == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found, so a root of the wrong type
            // throws ClassCastException rather than the missing-view exception.
            return new CallerCadPopupViewBinding((LinearLayout) rootView, btnGuideline, callButton, callerAppOpen,
                    callerAppOpenIcon, callerGeneralMenu, callerInfoData, callerSetting, contactButton, icClose, icTheme,
                    mIVUser, mTVDuration, mTVHeader, mTVTime, moreButton, newMessageButton, sale2Contain);
        }
        // Converts the failed id to its full resource name for the message; the thrown type is
        // NullPointerException even though no null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
