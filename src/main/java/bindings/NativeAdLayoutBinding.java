package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.layout_native_ad_shimmer: the ad container and its loading shimmer.
 */
public final class NativeAdLayoutBinding implements BindingRoot {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvRoot;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public NativeAdLayoutBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cvRoot,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.layout_native_ad_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.cvRoot;
      MaterialCardView cvRoot = (MaterialCardView) ViewUtils.findChildViewById(id, rootView);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new NativeAdLayoutBinding((FrameLayout) rootView, cvRoot, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
