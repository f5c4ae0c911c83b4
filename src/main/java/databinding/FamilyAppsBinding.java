package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_family_apps, the more-apps screen. The root is also exposed as llMain.
 */
public final class FamilyAppsBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView mIVBack;

  @NonNull
  public final ConstraintLayout mCLPublication;

  @NonNull
  public final CardView llSubContainer;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mRecyclerViewGrid;

  public FamilyAppsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull ImageView mIVBack, @NonNull ConstraintLayout mCLPublication,
      @NonNull CardView llSubContainer, @NonNull RecyclerView mRecyclerView,
      @NonNull RecyclerView mRecyclerViewGrid) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.mIVBack = mIVBack;
    this.mCLPublication = mCLPublication;
    this.llSubContainer = llSubContainer;
    this.mRecyclerView = mRecyclerView;
    this.mRecyclerViewGrid = mRecyclerViewGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_family_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyAppsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.mIVBack;
      ImageView mIVBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (mIVBack == null) {
        break missingId;
      }

      id = R.id.mCLPublication;
      ConstraintLayout mCLPublication = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (mCLPublication == null) {
        break missingId;
      }

      id = R.id.llSubContainer;
      CardView llSubContainer = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (llSubContainer == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewGrid;
      RecyclerView mRecyclerViewGrid = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (mRecyclerViewGrid == null) {
        break missingId;
      }

      return new FamilyAppsBinding((LinearLayout) rootView, llMain, mIVBack, mCLPublication,
          llSubContainer, mRecyclerView, mRecyclerViewGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
