/*
 * Holds the views of two list screens that share one shape: an empty-state text, a recycler view,
 * a no-data icon and a no-data layout under a RelativeLayout root. inflateDay and inflateEventList
 * inflate different layouts and look up different recycler ids, then build an instance with kind 0
 * or 1 respectively; apart from that they follow the same check order. The root is stored in both
 * root and eventsContainer, and getRoot returns root for every kind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import calendar.agenda.planner.app.R;

import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class EventListBinding implements BindingRoot {
    // 0 for the day layout, 1 for the event list layout
    public final int kind;
    public final RelativeLayout root;
    public final CustomTextView emptyPlaceholder;
    public final CustomRecyclerView eventsList;
    public final RelativeLayout eventsContainer;
    public final AppCompatImageView noDataIcon;
    public final LinearLayout noDataLayout;

    /**
     * Takes kind from the caller; both factories pass the same RelativeLayout as the first and
     * fourth arguments.
     */
    public EventListBinding(RelativeLayout relativeLayout, CustomTextView customTextView, CustomRecyclerView customRecyclerView, RelativeLayout relativeLayout2, AppCompatImageView appCompatImageView, LinearLayout linearLayout, int kind) {
        this.kind = kind;
        this.root = relativeLayout;
        this.emptyPlaceholder = customTextView;
        this.eventsList = customRecyclerView;
        this.eventsContainer = relativeLayout2;
        this.noDataIcon = appCompatImageView;
        this.noDataLayout = linearLayout;
    }

    @Override
    public final View getRoot() {
        // Every branch returns root, so kind does not change the result.
        switch (this.kind) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            default:
                return this.root;
        }
    }

    public final RelativeLayout getRootLayout() {
        return this.root;
    }

    public static EventListBinding inflateDay(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false the caller is responsible for attaching the returned root.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_day, viewGroup, false);
        // missingId is set just before each lookup so that a null result names the view sought;
        // for example, a missing day_events reports day_events.
        int missingId = R.id.calendar_empty_list_placeholder;
        CustomTextView customTextView = (CustomTextView) ViewUtils.findChild(R.id.calendar_empty_list_placeholder, viewInflate);
        if (customTextView != null) {
            missingId = R.id.day_events;
            CustomRecyclerView customRecyclerView = (CustomRecyclerView) ViewUtils.findChild(R.id.day_events, viewInflate);
            if (customRecyclerView != null) {
                // The root is cast only after the recycler lookup succeeds; a root that is not a
                // RelativeLayout throws ClassCastException here rather than the missing-view
                // error.
                RelativeLayout relativeLayout = (RelativeLayout) viewInflate;
                missingId = R.id.ivNoData;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewUtils.findChild(R.id.ivNoData, viewInflate);
                if (appCompatImageView != null) {
                    missingId = R.id.llNoData;
                    LinearLayout linearLayout = (LinearLayout) ViewUtils.findChild(R.id.llNoData, viewInflate);
                    if (linearLayout != null) {
                        return new EventListBinding(relativeLayout, customTextView, customRecyclerView, relativeLayout, appCompatImageView, linearLayout, 0);
                    }
                }
            }
        }
        // Reached when any lookup returned null; the id is resolved to its resource name with the
        // inflated view's resources.
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EventListBinding inflateEventList(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Differs from inflateDay only in the layout inflated, the recycler id
        // calendar_events_list, and the kind passed, which is 1.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_event_list, viewGroup, false);
        int missingId = R.id.calendar_empty_list_placeholder;
        CustomTextView customTextView = (CustomTextView) ViewUtils.findChild(R.id.calendar_empty_list_placeholder, viewInflate);
        if (customTextView != null) {
            missingId = R.id.calendar_events_list;
            CustomRecyclerView customRecyclerView = (CustomRecyclerView) ViewUtils.findChild(R.id.calendar_events_list, viewInflate);
            if (customRecyclerView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) viewInflate;
                missingId = R.id.ivNoData;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewUtils.findChild(R.id.ivNoData, viewInflate);
                if (appCompatImageView != null) {
                    missingId = R.id.llNoData;
                    LinearLayout linearLayout = (LinearLayout) ViewUtils.findChild(R.id.llNoData, viewInflate);
                    if (linearLayout != null) {
                        return new EventListBinding(relativeLayout, customTextView, customRecyclerView, relativeLayout, appCompatImageView, linearLayout, 1);
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
