package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.layout_banner, the banner container included by several screens.
 */
public final class BannerLayoutBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBannerView;

  public BannerLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBannerView) {
    this.rootView = rootView;
    this.flBannerView = flBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.flBannerView;
      FrameLayout flBannerView = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (flBannerView == null) {
        break missingId;
      }

      return new BannerLayoutBinding((LinearLayout) rootView, flBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
