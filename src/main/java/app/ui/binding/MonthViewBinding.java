/*
 * Holds up to two views and a layoutType code that says what they are, so one class can stand for
 * the month view, a banner layout and several single-view layouts. bind reads a banner layout into
 * type 2 and inflate builds a month_view as type 5. getRoot and getRootLinearLayout switch on the
 * code to cast back to the root's real type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import calendar.agenda.planner.app.R;

import com.example.easycalendar.views.CustomAppCompatCheckbox;
import com.example.easycalendar.views.CustomEditText;
import com.example.easycalendar.views.CustomMonthView;

import binding.BindingRoot;
import app.calendar.viewutils.ViewUtils;

public final class MonthViewBinding implements BindingRoot {
    // Selects which layout this binding was created for
    public final int layoutType;
    /**
     * In type 2 mainView is the banner frame and secondaryView is the LinearLayout root; in type 5
     * both hold the same CustomMonthView.
     */
    public final View mainView;
    public final View secondaryView;

    /**
     * General form for any code; getRoot expects mainView to be of the type its case casts to, for
     * example an ImageView for 7.
     */
    public MonthViewBinding(View mainView, View secondaryView, int layoutType) {
        this.layoutType = layoutType;
        this.mainView = mainView;
        this.secondaryView = secondaryView;
    }

    public MonthViewBinding(LinearLayout secondaryView, FrameLayout mainView) {
        layoutType = 2;
        this.secondaryView = secondaryView;
        this.mainView = mainView;
    }

    /**
     * The banner frame of layout 2 (layout_banner), which callers reach as bannerLayout.flBannerView.
     * Other layouts hold no such frame, so the cast throws for them.
     */
    public final FrameLayout getFlBannerView() {
        return (FrameLayout) mainView;
    }

    public static MonthViewBinding bind(View view) {
        FrameLayout flBannerView = (FrameLayout) ViewUtils.findViewById(R.id.flBannerView, view);
        if (flBannerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.flBannerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a LinearLayout; it goes into secondaryView because mainView carries the
        // banner frame that getFlBannerView returns.
        return new MonthViewBinding((LinearLayout) view, flBannerView);
    }

    public static MonthViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.month_view, parent, false);
        parent.addView(rootView);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root is the CustomMonthView itself, stored in both slots with code 5.
        CustomMonthView monthView = (CustomMonthView) rootView;
        return new MonthViewBinding(monthView, monthView, 5);
    }

    /**
     * For type 2 the root is secondaryView, since mainView holds the banner frame; every other
     * code casts mainView.
     */
    public final LinearLayout getRootLinearLayout() {
        int type = this.layoutType;
        View view = this.mainView;
        switch (type) {
            case 1:
                return (LinearLayout) view;
            case 2:
                return (LinearLayout) secondaryView;
            default:
                return (LinearLayout) view;
        }
    }

    /**
     * Codes 4 and 5 fall out of the switch and return mainView unchanged, and the cast under 5
     * only checks its type. Codes outside 0 to 8 reuse getRootLinearLayout.
     */
    @Override
    public final View getRoot() {
        int type = this.layoutType;
        View view = this.mainView;
        switch (type) {
            case 0:
                return (FrameLayout) view;
            case 1:
                return getRootLinearLayout();
            case 2:
                return getRootLinearLayout();
            case 3:
                return (CustomEditText) view;
            case 4:
                break;
            case 5:
                view = (CustomMonthView) view;
                break;
            case 6:
                return (CustomAppCompatCheckbox) view;
            case 7:
                return (ImageView) view;
            case 8:
                return (RelativeLayout) view;
            default:
                return getRootLinearLayout();
        }
        return view;
    }
}
