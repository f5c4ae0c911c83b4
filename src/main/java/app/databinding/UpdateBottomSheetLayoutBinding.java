package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.update_bottom_sheet_layout, the app update sheet. The root is also exposed as
 * llMainUpdate and carries the tinted background.
 */
public final class UpdateBottomSheetLayoutBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMainUpdate;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final TextView tvTitleUpdate;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvWhatsNews;

  @NonNull
  public final RecyclerView rvUpdateList;

  @NonNull
  public final TextView tvBtnUpdate;

  public UpdateBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainUpdate, @NonNull ImageView imgClose, @NonNull ImageView imgUpdate,
      @NonNull TextView tvTitleUpdate, @NonNull TextView tvNewVersion,
      @NonNull TextView tvVersionCode, @NonNull TextView tvDescription,
      @NonNull TextView tvWhatsNews, @NonNull RecyclerView rvUpdateList,
      @NonNull TextView tvBtnUpdate) {
    this.rootView = rootView;
    this.llMainUpdate = llMainUpdate;
    this.imgClose = imgClose;
    this.imgUpdate = imgUpdate;
    this.tvTitleUpdate = tvTitleUpdate;
    this.tvNewVersion = tvNewVersion;
    this.tvVersionCode = tvVersionCode;
    this.tvDescription = tvDescription;
    this.tvWhatsNews = tvWhatsNews;
    this.rvUpdateList = rvUpdateList;
    this.tvBtnUpdate = tvBtnUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.update_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout llMainUpdate = (LinearLayout) rootView;

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgUpdate;
      ImageView imgUpdate = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (imgUpdate == null) {
        break missingId;
      }

      id = R.id.tvTitleUpdate;
      TextView tvTitleUpdate = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitleUpdate == null) {
        break missingId;
      }

      id = R.id.tvNewVersion;
      TextView tvNewVersion = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvWhatsNews;
      TextView tvWhatsNews = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvWhatsNews == null) {
        break missingId;
      }

      id = R.id.rvUpdateList;
      RecyclerView rvUpdateList = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvUpdateList == null) {
        break missingId;
      }

      id = R.id.tvBtnUpdate;
      TextView tvBtnUpdate = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvBtnUpdate == null) {
        break missingId;
      }

      return new UpdateBottomSheetLayoutBinding((LinearLayout) rootView, llMainUpdate, imgClose,
          imgUpdate, tvTitleUpdate, tvNewVersion, tvVersionCode, tvDescription, tvWhatsNews,
          rvUpdateList, tvBtnUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
