/*
 * Binds the dialog_license_caller layout, a LinearLayout root holding a title and a license
 * TextView, to final fields. Inflation and binding follow one path: each inflate overload calls
 * bind. bind checks the two children in order and throws a NullPointerException naming the first
 * one missing.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvodex.card.R;

import app.calendar.viewutils.ViewUtils;

public final class DialogLicenseCallerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Alias of rootView, taken from a cast of the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView licenseText;

  public DialogLicenseCallerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView dialogTitle,
      @NonNull TextView licenseText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dialogTitle = dialogTitle;
    this.licenseText = licenseText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLicenseCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLicenseCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the view is added to parent by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_license_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLicenseCallerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only once dialogTitle is found. If text_license is absent, id holds
      // R.id.text_license and that is the name reported.
      id = R.id.text_license;
      TextView licenseText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (licenseText == null) {
        break missingId;
      }

      return new DialogLicenseCallerBinding((LinearLayout) rootView, contentLayout, dialogTitle,
          licenseText);
    }
    // Only reachable by a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
