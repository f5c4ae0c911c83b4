package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for the two theme preview rows, theme_color_pager_item (kind 0, from bind) and
 * theme_selection_item (kind 1, built by its adapter). Both hold one image in a RelativeLayout.
 */
public final class ThemeItemBinding implements BindingRoot {
    public final int kind;
    public final RelativeLayout rootView;
    public final ImageView ivImage;

    public ThemeItemBinding(RelativeLayout rootView, ImageView ivImage, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ThemeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_color_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThemeItemBinding bind(View rootView) {
        int id = R.id.ivImage;
        ImageView ivImage = ViewUtils.findChildViewById(id, rootView);
        if (ivImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ThemeItemBinding((RelativeLayout) rootView, ivImage, 0);
    }
}
