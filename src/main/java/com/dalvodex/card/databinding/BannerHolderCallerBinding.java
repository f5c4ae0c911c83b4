/*
 * Wraps the banner_holder_caller layout, whose root LinearLayout is its only bound view. inflate
 * builds the layout and passes it to bind, which needs no child lookups and just casts the root.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

public final class BannerHolderCallerBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  public BannerHolderCallerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerHolderCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerHolderCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_holder_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerHolderCallerBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds in Java and would otherwise yield a binding
    // with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new BannerHolderCallerBinding((LinearLayout) rootView);
  }
}
