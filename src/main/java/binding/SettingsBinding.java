package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

/**
 * Second binding over R.layout.activity_settings: only the default event type title, which DispatchCallback
 * kind 5 sets.
 */
public final class SettingsBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView eventTitle;

  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.eventTitle;
      TextView eventTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (eventTitle == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, eventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
