package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomTextView;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.fragment_day, the day's event list of DayEventsFragment with its empty
 * state.
 */
public final class EventsListBinding implements BindingRoot {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView dayEvents;

  @NonNull
  public final CustomTextView calendarEmptyListPlaceholder;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final AppCompatImageView ivNoData;

  public EventsListBinding(@NonNull RelativeLayout rootView, @NonNull CustomRecyclerView dayEvents,
      @NonNull CustomTextView calendarEmptyListPlaceholder, @NonNull LinearLayout llNoData,
      @NonNull AppCompatImageView ivNoData) {
    this.rootView = rootView;
    this.dayEvents = dayEvents;
    this.calendarEmptyListPlaceholder = calendarEmptyListPlaceholder;
    this.llNoData = llNoData;
    this.ivNoData = ivNoData;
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
    View root = inflater.inflate(R.layout.fragment_day, parent, false);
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
      id = R.id.day_events;
      CustomRecyclerView dayEvents = (CustomRecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (dayEvents == null) {
        break missingId;
      }
      id = R.id.calendar_empty_list_placeholder;
      CustomTextView placeholder = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (placeholder == null) {
        break missingId;
      }
      id = R.id.llNoData;
      LinearLayout llNoData = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llNoData == null) {
        break missingId;
      }
      id = R.id.ivNoData;
      AppCompatImageView ivNoData = (AppCompatImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivNoData == null) {
        break missingId;
      }
      return new EventsListBinding((RelativeLayout) rootView, dayEvents, placeholder, llNoData, ivNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
