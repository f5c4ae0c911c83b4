package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.layout_widget_config (the black and white theme swatches of a widget configuration screen).
 */
public final class WidgetConfigViews implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView cardThemeBlack;
    public final ImageView cardThemeWhite;

    public WidgetConfigViews(LinearLayout rootView, ImageView cardThemeBlack, ImageView cardThemeWhite) {
        this.rootView = rootView;
        this.cardThemeBlack = cardThemeBlack;
        this.cardThemeWhite = cardThemeWhite;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetConfigViews inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetConfigViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_widget_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetConfigViews bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.cardThemeBlack;
            ImageView cardThemeBlack = ViewUtils.findChildViewById(id, rootView);
            if (cardThemeBlack == null) {
                break missingId;
            }
            id = R.id.cardThemeWhite;
            ImageView cardThemeWhite = ViewUtils.findChildViewById(id, rootView);
            if (cardThemeWhite == null) {
                break missingId;
            }
            return new WidgetConfigViews((LinearLayout) rootView, cardThemeBlack, cardThemeWhite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
