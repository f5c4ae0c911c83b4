package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_theme_preview.
 */
public final class EasyThemePreviewBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final LinearLayout contentLayout;
    public final LinearLayout innerLayout;
    public final ViewPager2 previewPager;
    public final RecyclerView themeList;
    public final LinearLayout applyButton;
    public final TextView applyText;
    public final ImageView ivPremium;
    public final MonthViewBinding bannerLayout;

    public EasyThemePreviewBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, LinearLayout contentLayout, LinearLayout innerLayout, ViewPager2 previewPager, RecyclerView themeList, LinearLayout applyButton, TextView applyText, ImageView ivPremium, MonthViewBinding bannerLayout) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.previewPager = previewPager;
        this.themeList = themeList;
        this.applyButton = applyButton;
        this.applyText = applyText;
        this.ivPremium = ivPremium;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Another name callers use for previewPager. */
    public ViewPager2 getViewPager() {
        return previewPager;
    }

    public static EasyThemePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EasyThemePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_theme_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EasyThemePreviewBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewUtils.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.innerLayout;
            LinearLayout innerLayout = ViewUtils.findChildViewById(id, rootView);
            if (innerLayout == null) {
                break missingId;
            }
            id = R.id.previewPager;
            ViewPager2 previewPager = ViewUtils.findChildViewById(id, rootView);
            if (previewPager == null) {
                break missingId;
            }
            id = R.id.themeList;
            RecyclerView themeList = ViewUtils.findChildViewById(id, rootView);
            if (themeList == null) {
                break missingId;
            }
            id = R.id.applyButton;
            LinearLayout applyButton = ViewUtils.findChildViewById(id, rootView);
            if (applyButton == null) {
                break missingId;
            }
            id = R.id.applyText;
            TextView applyText = ViewUtils.findChildViewById(id, rootView);
            if (applyText == null) {
                break missingId;
            }
            id = R.id.ivPremium;
            ImageView ivPremium = ViewUtils.findChildViewById(id, rootView);
            if (ivPremium == null) {
                break missingId;
            }
            id = R.id.bannerLayout;
            View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
            if (bannerLayoutView == null) {
                break missingId;
            }
            MonthViewBinding bannerLayout = MonthViewBinding.bind(bannerLayoutView);
            return new EasyThemePreviewBinding((LinearLayout) rootView, manageEventTypesToolbar, contentLayout, innerLayout, previewPager, themeList, applyButton, applyText, ivPremium, bannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
