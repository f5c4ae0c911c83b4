/*
 * Binds the fragment_message_caller layout, whose root is a NestedScrollView, to final fields.
 * These cover a text field, a send TextView and a close image, three radio buttons with their
 * group, and a RecyclerView with its title and an empty-state text. Both inflate overloads
 * delegate to bind, which looks up eleven children in a fixed order. It stops at the first null
 * and reports that ID in a NullPointerException. The root is never looked up, only cast, so it is
 * the one field not checked for absence.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvodex.card.R;

import app.calendar.viewutils.ViewUtils;

public final class FragmentMessageCallerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText editText;

  /**
   * bind casts the R.id.icSend view to TextView, so that layout element must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView sendIcon;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noRecentText;

  /**
   * Three separate fields rather than an array; each comes from its own ID and its own null check.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  /**
   * Bound separately from the three buttons; bind does not check that the buttons sit inside this
   * group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final TextView recentTitle;

  public FragmentMessageCallerBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editText, @NonNull TextView sendIcon, @NonNull ImageView closeImage,
      @NonNull LinearLayout mainLayout, @NonNull TextView noRecentText,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recentList, @NonNull TextView recentTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.sendIcon = sendIcon;
    this.closeImage = closeImage;
    this.mainLayout = mainLayout;
    this.noRecentText = noRecentText;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
    this.recentList = recentList;
    this.recentTitle = recentTitle;
  }

  /**
   * Same object as getRoot, typed as NestedScrollView so callers can use it without a cast.
   */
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
  public static FragmentMessageCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach; parent then only lends layout params. When
    // attachToParent is true, the add below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_message_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCallerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Every lookup sets id first, so after a break id names the failed view. Example: with
    // editText, icSend and imgCloseMessage found but R.id.main missing, the third check passes and
    // the fourth breaks. The message then reports main's resource name.
    missingId: {
      id = R.id.editText;
      EditText editText = (EditText) ViewUtils.findChildViewById(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icSend;
      TextView sendIcon = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.imgCloseMessage;
      ImageView closeImage = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout mainLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.noRecent;
      TextView noRecentText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (noRecentText == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewUtils.findChildViewById(id, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recentList;
      RecyclerView recentList = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (recentList == null) {
        break missingId;
      }

      // Last lookup; R.id.tvrecent is stored under the field name recentTitle.
      id = R.id.tvrecent;
      TextView recentTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (recentTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a NestedScrollView, and only after all
      // eleven children were found.
      return new FragmentMessageCallerBinding((NestedScrollView) rootView, editText, sendIcon,
          closeImage, mainLayout, noRecentText, radioButton1, radioButton2, radioButton3,
          radioGroup, recentList, recentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
