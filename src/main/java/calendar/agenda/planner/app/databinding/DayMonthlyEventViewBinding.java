package calendar.agenda.planner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.day_monthly_event_view, one event label in a month day cell.
 */
public final class DayMonthlyEventViewBinding implements BindingRoot {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dayMonthlyEventId;

  @NonNull
  public final ImageView dayMonthlyTaskImage;

  public DayMonthlyEventViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayMonthlyEventId, @NonNull ImageView dayMonthlyTaskImage) {
    this.rootView = rootView;
    this.dayMonthlyEventId = dayMonthlyEventId;
    this.dayMonthlyTaskImage = dayMonthlyTaskImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayMonthlyEventViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayMonthlyEventViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.day_monthly_event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayMonthlyEventViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.dayMonthlyEventId;
      TextView dayMonthlyEventId = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dayMonthlyEventId == null) {
        break missingId;
      }

      id = R.id.dayMonthlyTaskImage;
      ImageView dayMonthlyTaskImage = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (dayMonthlyTaskImage == null) {
        break missingId;
      }

      return new DayMonthlyEventViewBinding((ConstraintLayout) rootView, dayMonthlyEventId,
          dayMonthlyTaskImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
