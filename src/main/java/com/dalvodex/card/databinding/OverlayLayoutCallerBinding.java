/*
 * Binds overlay_layout_caller, a RelativeLayout root holding a background RelativeLayout, app
 * icon, close icon, app name, user image, duration text, number text and a main LinearLayout.
 * inflate creates the layout and hands the root to bind. bind resolves eight IDs in order and
 * throws NullPointerException naming the first absent one. Most field names differ from the layout
 * IDs, so the lookups in bind are where each field and its ID are paired.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;
import com.dalvodex.card.utils.CallerCadRoundedImageView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class OverlayLayoutCallerBinding implements BindingRoot {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Found under the callerCadOverlayBg ID.
   */
  @NonNull
  public final RelativeLayout overlayBackground;

  /**
   * Found under the icAppIcon ID.
   */
  @NonNull
  public final ImageView appIcon;

  /**
   * Found under the icClose ID.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Found under the mAppName ID.
   */
  @NonNull
  public final TextView appName;

  /**
   * Found under the mIVUser ID.
   */
  @NonNull
  public final CallerCadRoundedImageView userImage;

  /**
   * Found under the mTVDuration ID.
   */
  @NonNull
  public final TextView durationText;

  /**
   * Found under the main ID.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Found under the number ID.
   */
  @NonNull
  public final TextView numberText;

  public OverlayLayoutCallerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout overlayBackground, @NonNull ImageView appIcon,
      @NonNull ImageView closeIcon, @NonNull TextView appName,
      @NonNull CallerCadRoundedImageView userImage, @NonNull TextView durationText,
      @NonNull LinearLayout mainLayout, @NonNull TextView numberText) {
    this.rootLayout = rootLayout;
    this.overlayBackground = overlayBackground;
    this.appIcon = appIcon;
    this.closeIcon = closeIcon;
    this.appName = appName;
    this.userImage = userImage;
    this.durationText = durationText;
    this.mainLayout = mainLayout;
    this.numberText = numberText;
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
  public static OverlayLayoutCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayLayoutCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters while attach stays false. addView runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.overlay_layout_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayLayoutCallerBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break leaves it on the missing view. If mTVDuration and
    // number are both absent, only mTVDuration is reported.
    int id;
    missingId: {
      id = R.id.callerCadOverlayBg;
      RelativeLayout overlayBackground = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.icAppIcon;
      ImageView appIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView closeIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.mAppName;
      TextView appName = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (appName == null) {
        break missingId;
      }

      // The layout must use a CallerCadRoundedImageView here, not just an ImageView, or the cast
      // throws ClassCastException.
      id = R.id.mIVUser;
      CallerCadRoundedImageView userImage =
          (CallerCadRoundedImageView) ViewUtils.findChildViewById(id, rootView);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.mTVDuration;
      TextView durationText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout mainLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.number;
      TextView numberText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (numberText == null) {
        break missingId;
      }

      // The root is cast only here, so a non-RelativeLayout root throws ClassCastException after
      // all eight lookups succeed.
      return new OverlayLayoutCallerBinding((RelativeLayout) rootView, overlayBackground, appIcon,
          closeIcon, appName, userImage, durationText, mainLayout, numberText);
    }
    // The message ends in the type/entry part of the resource name, e.g. id/callerCadOverlayBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
