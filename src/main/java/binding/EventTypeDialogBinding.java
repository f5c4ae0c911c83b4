package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.dialog_event_type: the colour swatch of the event type dialog.
 */
public final class EventTypeDialogBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView typeColor;

  public EventTypeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView typeColor) {
    this.rootView = rootView;
    this.typeColor = typeColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.dialog_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.typeColor;
      ImageView typeColor = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (typeColor == null) {
        break missingId;
      }

      return new EventTypeDialogBinding((LinearLayout) rootView, typeColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
