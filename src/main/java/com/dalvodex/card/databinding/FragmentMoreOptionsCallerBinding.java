/*
 * Binds the fragment_more_options_caller layout, a NestedScrollView root holding six LinearLayout
 * entries, to final fields. Both inflate overloads route through bind, which looks up the six
 * entries in order. It throws a NullPointerException naming the first missing one. Only when all
 * are found does it cast the root and build the object.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalvodex.card.R;

import app.calendar.viewutils.ViewUtils;

public final class FragmentMoreOptionsCallerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addCallerButton;

  @NonNull
  public final LinearLayout calendarButton;

  @NonNull
  public final LinearLayout callInfoButton;

  @NonNull
  public final LinearLayout messageButton;

  @NonNull
  public final LinearLayout sendMailButton;

  @NonNull
  public final LinearLayout webButton;

  /**
   * Same object as rootView: bind assigns it from a cast of the root, not a child lookup, so no ID
   * check guards it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Assigns without checks; bind passes the root cast twice, once as rootView and once as
   * scrollView.
   */
  public FragmentMoreOptionsCallerBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addCallerButton, @NonNull LinearLayout calendarButton,
      @NonNull LinearLayout callInfoButton, @NonNull LinearLayout messageButton,
      @NonNull LinearLayout sendMailButton, @NonNull LinearLayout webButton,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.addCallerButton = addCallerButton;
    this.calendarButton = calendarButton;
    this.callInfoButton = callInfoButton;
    this.messageButton = messageButton;
    this.sendMailButton = sendMailButton;
    this.webButton = webButton;
    this.scrollView = scrollView;
  }

  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreOptionsCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreOptionsCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only provides layout params. The
    // explicit add below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_options_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreOptionsCallerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id stays in scope after the block so the error path can name the failed lookup. Example: if
    // mBAddCaller and mBCalender are found but mBCallInfo is not, the third check breaks with id
    // equal to R.id.mBCallInfo.
    missingId: {
      id = R.id.mBAddCaller;
      LinearLayout addCallerButton = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (addCallerButton == null) {
        break missingId;
      }

      id = R.id.mBCalender;
      LinearLayout calendarButton = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.mBCallInfo;
      LinearLayout callInfoButton = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (callInfoButton == null) {
        break missingId;
      }

      id = R.id.mBMessage;
      LinearLayout messageButton = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.mBSendMail;
      LinearLayout sendMailButton = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (sendMailButton == null) {
        break missingId;
      }

      id = R.id.mBWeb;
      LinearLayout webButton = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (webButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so a root of the wrong type raises
      // ClassCastException here rather than the missing-view error.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentMoreOptionsCallerBinding((NestedScrollView) rootView, addCallerButton,
          calendarButton, callInfoButton, messageButton, sendMailButton, webButton, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
