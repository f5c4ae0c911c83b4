/*
 * Wraps the single_color_caller layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout, a CardView and an ImageView. inflate builds the tree and passes it to bind,
 * which looks up the three children in turn and returns a holder only if all are present. The root
 * is cast only after those lookups succeed.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class SingleColorCallerBinding implements BindingRoot
{
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final CardView mCVColor;
  
  @NonNull
  public final ConstraintLayout mCLColor;
  
  @NonNull
  public final ImageView mIVColor;
  
  /**
   * Arguments arrive as root, mCLColor, mCVColor, mIVColor, which is not the order of the field
   * declarations; bind must keep to this signature.
   */
  public SingleColorCallerBinding(@NonNull ConstraintLayout paramConstraintLayout, @NonNull ConstraintLayout paramConstraintLayout1, @NonNull CardView paramCardView, @NonNull ImageView paramImageView)
  {
    this.rootView = paramConstraintLayout;
    this.mCLColor = paramConstraintLayout1;
    this.mCVColor = paramCardView;
    this.mIVColor = paramImageView;
    
  }
  
  @NonNull
  public static SingleColorCallerBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static SingleColorCallerBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The parent, if any, only supplies layout params here. Attaching is left to the flag check
    // below, which then needs a non-null parent.
    View localView = paramLayoutInflater.inflate(R.layout.single_color_caller, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    
    return bind(localView);
  }

  @NonNull
  public static SingleColorCallerBinding bind(@NonNull View paramView)
  {
    // The lookup order is mCLColor, mCVColor, then mIVColor, and the first null stops the chain,
    // so that order decides which ID is reported when several are absent.
    int i = R.id.mCLColor;
    ConstraintLayout localConstraintLayout = (ConstraintLayout)ViewUtils.findChildView(i, paramView);
    if (localConstraintLayout != null) {
      i = R.id.mCVColor;
      CardView localCardView = (CardView)ViewUtils.findChildView(i, paramView);
      if (localCardView != null) {
        i = R.id.mIVColor;
        ImageView localImageView = (ImageView)ViewUtils.findChildView(i, paramView);
        if (localImageView != null) {
          
          return new SingleColorCallerBinding((ConstraintLayout)paramView, localConstraintLayout, localCardView, 
        		  localImageView);
        }
      }
    }
    
    // Example: if mCLColor and mCVColor are found but mIVColor is null, i stays at R.id.mIVColor
    // and that resource name ends the message.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  
  @Override
  @NonNull
  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
