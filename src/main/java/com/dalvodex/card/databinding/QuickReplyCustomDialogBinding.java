/*
 * Binds quick_reply_custom_dialog, a CardView root around a RecyclerView. inflate creates the root
 * and passes it to bind. bind needs just one lookup, so it throws directly instead of breaking out
 * of a labeled block. The root is stored as both rootCard and cardContainer.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class QuickReplyCustomDialogBinding implements BindingRoot {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public QuickReplyCustomDialogBinding(@NonNull CardView rootCard, @NonNull CardView cardContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootCard = rootCard;
    this.cardContainer = cardContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootCard;
  }

  @NonNull
  public CardView getRootCard() {
    return rootCard;
  }

  @NonNull
  public static QuickReplyCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout parameters without being attached. It is added by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.quick_reply_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyCustomDialogBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a non-CardView root throws ClassCastException even when
    // the RecyclerView is present.
    CardView cardContainer = (CardView) rootView;

    int id = R.id.recyclerView;
    RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
    if (recyclerView == null) {
      // For example, a missing recyclerView yields a message ending in id/recyclerView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new QuickReplyCustomDialogBinding((CardView) rootView, cardContainer, recyclerView);
  }
}
