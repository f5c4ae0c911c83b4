package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_whats_new_preview.
 */
public final class WhatsNewPreviewBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final ViewFlipper previewFlipper;
    public final LinearLayout holidayPreviewCard;
    public final View holidayIndicator;
    public final LinearLayout themePreviewCard;
    public final View themeIndicator;
    public final LinearLayout fullScreenReminderPreviewCard;
    public final View fullScreenReminderIndicator;
    public final LinearLayout notificationSoundPreviewCard;
    public final View notificationSoundIndicator;
    public final LinearLayout birthdayPreviewCard;
    public final View birthdayIndicator;
    public final LinearLayout countdownPreviewCard;
    public final View countdownIndicator;
    public final LinearLayout widgetPreviewCard;
    public final View widgetIndicator;
    public final LinearLayout testingPreviewCard;
    public final View testingIndicator;
    public final FrameLayout adView;
    public final FrameLayout adFrame;
    public final NativeAdHolderBinding nativeAdLayout;

    public WhatsNewPreviewBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, ViewFlipper previewFlipper, LinearLayout holidayPreviewCard, View holidayIndicator, LinearLayout themePreviewCard, View themeIndicator, LinearLayout fullScreenReminderPreviewCard, View fullScreenReminderIndicator, LinearLayout notificationSoundPreviewCard, View notificationSoundIndicator, LinearLayout birthdayPreviewCard, View birthdayIndicator, LinearLayout countdownPreviewCard, View countdownIndicator, LinearLayout widgetPreviewCard, View widgetIndicator, LinearLayout testingPreviewCard, View testingIndicator, FrameLayout adView, FrameLayout adFrame, NativeAdHolderBinding nativeAdLayout) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.previewFlipper = previewFlipper;
        this.holidayPreviewCard = holidayPreviewCard;
        this.holidayIndicator = holidayIndicator;
        this.themePreviewCard = themePreviewCard;
        this.themeIndicator = themeIndicator;
        this.fullScreenReminderPreviewCard = fullScreenReminderPreviewCard;
        this.fullScreenReminderIndicator = fullScreenReminderIndicator;
        this.notificationSoundPreviewCard = notificationSoundPreviewCard;
        this.notificationSoundIndicator = notificationSoundIndicator;
        this.birthdayPreviewCard = birthdayPreviewCard;
        this.birthdayIndicator = birthdayIndicator;
        this.countdownPreviewCard = countdownPreviewCard;
        this.countdownIndicator = countdownIndicator;
        this.widgetPreviewCard = widgetPreviewCard;
        this.widgetIndicator = widgetIndicator;
        this.testingPreviewCard = testingPreviewCard;
        this.testingIndicator = testingIndicator;
        this.adView = adView;
        this.adFrame = adFrame;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WhatsNewPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WhatsNewPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_whats_new_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WhatsNewPreviewBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.previewFlipper;
            ViewFlipper previewFlipper = ViewUtils.findChildViewById(id, rootView);
            if (previewFlipper == null) {
                break missingId;
            }
            id = R.id.holidayPreviewCard;
            LinearLayout holidayPreviewCard = ViewUtils.findChildViewById(id, rootView);
            if (holidayPreviewCard == null) {
                break missingId;
            }
            id = R.id.holidayIndicator;
            View holidayIndicator = ViewUtils.findChildViewById(id, rootView);
            if (holidayIndicator == null) {
                break missingId;
            }
            id = R.id.themePreviewCard;
            LinearLayout themePreviewCard = ViewUtils.findChildViewById(id, rootView);
            if (themePreviewCard == null) {
                break missingId;
            }
            id = R.id.themeIndicator;
            View themeIndicator = ViewUtils.findChildViewById(id, rootView);
            if (themeIndicator == null) {
                break missingId;
            }
            id = R.id.fullScreenReminderPreviewCard;
            LinearLayout fullScreenReminderPreviewCard = ViewUtils.findChildViewById(id, rootView);
            if (fullScreenReminderPreviewCard == null) {
                break missingId;
            }
            id = R.id.fullScreenReminderIndicator;
            View fullScreenReminderIndicator = ViewUtils.findChildViewById(id, rootView);
            if (fullScreenReminderIndicator == null) {
                break missingId;
            }
            id = R.id.notificationSoundPreviewCard;
            LinearLayout notificationSoundPreviewCard = ViewUtils.findChildViewById(id, rootView);
            if (notificationSoundPreviewCard == null) {
                break missingId;
            }
            id = R.id.notificationSoundIndicator;
            View notificationSoundIndicator = ViewUtils.findChildViewById(id, rootView);
            if (notificationSoundIndicator == null) {
                break missingId;
            }
            id = R.id.birthdayPreviewCard;
            LinearLayout birthdayPreviewCard = ViewUtils.findChildViewById(id, rootView);
            if (birthdayPreviewCard == null) {
                break missingId;
            }
            id = R.id.birthdayIndicator;
            View birthdayIndicator = ViewUtils.findChildViewById(id, rootView);
            if (birthdayIndicator == null) {
                break missingId;
            }
            id = R.id.countdownPreviewCard;
            LinearLayout countdownPreviewCard = ViewUtils.findChildViewById(id, rootView);
            if (countdownPreviewCard == null) {
                break missingId;
            }
            id = R.id.countdownIndicator;
            View countdownIndicator = ViewUtils.findChildViewById(id, rootView);
            if (countdownIndicator == null) {
                break missingId;
            }
            id = R.id.widgetPreviewCard;
            LinearLayout widgetPreviewCard = ViewUtils.findChildViewById(id, rootView);
            if (widgetPreviewCard == null) {
                break missingId;
            }
            id = R.id.widgetIndicator;
            View widgetIndicator = ViewUtils.findChildViewById(id, rootView);
            if (widgetIndicator == null) {
                break missingId;
            }
            id = R.id.testingPreviewCard;
            LinearLayout testingPreviewCard = ViewUtils.findChildViewById(id, rootView);
            if (testingPreviewCard == null) {
                break missingId;
            }
            id = R.id.testingIndicator;
            View testingIndicator = ViewUtils.findChildViewById(id, rootView);
            if (testingIndicator == null) {
                break missingId;
            }
            id = R.id.adView;
            FrameLayout adView = ViewUtils.findChildViewById(id, rootView);
            if (adView == null) {
                break missingId;
            }
            id = R.id.adFrame;
            FrameLayout adFrame = ViewUtils.findChildViewById(id, rootView);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.nativeAdLayout;
            View nativeAdLayoutView = ViewUtils.findChildViewById(id, rootView);
            if (nativeAdLayoutView == null) {
                break missingId;
            }
            NativeAdHolderBinding nativeAdLayout = NativeAdHolderBinding.bind(nativeAdLayoutView);
            return new WhatsNewPreviewBinding((LinearLayout) rootView, manageEventTypesToolbar, previewFlipper, holidayPreviewCard, holidayIndicator, themePreviewCard, themeIndicator, fullScreenReminderPreviewCard, fullScreenReminderIndicator, notificationSoundPreviewCard, notificationSoundIndicator, birthdayPreviewCard, birthdayIndicator, countdownPreviewCard, countdownIndicator, widgetPreviewCard, widgetIndicator, testingPreviewCard, testingIndicator, adView, adFrame, nativeAdLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
