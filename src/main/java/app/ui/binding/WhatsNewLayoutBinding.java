package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_whats_new.
 */
public final class WhatsNewLayoutBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final MonthViewBinding bannerLayout;
    public final LinearLayout whatsNewContainer;

    public WhatsNewLayoutBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, MonthViewBinding bannerLayout, LinearLayout whatsNewContainer) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.bannerLayout = bannerLayout;
        this.whatsNewContainer = whatsNewContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WhatsNewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WhatsNewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WhatsNewLayoutBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.bannerLayout;
            View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
            if (bannerLayoutView == null) {
                break missingId;
            }
            MonthViewBinding bannerLayout = MonthViewBinding.bind(bannerLayoutView);
            id = R.id.whatsNewContainer;
            LinearLayout whatsNewContainer = ViewUtils.findChildViewById(id, rootView);
            if (whatsNewContainer == null) {
                break missingId;
            }
            return new WhatsNewLayoutBinding((LinearLayout) rootView, manageEventTypesToolbar, bannerLayout, whatsNewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
