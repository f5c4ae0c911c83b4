package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.task_editor: the ignore-event-types switch read by IgnoredEventTypesInit.
 */
public final class TaskEditorBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox ignoreEventTypes;

  public TaskEditorBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ignoreEventTypes) {
    this.rootView = rootView;
    this.ignoreEventTypes = ignoreEventTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.task_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.ignoreEventTypes;
      CheckBox ignoreEventTypes = (CheckBox) ViewUtils.findChildViewById(id, rootView);
      if (ignoreEventTypes == null) {
        break missingId;
      }

      return new TaskEditorBinding((LinearLayout) rootView, ignoreEventTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
