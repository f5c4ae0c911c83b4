package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.easycalendar.views.CustomScrollView;
import com.example.easycalendar.views.CustomWeeklyViewGrid;

import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.fragment_week, one page of the week view: day labels, the all-day rows
 * (colorText) and the scrolled hour grid with one column per day.
 */
public final class WeekFragmentBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout weekLabels;
    public final LinearLayout colorText;
    public final CustomScrollView scrollView;
    public final RelativeLayout weekContent;
    public final CustomWeeklyViewGrid weekGrid;
    public final LinearLayout weekColumns;

    private WeekFragmentBinding(LinearLayout root) {
        rootView = root;
        weekLabels = root.findViewById(R.id.weekLabels);
        colorText = root.findViewById(R.id.colorText);
        scrollView = root.findViewById(R.id.weekScrollView);
        weekContent = root.findViewById(R.id.weekContent);
        weekGrid = root.findViewById(R.id.weekGrid);
        weekColumns = root.findViewById(R.id.weekColumns);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WeekFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_week, parent, false);
        return new WeekFragmentBinding((LinearLayout) root);
    }
}
