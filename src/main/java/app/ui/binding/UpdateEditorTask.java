package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.easycalendar.views.CustomTextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_language_selection; the name comes from the obfuscated build.
 */
public final class UpdateEditorTask implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout mainLayout;
    public final ImageView ivBack;
    public final CustomTextView tvTitle;
    public final ImageView ivDone;
    public final LinearLayout languageLayout;
    public final RecyclerView rvLanguages;
    public final FrameLayout adView;
    public final FrameLayout adFrame;
    public final NativeAdHolderBinding nativeAdLayout;

    public UpdateEditorTask(LinearLayout rootView, LinearLayout mainLayout, ImageView ivBack, CustomTextView tvTitle, ImageView ivDone, LinearLayout languageLayout, RecyclerView rvLanguages, FrameLayout adView, FrameLayout adFrame, NativeAdHolderBinding nativeAdLayout) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivDone = ivDone;
        this.languageLayout = languageLayout;
        this.rvLanguages = rvLanguages;
        this.adView = adView;
        this.adFrame = adFrame;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UpdateEditorTask inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UpdateEditorTask inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpdateEditorTask bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewUtils.findChildViewById(id, rootView);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewUtils.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            CustomTextView tvTitle = ViewUtils.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ivDone;
            ImageView ivDone = ViewUtils.findChildViewById(id, rootView);
            if (ivDone == null) {
                break missingId;
            }
            id = R.id.languageLayout;
            LinearLayout languageLayout = ViewUtils.findChildViewById(id, rootView);
            if (languageLayout == null) {
                break missingId;
            }
            id = R.id.rvLanguages;
            RecyclerView rvLanguages = ViewUtils.findChildViewById(id, rootView);
            if (rvLanguages == null) {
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
            return new UpdateEditorTask((LinearLayout) rootView, mainLayout, ivBack, tvTitle, ivDone, languageLayout, rvLanguages, adView, adFrame, nativeAdLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
