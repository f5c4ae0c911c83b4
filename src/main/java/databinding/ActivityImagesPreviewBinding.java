package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_images_preview: the top bar with its two buttons over the image pager.
 */
public final class ActivityImagesPreviewBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ViewPager viewPager;

  public ActivityImagesPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivAction, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.ivBack = ivBack;
    this.ivAction = ivAction;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_images_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagesPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.topBar;
      LinearLayout topBar = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView ivAction = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewUtils.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityImagesPreviewBinding((LinearLayout) rootView, topBar, ivBack, ivAction,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
