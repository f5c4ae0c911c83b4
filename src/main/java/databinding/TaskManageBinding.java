package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_task_manage. The root is also exposed as rootLayout; bannerLayout is the nested
 * banner binding.
 */
public final class TaskManageBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialToolbar manageEventTypesToolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView manageTaskTypesList;

  @NonNull
  public final BannerLayoutBinding bannerLayout;

  public TaskManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull MaterialToolbar manageEventTypesToolbar, @NonNull ImageView backButton,
      @NonNull RecyclerView manageTaskTypesList, @NonNull BannerLayoutBinding bannerLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.manageEventTypesToolbar = manageEventTypesToolbar;
    this.backButton = backButton;
    this.manageTaskTypesList = manageTaskTypesList;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_task_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskManageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.manageEventTypesToolbar;
      MaterialToolbar manageEventTypesToolbar = (MaterialToolbar) ViewUtils.findChildViewById(id, rootView);
      if (manageEventTypesToolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.manageTaskTypesList;
      RecyclerView manageTaskTypesList = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (manageTaskTypesList == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
      if (bannerLayoutView == null) {
        break missingId;
      }
      BannerLayoutBinding bannerLayout = BannerLayoutBinding.bind(bannerLayoutView);

      return new TaskManageBinding((LinearLayout) rootView, rootLayout, manageEventTypesToolbar,
          backButton, manageTaskTypesList, bannerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
