/*
 * Binds the item_theme_grid layout, whose root must be a RelativeLayout, to typed references for
 * its two image views. inflate produces the root and passes it to bind. bind finds
 * iconCallerCadThemeSelected and then itemCallerCadTheme, and throws NullPointerException naming
 * the first one that is absent.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class ItemThemeGridBinding implements BindingRoot {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView themeImage;

  public ItemThemeGridBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView selectedIcon,
      @NonNull ImageView themeImage) {
    this.rootLayout = rootLayout;
    this.selectedIcon = selectedIcon;
    this.themeImage = themeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemThemeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout parameters. The
    // manual addView runs only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeGridBinding bind(@NonNull View rootView) {
    int id;
    // Field names differ from the layout IDs: selectedIcon comes from iconCallerCadThemeSelected
    // and themeImage from itemCallerCadTheme. id tracks the current lookup so the throw can name
    // it.
    missingId: {
      id = R.id.iconCallerCadThemeSelected;
      ImageView selectedIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.itemCallerCadTheme;
      ImageView themeImage = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (themeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; that happens after
      // both lookups have succeeded.
      return new ItemThemeGridBinding((RelativeLayout) rootView, selectedIcon, themeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
