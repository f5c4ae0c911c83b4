/*
 * Binds layout_list_item_native to typed references. These are the RelativeLayout root, a
 * NativeAdView with its headline, body, icon and AppCompatButton call-to-action, an ad_view
 * ConstraintLayout, a close TextView, and a shimmer FrameLayout with its RelativeLayout container.
 * inflate creates the layout and passes the root to bind. bind resolves nine child IDs in order
 * and throws NullPointerException naming the first one missing. The root is held twice, as
 * rootLayout and rootContainer.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvodex.card.R;
import com.dalvodex.card.utils.CallerCadRoundedImageView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class LayoutListItemNativeBinding implements BindingRoot {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView adBody;

  /**
   * Typed as AppCompatButton, so the ad_call_to_action view in this layout must be one, or the
   * cast in bind throws.
   */
  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ConstraintLayout adView;

  /**
   * Same object as rootLayout; bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Found under the iv_ad_app_icon ID.
   */
  @NonNull
  public final CallerCadRoundedImageView adAppIcon;

  @NonNull
  public final TextView closeButton;

  /**
   * Found under the mShimmerFrame ID.
   */
  @NonNull
  public final FrameLayout shimmerFrame;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Found under the relativeShimmerContainer ID.
   */
  @NonNull
  public final RelativeLayout shimmerContainer;

  /**
   * Parameter order is what bind's call relies on; the root arrives in two positions, first and
   * sixth.
   */
  public LayoutListItemNativeBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ConstraintLayout adView, @NonNull RelativeLayout rootContainer,
      @NonNull CallerCadRoundedImageView adAppIcon, @NonNull TextView closeButton,
      @NonNull FrameLayout shimmerFrame, @NonNull NativeAdView nativeAdView,
      @NonNull RelativeLayout shimmerContainer) {
    this.rootLayout = rootLayout;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adView = adView;
    this.rootContainer = rootContainer;
    this.adAppIcon = adAppIcon;
    this.closeButton = closeButton;
    this.shimmerFrame = shimmerFrame;
    this.nativeAdView = nativeAdView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static LayoutListItemNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListItemNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false, and the view is added
    // manually only if attachToParent is true. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_list_item_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListItemNativeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, getResourceName names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.ad_body;
      TextView adBody = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = (AppCompatButton) ViewUtils.findChildViewById(id, rootView);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_view;
      ConstraintLayout adView = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (adView == null) {
        break missingId;
      }

      // Cast without a lookup. A root that is not a RelativeLayout throws ClassCastException here,
      // after the first four lookups have passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.iv_ad_app_icon;
      CallerCadRoundedImageView adAppIcon =
          (CallerCadRoundedImageView) ViewUtils.findChildViewById(id, rootView);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      TextView closeButton = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mShimmerFrame;
      FrameLayout shimmerFrame = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (shimmerFrame == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) ViewUtils.findChildViewById(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.relativeShimmerContainer;
      RelativeLayout shimmerContainer = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (shimmerContainer == null) {
        break missingId;
      }

      // Argument order must match the constructor. Same-typed views, such as the three
      // RelativeLayouts, would still compile if swapped.
      return new LayoutListItemNativeBinding((RelativeLayout) rootView, adBody, adCallToAction, adHeadline, adView, rootContainer, adAppIcon, closeButton, shimmerFrame, nativeAdView, shimmerContainer);
    }
    // Yields a message like one ending in id/native_ad_view when that ID is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
