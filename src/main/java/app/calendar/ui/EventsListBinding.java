package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.easycalendar.views.CustomRecyclerView;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.fragment_day_events, the event list of DayEventsFragment.
 */
public final class EventsListBinding implements BindingRoot {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView dayEventsList;

  public EventsListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecyclerView dayEventsList) {
    this.rootView = rootView;
    this.dayEventsList = dayEventsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Same as inflate(inflater, parent, false): the caller adds the returned root. */
  @NonNull
  public static EventsListBinding inflateDay(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static EventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_day_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.dayEventsList;
      CustomRecyclerView dayEventsList = (CustomRecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (dayEventsList == null) {
        break missingId;
      }

      return new EventsListBinding((RelativeLayout) rootView, dayEventsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
