/*
 * Wraps the suggested_apps_view layout: a ConstraintLayout root with a text view named ad, a
 * RecyclerView and a title text. inflate builds the tree and passes it to bind, which resolves the
 * three children in order and returns a holder only when all are found. The first missing one
 * aborts with its resource name.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class SuggestedAppsViewBinding implements BindingRoot
{
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final TextView ad;
  
  @NonNull
  public final RecyclerView suggestedAppsRecyclerView;
  
  @NonNull
  public final TextView suggestedAppsTitle;
  
  /**
   * Parameters map as root, ad, RecyclerView, title; the two TextView parameters are told apart
   * only by position.
   */
  public SuggestedAppsViewBinding(@NonNull ConstraintLayout paramConstraintLayout, @NonNull TextView paramTextView, @NonNull RecyclerView paramRecyclerView, @NonNull TextView paramTextView1)
  {
    this.rootView = paramConstraintLayout;
    this.ad = paramTextView;
    this.suggestedAppsRecyclerView = paramRecyclerView;
    this.suggestedAppsTitle = paramTextView1;
    
  }
  
  @NonNull
  public static SuggestedAppsViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static SuggestedAppsViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // When a parent is given, it only supplies layout params. The view is attached below only if
    // the flag is true, and then the parent must be non-null.
    View localView = paramLayoutInflater.inflate(R.layout.suggested_apps_view, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }

    return bind(localView);
  }

  @NonNull
  public static SuggestedAppsViewBinding bind(@NonNull View paramView)
  {
    // i is reassigned before each lookup, so the exception below reports whichever ID was being
    // searched when the chain stopped.
    int i = R.id.ad;
    TextView localTextView1 = (TextView)ViewUtils.findChildView(i, paramView);
    if (localTextView1 != null) {
      i = R.id.suggestedAppsRecyclerView;
      RecyclerView localRecyclerView = (RecyclerView)ViewUtils.findChildView(i, paramView);
      if (localRecyclerView != null) {
        i = R.id.suggestedAppsTitle;
        TextView localTextView2 = (TextView)ViewUtils.findChildView(i, paramView);
        if (localTextView2 != null) {
          
          return new SuggestedAppsViewBinding((ConstraintLayout)paramView, localTextView1, 
                  localRecyclerView, localTextView2);
        }
      }
    }
    
    // Example: if ad and the RecyclerView are found but the title is null, i stays at
    // R.id.suggestedAppsTitle for the message.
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
