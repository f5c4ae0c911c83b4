/*
 * Binds no_view_default_view, whose root must be a ConstraintLayout, to its title, description,
 * rounded icon and a TextView named viewMoreButton. inflate creates the root, with no parent or
 * attachment in the one-argument form, and hands it to bind. bind looks up four IDs in order and
 * throws NullPointerException naming the first one that is missing. Each field name matches its
 * layout ID.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvodex.card.R;
import com.dalvodex.card.utils.CallerCadRoundedImageView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class NoViewDefaultViewBinding implements BindingRoot {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final CallerCadRoundedImageView appIcon;

  @NonNull
  public final TextView appTitle;

  /**
   * A TextView, not a Button; the layout must declare a TextView or subclass under this ID.
   */
  @NonNull
  public final TextView viewMoreButton;

  public NoViewDefaultViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView appDescription, @NonNull CallerCadRoundedImageView appIcon,
      @NonNull TextView appTitle, @NonNull TextView viewMoreButton) {
    this.rootLayout = rootLayout;
    this.appDescription = appDescription;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static NoViewDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoViewDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout parameters are applied while attach stays false. The root is added by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.no_view_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoViewDefaultViewBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so after a break the throw names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.appDescription;
      TextView appDescription = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appIcon;
      // The view under appIcon must be a CallerCadRoundedImageView, or the cast throws
      // ClassCastException rather than the missing-view error.
      CallerCadRoundedImageView appIcon =
          (CallerCadRoundedImageView) ViewUtils.findChildViewById(id, rootView);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.viewMoreButton;
      TextView viewMoreButton = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (viewMoreButton == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root fails only after all four lookups
      // have passed.
      return new NoViewDefaultViewBinding((ConstraintLayout) rootView, appDescription, appIcon,
          appTitle, viewMoreButton);
    }
    // For example, a layout without appTitle produces a message ending in id/appTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
