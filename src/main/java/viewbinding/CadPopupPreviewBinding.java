package viewbinding;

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
 * Binding for R.layout.caller_customize_preview, the caller card preview. The root is also exposed as
 * containerView.
 */
public final class CadPopupPreviewBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  public CadPopupPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerView,
      @NonNull TextView titleView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadPopupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadPopupPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.caller_customize_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadPopupPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.titleView;
      TextView titleView = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      return new CadPopupPreviewBinding((LinearLayout) rootView, containerView, titleView,
          iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
