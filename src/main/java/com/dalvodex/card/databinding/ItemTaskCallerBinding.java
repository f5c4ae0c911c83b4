/*
 * Gives callers typed references to the views of the item_task_caller layout, so they need no
 * repeated lookups. inflate creates the layout and hands its root to bind. bind looks up each
 * required child by ID and stops at the first one it cannot find, throwing with that ID's resource
 * name; otherwise it builds an immutable holder. The root must be a CardView and is stored twice,
 * as rootCard and rootCardView. getRoot and getCardRoot both return that same object.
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

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class ItemTaskCallerBinding implements BindingRoot {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final TextView date;

  /**
   * Same object as rootCard, since bind casts the root view for both rather than looking a child
   * up.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView recentItemDel;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one is
   * non-null and of the right type.
   */
  public ItemTaskCallerBinding(@NonNull CardView rootCard, @NonNull ImageView calendarIcon,
      @NonNull CardView cardView, @NonNull ImageView clockIcon, @NonNull TextView date,
      @NonNull CardView rootCardView, @NonNull LinearLayout linearLayout5,
      @NonNull ImageView recentItemDel, @NonNull TextView time, @NonNull TextView title) {
    this.rootCard = rootCard;
    this.calendarIcon = calendarIcon;
    this.cardView = cardView;
    this.clockIcon = clockIcon;
    this.date = date;
    this.rootCardView = rootCardView;
    this.linearLayout5 = linearLayout5;
    this.recentItemDel = recentItemDel;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootCard;
  }

  @NonNull
  public CardView getCardRoot() {
    return rootCard;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters derived from a parent until
   * something adds it to one.
   */
  @NonNull
  public static ItemTaskCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the root gets layout
   * parameters generated from that parent but stays detached. It is then added by hand when
   * attachToParent is true. In that case parent must be non-null, or addView throws.
   */
  @NonNull
  public static ItemTaskCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCallerBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // A break leaves the labeled block early and skips the return, reaching the throw below.
    // Lookups run in a fixed order, so if both date and title are missing, only date is reported.
    missingId: {
      id = R.id.calendar_icon;
      ImageView calendarIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clock_icon;
      ImageView clockIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (date == null) {
        break missingId;
      }

      // The root is taken as rootCardView without any lookup. A root that is not a CardView throws
      // ClassCastException here, not the missing-view exception, and only after the four lookups
      // above have succeeded.
      CardView rootCardView = (CardView) rootView;

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.recentItemDel;
      ImageView recentItemDel = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (recentItemDel == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new ItemTaskCallerBinding((CardView) rootView, calendarIcon, cardView, clockIcon, date,
          rootCardView, linearLayout5, recentItemDel, time, title);
    }
    // getResourceName gives the full package:type/entry name, so a missing R.id.time yields a
    // message ending in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
