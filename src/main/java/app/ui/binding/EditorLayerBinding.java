package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Shared binding for two row layouts; kind tells which one the fields belong to. Kind 0 is
 * event_list_item_widget (bind): container, colorView, titleView and timeView. Kind 1 is
 * item_event_type_group (inflate): itemLayout, checkbox, title, bottomArrow and llSubLayout. The
 * fields of the other kind are null, and the View-typed fields are cast by callers.
 */
public final class EditorLayerBinding implements BindingRoot {
    public final int kind;
    public final ViewGroup rootLayout;
    public final View container;
    public final View colorView;
    public final View titleView;
    public final View timeView;
    public final View itemLayout;
    public final View checkbox;
    public final View title;
    public final View bottomArrow;
    public final View llSubLayout;

    /** Kind 0: an event row. */
    public EditorLayerBinding(LinearLayout rootLayout, LinearLayout container, ImageView colorView, TextView titleView, TextView timeView) {
        this.kind = 0;
        this.rootLayout = rootLayout;
        this.container = container;
        this.colorView = colorView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.itemLayout = null;
        this.checkbox = null;
        this.title = null;
        this.bottomArrow = null;
        this.llSubLayout = null;
    }

    /** Kind 1: an event type group row with its checkbox, arrow and sub-list. */
    public EditorLayerBinding(LinearLayout rootLayout, LinearLayout itemLayout, View checkbox, TextView title, View bottomArrow, LinearLayout llSubLayout) {
        this.kind = 1;
        this.rootLayout = rootLayout;
        this.container = null;
        this.colorView = null;
        this.titleView = null;
        this.timeView = null;
        this.itemLayout = itemLayout;
        this.checkbox = checkbox;
        this.title = title;
        this.bottomArrow = bottomArrow;
        this.llSubLayout = llSubLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** Binds an inflated event_list_item_widget as kind 0. */
    public static EditorLayerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewUtils.findChildViewById(id, rootView);
            if (container == null) {
                break missingId;
            }
            id = R.id.colorView;
            ImageView colorView = ViewUtils.findChildViewById(id, rootView);
            if (colorView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewUtils.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.timeView;
            TextView timeView = ViewUtils.findChildViewById(id, rootView);
            if (timeView == null) {
                break missingId;
            }
            return new EditorLayerBinding((LinearLayout) rootView, container, colorView, titleView, timeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates item_event_type_group as kind 1. parent only supplies layout parameters: the row is
     * not attached, so the caller adds it (or a RecyclerView does).
     */
    public static EditorLayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_event_type_group, parent, false);
        int id;
        missingId: {
            id = R.id.itemLayout;
            LinearLayout itemLayout = ViewUtils.findChildViewById(id, rootView);
            if (itemLayout == null) {
                break missingId;
            }
            id = R.id.checkbox;
            View checkbox = ViewUtils.findChildViewById(id, rootView);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewUtils.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.bottomArrow;
            View bottomArrow = ViewUtils.findChildViewById(id, rootView);
            if (bottomArrow == null) {
                break missingId;
            }
            id = R.id.llSubLayout;
            LinearLayout llSubLayout = ViewUtils.findChildViewById(id, rootView);
            if (llSubLayout == null) {
                break missingId;
            }
            return new EditorLayerBinding((LinearLayout) rootView, itemLayout, checkbox, title, bottomArrow, llSubLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
