package app.calendar.events.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.easycalendar.views.CustomTextView;
import com.willy.ratingbar.ScaleRatingBar;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.dialog_rate_us. RateUsDialog builds it through the constructor, passing the root as
 * llMain.
 */
public final class RateDialogBinding implements BindingRoot {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScaleRatingBar btRatingBar;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final CustomTextView txtBestGet;

  @NonNull
  public final CustomTextView txtMsg;

  @NonNull
  public final CustomTextView txtTitle;

  public RateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ScaleRatingBar btRatingBar,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivArrow, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout llMain, @NonNull CustomTextView txtBestGet,
      @NonNull CustomTextView txtMsg, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btRatingBar = btRatingBar;
    this.btnOk = btnOk;
    this.ivArrow = ivArrow;
    this.ivTop = ivTop;
    this.llMain = llMain;
    this.txtBestGet = txtBestGet;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.btRatingBar;
      ScaleRatingBar btRatingBar = (ScaleRatingBar) ViewUtils.findChildViewById(id, rootView);
      if (btRatingBar == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = (AppCompatButton) ViewUtils.findChildViewById(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivTop == null) {
        break missingId;
      }

      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.txtBestGet;
      CustomTextView txtBestGet = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (txtBestGet == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomTextView txtMsg = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      return new RateDialogBinding((ConstraintLayout) rootView, btRatingBar, btnOk, ivArrow, ivTop,
          llMain, txtBestGet, txtMsg, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
