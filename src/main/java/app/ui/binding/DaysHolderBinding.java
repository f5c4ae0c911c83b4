/*
 * Wraps a single CustomViewPager that is the root of the days-holder fragment layout. inflate
 * casts the inflated root to CustomViewPager and stores it in both pager and viewPager with kind
 * 0, and getRoot and getPager both return pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import calendar.agenda.planner.app.R;

import com.example.easycalendar.views.CustomViewPager;

import binding.BindingRoot;

public final class DaysHolderBinding implements BindingRoot {
    public final int kind;
    public final CustomViewPager pager;
    public final CustomViewPager viewPager;

    public DaysHolderBinding(CustomViewPager customViewPager, CustomViewPager customViewPager2, int kind) {
        this.kind = kind;
        this.pager = customViewPager;
        this.viewPager = customViewPager2;
    }

    @Override
    public final View getRoot() {
        // Every kind falls to the default branch, so the root is pager whatever kind holds.
        switch (this.kind) {
            default:
                return this.pager;
        }
    }

    public final CustomViewPager getPager() {
        return this.pager;
    }

    public static DaysHolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The inflated root itself must be a CustomViewPager; the cast below throws
        // ClassCastException otherwise.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_days_holder, viewGroup, false);
        if (viewInflate != null) {
            CustomViewPager customViewPager = (CustomViewPager) viewInflate;
            return new DaysHolderBinding(customViewPager, customViewPager, 0);
        }
        throw new NullPointerException("rootView");
    }
}
