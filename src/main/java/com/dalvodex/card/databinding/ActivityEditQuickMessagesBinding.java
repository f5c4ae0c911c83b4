/*
 * Gives typed access to the views of the activity_edit_quick_messages layout: a toolbar with back,
 * delete and select-all image buttons, a title, a RecyclerView, a text bound from
 * noQuickMessagesText and an add button. inflate creates the layout and delegates to bind, which
 * resolves each child id in a fixed order and throws, naming the first one it cannot find. getRoot
 * returns the ConstraintLayout root that the other views sit under.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class ActivityEditQuickMessagesBinding implements BindingRoot {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView titleText;

  /**
   * Not a separate child: bind assigns the root here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Typed as ImageView, so the view under quickMessageAddFab must be an ImageView or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final ImageView addFab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectAllButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Five parameters are ImageViews or TextViews next to each other, so a swapped argument compiles
   * silently; bind passes them in parameter order.
   */
  public ActivityEditQuickMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView deleteButton,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView emptyText, @NonNull ImageView addFab,
      @NonNull RecyclerView recyclerView, @NonNull ImageView selectAllButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.addFab = addFab;
    this.recyclerView = recyclerView;
    this.selectAllButton = selectAllButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditQuickMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditQuickMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_quick_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditQuickMessagesBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id, so the exception names
    // exactly the missing view and skips every later check.
    missingId: {
      id = R.id.backBtnAtTheme;
      ImageView backButton = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mQuickItemDeleteBtn;
      ImageView deleteButton = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.mTitleAtTheme;
      TextView titleText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // No lookup here, so id still holds mTitleAtTheme; this is harmless because the next
      // statement reassigns it before any check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.noQuickMessagesText;
      TextView emptyText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.quickMessageAddFab;
      ImageView addFab = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      ImageView selectAllButton = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditQuickMessagesBinding((ConstraintLayout) rootView, backButton,
          deleteButton, titleText, contentLayout, emptyText, addFab, recyclerView, selectAllButton,
          toolbar);
    }
    // Reached only through a break; converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
