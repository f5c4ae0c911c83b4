package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.dialog_custom_event_repeat_interval: the interval field and the unit radio group
 * (dialog_radio_days, _weeks, _months, _years).
 */
public final class RepeatDialogBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText dialogCustomRepeatIntervalValue;

  @NonNull
  public final RadioGroup radioGroup;

  public RepeatDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogCustomRepeatIntervalValue, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.dialogCustomRepeatIntervalValue = dialogCustomRepeatIntervalValue;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.dialog_custom_event_repeat_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.dialogCustomRepeatIntervalValue;
      EditText dialogCustomRepeatIntervalValue = (EditText) ViewUtils.findChildViewById(id, rootView);
      if (dialogCustomRepeatIntervalValue == null) {
        break missingId;
      }

      id = R.id.dialog_radio_view;
      RadioGroup radioGroup = (RadioGroup) ViewUtils.findChildViewById(id, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      return new RepeatDialogBinding((LinearLayout) rootView, dialogCustomRepeatIntervalValue,
          radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
