/*
 * Binds the views of bottom_sheet_layout: a close button, a light and a dark option each with its
 * own layout and label, and two radio buttons plus their RadioGroup. bind casts the root, resolves
 * each child id in order and throws, naming the first missing one; inflate builds the layout and
 * then calls bind. The root fills two fields at once.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class BottomSheetLayoutBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView darkText;

  /**
   * Bound from darkThemeMain; liteThemeLayout is likewise bound from liteThemeMain.
   */
  @NonNull
  public final LinearLayout darkThemeLayout;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final LinearLayout liteThemeLayout;

  /**
   * radioDark and radioLight are looked up by their own ids, radio_dark and radio_light,
   * separately from radioGroup; bind does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton radioDark;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioLight;

  public BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull Button closeButton,
      @NonNull TextView darkText, @NonNull LinearLayout darkThemeLayout,
      @NonNull TextView lightText, @NonNull LinearLayout liteThemeLayout,
      @NonNull RadioButton radioDark, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioLight) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.closeButton = closeButton;
    this.darkText = darkText;
    this.darkThemeLayout = darkThemeLayout;
    this.lightText = lightText;
    this.liteThemeLayout = liteThemeLayout;
    this.radioDark = radioDark;
    this.radioGroup = radioGroup;
    this.radioLight = radioLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the add is done by hand, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any id is set; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // From here, each failed lookup breaks out with id naming the missing view, and later
      // lookups are skipped.
      id = R.id.close_button;
      Button closeButton = (Button) ViewUtils.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.darkText;
      TextView darkText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (darkText == null) {
        break missingId;
      }

      id = R.id.darkThemeMain;
      LinearLayout darkThemeLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (darkThemeLayout == null) {
        break missingId;
      }

      id = R.id.lightText;
      TextView lightText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.liteThemeMain;
      LinearLayout liteThemeLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (liteThemeLayout == null) {
        break missingId;
      }

      id = R.id.radio_dark;
      RadioButton radioDark = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (radioDark == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewUtils.findChildViewById(id, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_light;
      RadioButton radioLight = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (radioLight == null) {
        break missingId;
      }

      // rootContainer fills both the rootView and rootContainer slots.
      return new BottomSheetLayoutBinding(rootContainer, rootContainer, closeButton,
          darkText, darkThemeLayout, lightText, liteThemeLayout, radioDark, radioGroup, radioLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
