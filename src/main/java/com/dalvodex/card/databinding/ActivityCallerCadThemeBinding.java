/*
 * Binds the activity_caller_cad_theme layout to typed fields, including a nested binding for an
 * included popup layout. inflate builds the view tree and passes it to bind, which looks up each
 * required child in order, binds the popup subtree through CallerCadPopupViewBinding.bind, and
 * hands everything to the constructor. The first missing id ends the lookups with an exception
 * naming it.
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

public final class ActivityCallerCadThemeBinding implements BindingRoot {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView themeTitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Wraps the view found under caller_cad_popup_layout; the popup's own children are reached
   * through this object rather than as fields of this class.
   */
  @NonNull
  public final CallerCadPopupViewBinding popupBinding;

  /**
   * The popup binding is the third parameter while its field is declared last, so callers must
   * follow the parameter order, not the field order.
   */
  public ActivityCallerCadThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull CallerCadPopupViewBinding popupBinding,
      @NonNull TextView applyButton, @NonNull TextView previewText, @NonNull TextView themeTitle,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.applyButton = applyButton;
    this.previewText = previewText;
    this.themeTitle = themeTitle;
    this.headerTitle = headerTitle;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.popupBinding = popupBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallerCadThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallerCadThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_caller_cad_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallerCadThemeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id then holds the missing view's id for the message
    // after the block.
    missingId: {
      id = R.id.backBtnAtTheme;
      ImageView backButton = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.caller_cad_popup_layout;
      View caller_cad_popup_layout = ViewUtils.findChildViewById(id, rootView);
      if (caller_cad_popup_layout == null) {
        break missingId;
      }
      // Runs right after the include is found, so any failure inside the popup binding surfaces
      // before the remaining ids of this layout are checked.
      CallerCadPopupViewBinding binding_caller_cad_popup_layout = CallerCadPopupViewBinding.bind(caller_cad_popup_layout);

      id = R.id.mThemeApplyBtn;
      TextView applyButton = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.mThemePreview;
      TextView previewText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.mThemeTitle;
      TextView themeTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (themeTitle == null) {
        break missingId;
      }

      // The header title comes from mTitleAtTheme, the same id the reminder and quick message
      // bindings use for their titles.
      id = R.id.mTitleAtTheme;
      TextView headerTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (headerTitle == null) {
        break missingId;
      }

      // No lookup: the root is reused, so contentLayout and rootView refer to the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCallerCadThemeBinding((ConstraintLayout) rootView, backButton, binding_caller_cad_popup_layout, applyButton,
          previewText, themeTitle, headerTitle, contentLayout, recyclerView, toolbar);
    }
    // Reached only through a break; the name comes from the last id assigned before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
