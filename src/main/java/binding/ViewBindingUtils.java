package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_event_description, the event description sheet. tvDescription and
 * descriptionField are the same EditText: one is written as text, the other read back as an EditText.
 */
public final class ViewBindingUtils implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView imgUI;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final EditText descriptionField;

  @NonNull
  public final TextView tvFirstAction;

  @NonNull
  public final TextView tvSecondAction;

  public ViewBindingUtils(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull ImageView imgUI, @NonNull TextView tvDescription, @NonNull EditText descriptionField,
      @NonNull TextView tvFirstAction, @NonNull TextView tvSecondAction) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.imgUI = imgUI;
    this.tvDescription = tvDescription;
    this.descriptionField = descriptionField;
    this.tvFirstAction = tvFirstAction;
    this.tvSecondAction = tvSecondAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBindingUtils inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBindingUtils inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_event_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindingUtils bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.imgUI;
      ImageView imgUI = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (imgUI == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      EditText descriptionField = (EditText) ViewUtils.findChildViewById(id, rootView);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.tvFirstAction;
      TextView tvFirstAction = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvFirstAction == null) {
        break missingId;
      }

      id = R.id.tvSecondAction;
      TextView tvSecondAction = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSecondAction == null) {
        break missingId;
      }

      return new ViewBindingUtils((LinearLayout) rootView, llMain, imgUI, tvDescription,
          descriptionField, tvFirstAction, tvSecondAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
