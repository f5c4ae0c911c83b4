/*
 * Binds the item_caller layout to final fields. It is a CardView root with a nested CardView,
 * calendar, clock and delete icons, date, time and title texts, and a LinearLayout. Both inflate
 * overloads feed bind, which looks up eight children in a fixed order. It throws a
 * NullPointerException naming the first one missing. contentCard is the root itself, cast partway
 * through the lookups, so two fields refer to the root.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalvodex.card.R;

import app.calendar.viewutils.ViewUtils;

public final class ItemCallerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView calendarIcon;

  /**
   * A child CardView found at R.id.cardView, distinct from the root; contentCard, not this field,
   * aliases rootView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final TextView dateText;

  /**
   * Same object as rootView, filled in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public ItemCallerBinding(@NonNull CardView rootView, @NonNull ImageView calendarIcon,
      @NonNull CardView card, @NonNull ImageView clockIcon, @NonNull TextView dateText,
      @NonNull CardView contentCard, @NonNull LinearLayout contentLayout,
      @NonNull ImageView deleteIcon, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.card = card;
    this.clockIcon = clockIcon;
    this.dateText = dateText;
    this.contentCard = contentCard;
    this.contentLayout = contentLayout;
    this.deleteIcon = deleteIcon;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  /**
   * Returns the root typed as CardView; getRoot returns the same object typed as View.
   */
  @NonNull
  public CardView getRootCard() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params. With attachToParent true, the
    // add below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each lookup sets id before its check, so id names the failure. Example: if calendar_icon,
    // cardView and clock_icon are found but R.id.date is null, the fourth check breaks. The
    // message then reports date's resource name.
    missingId: {
      id = R.id.calendar_icon;
      ImageView calendarIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView card = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (card == null) {
        break missingId;
      }

      id = R.id.clock_icon;
      ImageView clockIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView dateText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dateText == null) {
        break missingId;
      }

      // Cast of the root after four successful lookups; a root that is not a CardView fails here
      // with ClassCastException, not the missing-view error.
      CardView contentCard = (CardView) rootView;

      id = R.id.linearLayout5;
      LinearLayout contentLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recentItemDel;
      ImageView deleteIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new ItemCallerBinding((CardView) rootView, calendarIcon, card, clockIcon, dateText,
          contentCard, contentLayout, deleteIcon, timeText, titleText);
    }
    // Only a break reaches this point, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
