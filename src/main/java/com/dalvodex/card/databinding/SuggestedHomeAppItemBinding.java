/*
 * Wraps the suggested_home_app_item layout: a LinearLayout root holding an icon and a title.
 * inflate builds the tree and passes it to bind, which resolves both children and returns a holder
 * only when each is found; otherwise it throws with the missing ID's resource name.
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

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class SuggestedHomeAppItemBinding implements BindingRoot
{
  @NonNull
  public final LinearLayout rootView;
  
  /**
   * Aliases rootView, because bind passes the root LinearLayout for both fields.
   */
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final ImageView suggestAppItemIcon;
  
  @NonNull
  public final TextView suggestAppItemTitle;
  
  /**
   * The positional order is root, icon, title, container, which differs from the field
   * declarations.
   */
  public SuggestedHomeAppItemBinding(@NonNull LinearLayout paramLinearLayout, @NonNull ImageView paramImageView, @NonNull TextView paramTextView, @NonNull LinearLayout paramLinearLayout1)
  {
    this.rootView = paramLinearLayout;
    this.suggestAppItemIcon = paramImageView;
    this.suggestAppItemTitle = paramTextView;
    this.container = paramLinearLayout1;
    
  }
  
  @NonNull
  public static SuggestedHomeAppItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static SuggestedHomeAppItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The parent only lends layout params here. The flag below decides attachment and then needs a
    // non-null parent.
    View localView = paramLayoutInflater.inflate(R.layout.suggested_home_app_item, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  @NonNull
  public static SuggestedHomeAppItemBinding bind(@NonNull View paramView)
  {
    int i = R.id.suggestAppItemIcon;
    ImageView localImageView = (ImageView)ViewUtils.findChildView(i, paramView);
    if (localImageView != null) {
      i = R.id.suggestAppItemTitle;
      TextView localTextView = (TextView)ViewUtils.findChildView(i, paramView);
      if (localTextView != null) {
        // The root is cast only here, so missing children are reported first.
        return new SuggestedHomeAppItemBinding((LinearLayout)paramView, localImageView, localTextView, (LinearLayout)paramView);
      }
    }
    // Example: if the icon is found but the title is null, i stays at R.id.suggestAppItemTitle and
    // that name ends the message.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  
  
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
