package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.kizitonwose.calendar.view.CalendarView;
import com.kizitonwose.calendar.view.WeekCalendarView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.fragment_task_holder, the task tab: the weekday titles (container), the
 * month grid (exOneCalendar), the week strip (exOneWeekCalendar), the arrow that switches them and
 * the holder of the day's task list (taskFragmentHolder).
 */
public final class TaskHolderBinding implements BindingRoot {

    /** The weekday titles row. */
    public static final class Titles {
        public final LinearLayout root;

        Titles(LinearLayout root) {
            this.root = root;
        }
    }

    public final LinearLayout rootView;
    public final Titles container;
    public final CalendarView exOneCalendar;
    public final WeekCalendarView exOneWeekCalendar;
    public final AppCompatImageView arrow;
    public final FrameLayout taskFragmentHolder;

    private TaskHolderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        container = new Titles(find(rootView, R.id.weekDaysTitles));
        exOneCalendar = find(rootView, R.id.exOneCalendar);
        exOneWeekCalendar = find(rootView, R.id.exOneWeekCalendar);
        arrow = find(rootView, R.id.arrow);
        taskFragmentHolder = find(rootView, R.id.task_fragment_holder);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewUtils.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TaskHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_task_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TaskHolderBinding bind(View rootView) {
        return new TaskHolderBinding((LinearLayout) rootView);
    }
}
