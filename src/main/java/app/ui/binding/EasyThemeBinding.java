package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_easy_theme.
 */
public final class EasyThemeBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar customizationToolbar;
    public final LinearLayout contentLayout;
    public final LinearLayout innerLayout;
    public final TextView colorTab;
    public final TextView lightTab;
    public final TextView darkTab;
    public final TextView sportTab;
    public final TextView colorHeader;
    public final RecyclerView colorList;
    public final TextView lightHeader;
    public final RecyclerView lightList;
    public final TextView darkHeader;
    public final RecyclerView darkList;
    public final TextView sportHeader;
    public final RecyclerView sportList;
    public final MonthViewBinding bannerLayout;

    public EasyThemeBinding(LinearLayout rootView, MaterialToolbar customizationToolbar, LinearLayout contentLayout, LinearLayout innerLayout, TextView colorTab, TextView lightTab, TextView darkTab, TextView sportTab, TextView colorHeader, RecyclerView colorList, TextView lightHeader, RecyclerView lightList, TextView darkHeader, RecyclerView darkList, TextView sportHeader, RecyclerView sportList, MonthViewBinding bannerLayout) {
        this.rootView = rootView;
        this.customizationToolbar = customizationToolbar;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.colorTab = colorTab;
        this.lightTab = lightTab;
        this.darkTab = darkTab;
        this.sportTab = sportTab;
        this.colorHeader = colorHeader;
        this.colorList = colorList;
        this.lightHeader = lightHeader;
        this.lightList = lightList;
        this.darkHeader = darkHeader;
        this.darkList = darkList;
        this.sportHeader = sportHeader;
        this.sportList = sportList;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EasyThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EasyThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_easy_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EasyThemeBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.customizationToolbar;
            MaterialToolbar customizationToolbar = ViewUtils.findChildViewById(id, rootView);
            if (customizationToolbar == null) {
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
            id = R.id.colorTab;
            TextView colorTab = ViewUtils.findChildViewById(id, rootView);
            if (colorTab == null) {
                break missingId;
            }
            id = R.id.lightTab;
            TextView lightTab = ViewUtils.findChildViewById(id, rootView);
            if (lightTab == null) {
                break missingId;
            }
            id = R.id.darkTab;
            TextView darkTab = ViewUtils.findChildViewById(id, rootView);
            if (darkTab == null) {
                break missingId;
            }
            id = R.id.sportTab;
            TextView sportTab = ViewUtils.findChildViewById(id, rootView);
            if (sportTab == null) {
                break missingId;
            }
            id = R.id.colorHeader;
            TextView colorHeader = ViewUtils.findChildViewById(id, rootView);
            if (colorHeader == null) {
                break missingId;
            }
            id = R.id.colorList;
            RecyclerView colorList = ViewUtils.findChildViewById(id, rootView);
            if (colorList == null) {
                break missingId;
            }
            id = R.id.lightHeader;
            TextView lightHeader = ViewUtils.findChildViewById(id, rootView);
            if (lightHeader == null) {
                break missingId;
            }
            id = R.id.lightList;
            RecyclerView lightList = ViewUtils.findChildViewById(id, rootView);
            if (lightList == null) {
                break missingId;
            }
            id = R.id.darkHeader;
            TextView darkHeader = ViewUtils.findChildViewById(id, rootView);
            if (darkHeader == null) {
                break missingId;
            }
            id = R.id.darkList;
            RecyclerView darkList = ViewUtils.findChildViewById(id, rootView);
            if (darkList == null) {
                break missingId;
            }
            id = R.id.sportHeader;
            TextView sportHeader = ViewUtils.findChildViewById(id, rootView);
            if (sportHeader == null) {
                break missingId;
            }
            id = R.id.sportList;
            RecyclerView sportList = ViewUtils.findChildViewById(id, rootView);
            if (sportList == null) {
                break missingId;
            }
            id = R.id.bannerLayout;
            View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
            if (bannerLayoutView == null) {
                break missingId;
            }
            MonthViewBinding bannerLayout = MonthViewBinding.bind(bannerLayoutView);
            return new EasyThemeBinding((LinearLayout) rootView, customizationToolbar, contentLayout, innerLayout, colorTab, lightTab, darkTab, sportTab, colorHeader, colorList, lightHeader, lightList, darkHeader, darkList, sportHeader, sportList, bannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
