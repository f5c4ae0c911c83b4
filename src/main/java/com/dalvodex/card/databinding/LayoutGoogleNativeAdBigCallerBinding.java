/*
 * Binds the layout_google_native_ad_big_caller layout, whose root is a NativeAdView from the
 * Google Mobile Ads library, to typed fields. The fields cover its headline, body, call-to-action,
 * icon, media, close, header and top-items views. inflate builds the root and hands it to bind,
 * which resolves eight child IDs in a fixed order. The first ID not found aborts with a
 * NullPointerException carrying its resource name. The root is stored both as rootAdView and
 * nativeAdRoot, and getRoot and getRootAdView return it.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvodex.card.R;
import com.dalvodex.card.utils.CallerCadRoundedImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class LayoutGoogleNativeAdBigCallerBinding implements BindingRoot {
  @NonNull
  public final NativeAdView rootAdView;

  @NonNull
  public final CallerCadRoundedImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * Found under the ivClose ID and typed as a TextView, so the layout must declare a TextView or
   * subclass there.
   */
  @NonNull
  public final TextView closeButton;

  /**
   * Found under the llHead ID.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Same object as rootAdView; bind casts the root for both.
   */
  @NonNull
  public final NativeAdView nativeAdRoot;

  @NonNull
  public final ConstraintLayout topItems;

  public LayoutGoogleNativeAdBigCallerBinding(@NonNull NativeAdView rootAdView,
      @NonNull CallerCadRoundedImageView adAppIcon, @NonNull TextView adBody,
      @NonNull TextView adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull TextView closeButton, @NonNull LinearLayout headerLayout,
      @NonNull NativeAdView nativeAdRoot, @NonNull ConstraintLayout topItems) {
    this.rootAdView = rootAdView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.nativeAdRoot = nativeAdRoot;
    this.topItems = topItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootAdView;
  }

  @NonNull
  public NativeAdView getRootAdView() {
    return rootAdView;
  }

  @NonNull
  public static LayoutGoogleNativeAdBigCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleNativeAdBigCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent-derived layout parameters without being attached; it is added by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_google_native_ad_big_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleNativeAdBigCallerBinding bind(@NonNull View rootView) {
    // id always holds the ID being resolved, so a break leaves it pointing at the missing view.
    // For example, a layout lacking ad_media but having all the others reports ad_media.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      CallerCadRoundedImageView adAppIcon =
          (CallerCadRoundedImageView) ViewUtils.findChildViewById(id, rootView);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = (MediaView) ViewUtils.findChildViewById(id, rootView);
      if (adMedia == null) {
        break missingId;
      }

      // If the ivClose view is not a TextView, this cast throws ClassCastException instead of the
      // missing-view error.
      id = R.id.ivClose;
      TextView closeButton = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout headerLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup, between the header and topItems lookups. A root that is
      // not a NativeAdView therefore fails here only after the earlier lookups pass.
      NativeAdView nativeAdRoot = (NativeAdView) rootView;

      id = R.id.topItems;
      ConstraintLayout topItems = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (topItems == null) {
        break missingId;
      }

      return new LayoutGoogleNativeAdBigCallerBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, closeButton, headerLayout, nativeAdRoot, topItems);
    }
    // The message carries the full package:type/entry resource name, e.g. ending in id/topItems
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
