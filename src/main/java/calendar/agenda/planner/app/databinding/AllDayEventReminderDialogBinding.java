package calendar.agenda.planner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.all_day_event_reminder_dialog: the date and time rows of the all-day reminder dialog.
 * The root is also exposed as llMain.
 */
public final class AllDayEventReminderDialogBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout reminderDateLayout;

  @NonNull
  public final TextView txtReminderDate;

  @NonNull
  public final ImageView ivArrowOne;

  @NonNull
  public final LinearLayout reminderTimeLayout;

  @NonNull
  public final TextView txtReminderTime;

  @NonNull
  public final ImageView ivArrowTwo;

  public AllDayEventReminderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull LinearLayout reminderDateLayout,
      @NonNull TextView txtReminderDate, @NonNull ImageView ivArrowOne,
      @NonNull LinearLayout reminderTimeLayout, @NonNull TextView txtReminderTime,
      @NonNull ImageView ivArrowTwo) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.reminderDateLayout = reminderDateLayout;
    this.txtReminderDate = txtReminderDate;
    this.ivArrowOne = ivArrowOne;
    this.reminderTimeLayout = reminderTimeLayout;
    this.txtReminderTime = txtReminderTime;
    this.ivArrowTwo = ivArrowTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllDayEventReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllDayEventReminderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.all_day_event_reminder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllDayEventReminderDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.reminderDateLayout;
      LinearLayout reminderDateLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (reminderDateLayout == null) {
        break missingId;
      }

      id = R.id.txtReminderDate;
      TextView txtReminderDate = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (txtReminderDate == null) {
        break missingId;
      }

      id = R.id.ivArrowOne;
      ImageView ivArrowOne = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivArrowOne == null) {
        break missingId;
      }

      id = R.id.reminderTimeLayout;
      LinearLayout reminderTimeLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (reminderTimeLayout == null) {
        break missingId;
      }

      id = R.id.txtReminderTime;
      TextView txtReminderTime = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (txtReminderTime == null) {
        break missingId;
      }

      id = R.id.ivArrowTwo;
      ImageView ivArrowTwo = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivArrowTwo == null) {
        break missingId;
      }

      return new AllDayEventReminderDialogBinding((LinearLayout) rootView, llMain,
          reminderDateLayout, txtReminderDate, ivArrowOne, reminderTimeLayout, txtReminderTime,
          ivArrowTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
