package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_default_ringtone.
 */
public final class RingtoneBinding implements BindingRoot {
    public final LinearLayout rootLayout;
    public final MaterialToolbar manageEventTypesToolbar;
    public final NestedScrollView mainScrollView;
    public final LinearLayout llSubContainer;
    public final RecyclerView Topview;

    public RingtoneBinding(LinearLayout rootLayout, MaterialToolbar manageEventTypesToolbar, NestedScrollView mainScrollView, LinearLayout llSubContainer, RecyclerView Topview) {
        this.rootLayout = rootLayout;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.mainScrollView = mainScrollView;
        this.llSubContainer = llSubContainer;
        this.Topview = Topview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static RingtoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RingtoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_default_ringtone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RingtoneBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.mainScrollView;
            NestedScrollView mainScrollView = ViewUtils.findChildViewById(id, rootView);
            if (mainScrollView == null) {
                break missingId;
            }
            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewUtils.findChildViewById(id, rootView);
            if (llSubContainer == null) {
                break missingId;
            }
            id = R.id.Topview;
            RecyclerView Topview = ViewUtils.findChildViewById(id, rootView);
            if (Topview == null) {
                break missingId;
            }
            return new RingtoneBinding((LinearLayout) rootView, manageEventTypesToolbar, mainScrollView, llSubContainer, Topview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
