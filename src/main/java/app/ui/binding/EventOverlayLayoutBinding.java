package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/** Binding for R.layout.event_overlay_layout, the reminder card drawn over other apps. */
public final class EventOverlayLayoutBinding implements BindingRoot {
    public final RelativeLayout relativeRoot;
    public final CardView cardView;
    public final TextView tvAppName;
    public final ConstraintLayout constraintUser;
    public final TextView mEventTitle;
    public final TextView mEventTime;
    public final TextView mEventTimeDescription;
    /** The calendar line: the description, then the event type's title once it is read. */
    public final TextView mEventCalendar;
    public final TextView btnSnooze;
    public final View viewMarkCompleted;
    public final TextView btnMarkCompleted;
    public final TextView btnGotIt;

    private EventOverlayLayoutBinding(View root) {
        relativeRoot = (RelativeLayout) root;
        cardView = root.findViewById(R.id.cardView);
        tvAppName = root.findViewById(R.id.tvAppName);
        constraintUser = root.findViewById(R.id.constraintUser);
        mEventTitle = root.findViewById(R.id.mEventTitle);
        mEventTime = root.findViewById(R.id.mEventTime);
        mEventTimeDescription = root.findViewById(R.id.mEventTimeDescription);
        mEventCalendar = root.findViewById(R.id.mEventCalendar);
        btnSnooze = root.findViewById(R.id.btnSnooze);
        viewMarkCompleted = root.findViewById(R.id.viewMarkCompleted);
        btnMarkCompleted = root.findViewById(R.id.btnMarkCompleted);
        btnGotIt = root.findViewById(R.id.btnGotIt);
    }

    @Override
    public RelativeLayout getRoot() {
        return relativeRoot;
    }

    public static EventOverlayLayoutBinding bind(View view) {
        return new EventOverlayLayoutBinding(view);
    }
}
