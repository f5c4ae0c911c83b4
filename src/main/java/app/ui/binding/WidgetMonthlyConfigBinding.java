package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.widget_monthly_configure, the month widget's configuration screen.
 */
public final class WidgetMonthlyConfigBinding implements BindingRoot {
    /** The month preview: its title over a seven-column grid of days. */
    public static final class MonthCalendar {
        public final LinearLayout root;
        public final TextView monthTitle;
        public final GridLayout monthGrid;

        MonthCalendar(View root) {
            this.root = (LinearLayout) root;
            this.monthTitle = root.findViewById(R.id.monthTitle);
            this.monthGrid = root.findViewById(R.id.monthGrid);
        }
    }

    public final LinearLayout rootView;
    public final MonthCalendar monthCalendar;
    public final TextView tvTransparencyValue;
    public final SeekBar configBgSeekbar;
    public final WidgetConfigViews themeViews;
    public final View themeDark;
    public final View themeLight;
    public final TextView btnSave;

    private WidgetMonthlyConfigBinding(View root) {
        rootView = (LinearLayout) root;
        monthCalendar = new MonthCalendar(root.findViewById(R.id.monthCalendar));
        tvTransparencyValue = root.findViewById(R.id.tvTransparencyValue);
        configBgSeekbar = root.findViewById(R.id.configBgSeekbar);
        themeViews = WidgetConfigViews.bind(root.findViewById(R.id.themeLayout));
        themeDark = root.findViewById(R.id.themeDark);
        themeLight = root.findViewById(R.id.themeLight);
        btnSave = root.findViewById(R.id.btnSave);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetMonthlyConfigBinding inflate(LayoutInflater inflater) {
        return new WidgetMonthlyConfigBinding(inflater.inflate(R.layout.widget_monthly_configure, null, false));
    }
}
