/*
 * Gives typed access to a card layout with a RelativeLayout root. The views are a title, a body,
 * an icon inside a CardView, a Button call-to-action, a FrameLayout for media, a close TextView, a
 * header LinearLayout and a ConstraintLayout of top items. inflate creates the layout and hands
 * the root to bind. bind resolves nine child IDs in order and throws NullPointerException naming
 * the first one that is absent. The root is held twice, as rootLayout and rootContainer, and both
 * getters return it.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class LayoutNativeApplovinCallerCardBinding implements BindingRoot {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button ctaButton;

  /**
   * Found under the cv_app_icon ID; iconImageView is looked up separately, by its own ID.
   */
  @NonNull
  public final CardView appIconCard;

  /**
   * Same object as rootLayout; bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Found under the ivClose ID and typed as a TextView.
   */
  @NonNull
  public final TextView closeButton;

  /**
   * Found under the llHead ID.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Found under the media_view_container ID and typed as a FrameLayout.
   */
  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout topItems;

  /**
   * Stores the views unchecked; bind's argument order must follow this parameter list.
   */
  public LayoutNativeApplovinCallerCardBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView bodyTextView, @NonNull Button ctaButton, @NonNull CardView appIconCard,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView iconImageView,
      @NonNull TextView closeButton, @NonNull LinearLayout headerLayout,
      @NonNull FrameLayout mediaViewContainer, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout topItems) {
    this.rootLayout = rootLayout;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.appIconCard = appIconCard;
    this.rootContainer = rootContainer;
    this.iconImageView = iconImageView;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.mediaViewContainer = mediaViewContainer;
    this.titleTextView = titleTextView;
    this.topItems = topItems;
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
  public static LayoutNativeApplovinCallerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeApplovinCallerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root receives layout parameters from the parent without being added.
    // addView follows only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_native_applovin_caller_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeApplovinCallerCardBinding bind(@NonNull View rootView) {
    // id holds the current lookup's ID, so the throw below reports the first missing view. For
    // example, if cta_button and topItems are both absent, only cta_button is named.
    int id;
    missingId: {
      id = R.id.body_text_view;
      TextView bodyTextView = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.cta_button;
      Button ctaButton = (Button) ViewUtils.findChildViewById(id, rootView);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.cv_app_icon;
      CardView appIconCard = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (appIconCard == null) {
        break missingId;
      }

      // Cast without a lookup. A root that is not a RelativeLayout throws ClassCastException,
      // after the first three lookups have succeeded.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.icon_image_view;
      ImageView iconImageView = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (iconImageView == null) {
        break missingId;
      }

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

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topItems;
      ConstraintLayout topItems = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (topItems == null) {
        break missingId;
      }

      // The root is passed twice, as first and fifth argument, filling both rootLayout and
      // rootContainer.
      return new LayoutNativeApplovinCallerCardBinding((RelativeLayout) rootView, bodyTextView,
          ctaButton, appIconCard, rootContainer, iconImageView, closeButton, headerLayout,
          mediaViewContainer, titleTextView, topItems);
    }
    // The message ends in the type/entry part of the resource name, e.g. id/media_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
