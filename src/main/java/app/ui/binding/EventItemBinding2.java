/*
 * Binds small list-row layouts by their child ids and lets one class cover several root types
 * through a variant. The two factory methods search a given view for required children, cast it to
 * LinearLayout, and build a binding whose root and container are that same view; bind delegates to
 * bindEventItem. The constructors that take a variant leave the number open, and getRoot reads it
 * to choose the cast applied to rootView.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

public final class EventItemBinding2 implements BindingRoot {
    // Selects which layout this binding wraps, and so the type of the root view
    public final int variant;
    public final ViewGroup rootView;
    public final View container;
    public final View colorBar;
    public final View timeText;
    public final View titleText;

    /**
     * The two variant-taking constructors differ only in the second parameter type, so overload
     * resolution picks by argument type. Passing an ImageView second selects the one below;
     * passing a ViewGroup selects this one.
     */
    public EventItemBinding2(ViewGroup rootView, ViewGroup container, View colorBar, View timeText, View titleText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.container = container;
        this.colorBar = colorBar;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    public EventItemBinding2(ViewGroup rootView, ImageView colorBar, View container, View timeText, View titleText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.colorBar = colorBar;
        this.container = container;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    public EventItemBinding2(LinearLayout rootView, LinearLayout container, AppCompatImageView colorBar, CustomTextView titleText, ImageView timeText) {
        this.variant = 2;
        this.rootView = rootView;
        this.container = container;
        this.colorBar = colorBar;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    // Throws when one of the required child views is missing
    public static EventItemBinding2 bindEventItem(View view) {
        // id always names the lookup in progress, so when a step fails the exception reports that
        // child. For example, with the colour bar present but the time view missing, id is
        // event_item_time when the throw is reached.
        int id = R.id.event_item_color_bar;
        ImageView colorBar = (ImageView) ViewUtils.findView(R.id.event_item_color_bar, view);
        if (colorBar != null) {
            // The cast runs only after the colour bar is found, so a root that is not a
            // LinearLayout and lacks that child reports the missing id rather than throwing
            // ClassCastException.
            LinearLayout layout = (LinearLayout) view;
            id = R.id.event_item_time;
            TextView timeText = (TextView) ViewUtils.findView(R.id.event_item_time, view);
            if (timeText != null) {
                id = R.id.event_item_title;
                TextView titleText = (TextView) ViewUtils.findView(R.id.event_item_title, view);
                if (titleText != null) {
                    // Builds variant 1 and passes the root LinearLayout as both rootView and
                    // container.
                    return new EventItemBinding2(layout, colorBar, layout, timeText, titleText, 1);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The name generated bindings use; same as bindEventItem, for day_list_item_widget.
     */
    public static EventItemBinding2 bind(View view) {
        return bindEventItem(view);
    }

    // Throws when one of the required child views is missing
    public static EventItemBinding2 bindEventType(View view) {
        // Unlike bindEventItem, the root is cast before any lookup, so a view of another type
        // throws ClassCastException even when children are missing.
        LinearLayout layout = (LinearLayout) view;
        int id = R.id.event_type_color;
        AppCompatImageView typeColor = (AppCompatImageView) ViewUtils.findView(R.id.event_type_color, view);
        if (typeColor != null) {
            id = R.id.event_type_title;
            CustomTextView typeTitle = (CustomTextView) ViewUtils.findView(R.id.event_type_title, view);
            if (typeTitle != null) {
                id = R.id.overflow_menu_icon;
                ImageView overflowIcon = (ImageView) ViewUtils.findView(R.id.overflow_menu_icon, view);
                if (overflowIcon != null) {
                    // Uses the fixed variant-2 constructor, whose argument order stores typeTitle
                    // in titleText and the overflow icon in the timeText field.
                    return new EventItemBinding2(layout, layout, typeColor, typeTitle, overflowIcon);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Variants 3 and above come only from the constructors that take a variant. For example, 4
        // returns rootView as a RelativeLayout, while 9 falls to default and is cast to
        // FrameLayout.
        switch(this.variant) {
            case 0:
                return this.getRootLayout();
            case 1:
                return this.getRootLayout();
            case 2:
                return this.getRootLayout();
            case 3:
                return (ConstraintLayout)this.rootView;
            case 4:
                return (RelativeLayout)this.rootView;
            default:
                return (FrameLayout)this.rootView;
        }
    }

    public final LinearLayout getRootLayout() {
        switch(this.variant) {
            case 0:
                return (LinearLayout)this.rootView;
            case 1:
                return (LinearLayout)this.rootView;
            default:
                return (LinearLayout)this.rootView;
        }
    }
}
