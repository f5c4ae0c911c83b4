/*
 * Binds the caller_cad_custom_native layout, made of an icon, body, call-to-action and headline
 * texts, a media image, a close text and two container layouts, all under a RelativeLayout root.
 * bind looks each view up by id in a fixed order, throws naming the first missing id, and passes
 * the views to the constructor; inflate creates the layout and calls bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvodex.card.R;
import com.dalvodex.card.utils.CallerCadRoundedImageView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerCadCustomNativeBinding implements BindingRoot {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as CallerCadRoundedImageView, so the view under ad_app_icon must be that type for the
   * cast in bind to pass.
   */
  @NonNull
  public final CallerCadRoundedImageView appIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView mediaImage;

  /**
   * Held as a TextView although it is bound from the ivClose id; the cast in bind requires the
   * view there to be a TextView.
   */
  @NonNull
  public final TextView closeText;

  @NonNull
  public final LinearLayout headLayout;

  /**
   * Bound from the topItems id.
   */
  @NonNull
  public final ConstraintLayout topItemsLayout;

  public CallerCadCustomNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull CallerCadRoundedImageView appIcon, @NonNull TextView adBody,
      @NonNull TextView callToAction, @NonNull TextView headline,
      @NonNull ImageView mediaImage, @NonNull TextView closeText,
      @NonNull LinearLayout headLayout, @NonNull ConstraintLayout topItemsLayout) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.adBody = adBody;
    this.callToAction = callToAction;
    this.headline = headline;
    this.mediaImage = mediaImage;
    this.closeText = closeText;
    this.headLayout = headLayout;
    this.topItemsLayout = topItemsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallerCadCustomNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallerCadCustomNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the add is done by hand, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.caller_cad_custom_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallerCadCustomNativeBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view, so only the first missing
    // id is reported.
    missingId: {
      id = R.id.ad_app_icon;
      CallerCadRoundedImageView appIcon = (CallerCadRoundedImageView) ViewUtils.findChildViewById(id, rootView);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView callToAction = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headline = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (headline == null) {
        break missingId;
      }

      id = R.id.ad_media_image;
      ImageView mediaImage = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      TextView closeText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout headLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.topItems;
      ConstraintLayout topItemsLayout = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (topItemsLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child is found, so a wrong root
      // type surfaces as ClassCastException only when all children are present.
      return new CallerCadCustomNativeBinding((RelativeLayout) rootView, appIcon, adBody,
          callToAction, headline, mediaImage, closeText, headLayout, topItemsLayout);
    }
    // Reached only through a break; converts the failing id to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
