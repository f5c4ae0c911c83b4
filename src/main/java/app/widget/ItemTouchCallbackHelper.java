/*
 * Drawing and auto-scroll helpers for dragging RecyclerView items. drawItemView lifts the dragged
 * view above its siblings and moves it, saving its old elevation in a view tag that clearView
 * restores and clears; computeScrollAmount turns how far a drag passes an edge and how long it has
 * lasted into a per-frame scroll in pixels.
 */
package app.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReorderableAdapter;
import app.util2.ViewElevationHelper;
import calendar.agenda.planner.app.R;
import interpolation.InterpolatorImpl;

public final class ItemTouchCallbackHelper {
    public static final InterpolatorImpl dragInterpolator = new InterpolatorImpl(2);
    public static final InterpolatorImpl scrollInterpolator = new InterpolatorImpl(1);
    public final ReorderableAdapter callback;
    public boolean isActive;
    /**
     * -1 means not yet read; computeScrollAmount fills it from a dimension resource on first use.
     */
    public int maxDragScrollPerFrame = -1;

    public ItemTouchCallbackHelper(ReorderableAdapter reorderableAdapter) {
        this.callback = reorderableAdapter;
    }

    public static void clearView(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            ViewElevationHelper.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    public static void drawItemView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, boolean z) {
        View view = viewHolder.itemView;

        if (z) {
            // The tag check makes the lift happen once per drag, so repeated frames do not keep
            // stacking elevation.
            if (view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                Float elevation = ViewElevationHelper.getElevation(view);
                float f3 = 0.0f;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View childAt = recyclerView.getChildAt(i);
                    if (!(childAt == view)) {
                        float elevation2 = ViewElevationHelper.getElevation(childAt);
                        if (elevation2 > f3) {
                            f3 = elevation2;
                        }
                    }
                }
                // Sits one above the highest sibling, for example siblings at 2 and 4 give 5.
                ViewElevationHelper.setElevation(view, f3 + 1.0f);
                view.setTag(R.id.item_touch_helper_previous_elevation, elevation);
            }
        }
        view.setTranslationX(f);
        view.setTranslationY(f2);
    }

    public final int computeScrollAmount(RecyclerView recyclerView, int direction, int diff, long duration) {
        int measure = maxDragScrollPerFrame;
        if (measure == -1) {
            measure = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
            maxDragScrollPerFrame = measure;
        }
        int signum = (int) Math.signum((float) diff);
        // The distance share is |diff| divided by the direction argument, capped at 1, shaped by
        // dragInterpolator, then scaled by the per-frame maximum and the sign of diff.
        int i = (int) (((float) measure) * signum * dragInterpolator.getInterpolation(Math.min(1.0f, (1.0f * ((float) Math.abs(diff))) / ((float) direction))));
        float f = 1.0f;
        // The time factor grows linearly to 1 over two seconds, for example 1000 ms gives 0.5
        // before scrollInterpolator shapes it.
        if (duration <= 2000) {
            f = ((float) duration) / 2000.0f;
        }
        measure = (int) (((float) i) * scrollInterpolator.getInterpolation(f));
        // A zero result is bumped to one pixel so scrolling never stalls; a diff of zero gives -1.
        if (measure == 0) {
            return diff > 0 ? 1 : -1;
        } else {
            return measure;
        }
    }
}
