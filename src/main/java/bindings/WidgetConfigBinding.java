package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Second binding over R.layout.widget_month_and_day_configure: only the two theme checks, which
 * DispatchLambda case 14 binds on the root of that screen.
 */
public final class WidgetConfigBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cardThemeBlack;

  @NonNull
  public final ImageView cardThemeWhite;

  public WidgetConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardThemeBlack,
      @NonNull ImageView cardThemeWhite) {
    this.rootView = rootView;
    this.cardThemeBlack = cardThemeBlack;
    this.cardThemeWhite = cardThemeWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.widget_month_and_day_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.cardThemeBlack;
      ImageView cardThemeBlack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (cardThemeBlack == null) {
        break missingId;
      }

      id = R.id.cardThemeWhite;
      ImageView cardThemeWhite = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (cardThemeWhite == null) {
        break missingId;
      }

      return new WidgetConfigBinding((LinearLayout) rootView, cardThemeBlack, cardThemeWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
