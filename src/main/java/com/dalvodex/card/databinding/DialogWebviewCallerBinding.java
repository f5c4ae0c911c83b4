/*
 * Binds the dialog_webview_caller layout, a RelativeLayout root with a close Button, a ProgressBar
 * and a WebView, to final fields. Either inflate overload passes the new view to bind. bind looks
 * the three children up in order and constructs the binding only when none is null.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvodex.card.R;

import app.calendar.viewutils.ViewUtils;

public final class DialogWebviewCallerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Stores the references without checks; bind is the path that guarantees each one is non-null.
   */
  public DialogWebviewCallerBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewCallerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater produces no container layout params for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_webview_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewCallerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Unlike the LinearLayout bindings, the root is not cast until the return, so a root of the
    // wrong type fails only after all three children were found.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = (Button) ViewUtils.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewUtils.findChildViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebviewCallerBinding((RelativeLayout) rootView, closeButton, progressBar,
          webView);
    }
    // getResourceName turns the failing int ID, set just before its break, into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
