/*
 * Wraps the recent_list_item_caller layout in a holder of typed view references. inflate builds
 * the view tree and hands it to bind, which resolves the delete icon and the text child; it
 * returns a holder only when both exist and throws otherwise.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class RecentListItemCallerBinding implements BindingRoot
{
  /**
   * Same object as cardView, because bind passes the root card for both.
   */
  @NonNull
  public final CardView rootView;
  
  @NonNull
  public final CardView cardView;
  
  @NonNull
  public final ImageView recentItemDel;
  
  @NonNull
  public final TextView recentItemText;
  
  public RecentListItemCallerBinding(@NonNull CardView paramCardView, @NonNull CardView paramCardView1, @NonNull ImageView paramImageView, @NonNull TextView paramTextView)
  {
    this.rootView = paramCardView;
    this.cardView = paramCardView1;
    this.recentItemDel = paramImageView;
    this.recentItemText = paramTextView;
    
  }
  
  @NonNull
  public static RecentListItemCallerBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static RecentListItemCallerBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // attachToRoot is false, so a given parent only supplies layout params; the view is attached
    // below, and only when the flag is true.
    View localView = paramLayoutInflater.inflate(R.layout.recent_list_item_caller, paramViewGroup, false);
    if (paramBoolean) {
      // A true flag with a null parent throws here.
      paramViewGroup.addView(localView);
    }

    return bind(localView);
  }

  @NonNull
  public static RecentListItemCallerBinding bind(@NonNull View paramView)
  {
    // Throws ClassCastException if the layout root is not a CardView.
    CardView localCardView = (CardView)paramView;
    int i = R.id.recentItemDel;
    ImageView localImageView = (ImageView)ViewUtils.findChildView(i, paramView);
    if (localImageView != null) {
      i = R.id.recentItemText;
      TextView localTextView = (TextView)ViewUtils.findChildView(i, paramView);
      if (localTextView != null) {

        return new RecentListItemCallerBinding(localCardView, localCardView, localImageView, localTextView);
      }
    }

    // i holds the ID of the last lookup tried. For example, if the icon is found but the text is
    // missing, the message names R.id.recentItemText.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }



  @Override
  @NonNull
  public CardView getRoot()
  {
    return this.rootView;
  }
}
