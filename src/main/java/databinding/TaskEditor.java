package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_start, the start screen of EasyStartActivity. Its root is also exposed as
 * mainLayout. The icon holders carry a background so their tint has a drawable to act on.
 */
public final class TaskEditor implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ImageView defaultAppIcon;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvAppSubtitle;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout welcomeLayout;

  @NonNull
  public final RelativeLayout rlIconOnBoarding;

  @NonNull
  public final ImageView dateIconOnBoarding;

  @NonNull
  public final ImageView defaultAppIconOnBoarding;

  public TaskEditor(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout rlIcon, @NonNull ImageView dateIcon,
      @NonNull ImageView defaultAppIcon, @NonNull CustomTextView tvAppName,
      @NonNull CustomTextView tvAppSubtitle, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull LinearLayout welcomeLayout, @NonNull RelativeLayout rlIconOnBoarding,
      @NonNull ImageView dateIconOnBoarding, @NonNull ImageView defaultAppIconOnBoarding) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.rlIcon = rlIcon;
    this.dateIcon = dateIcon;
    this.defaultAppIcon = defaultAppIcon;
    this.tvAppName = tvAppName;
    this.tvAppSubtitle = tvAppSubtitle;
    this.progressIndicator = progressIndicator;
    this.welcomeLayout = welcomeLayout;
    this.rlIconOnBoarding = rlIconOnBoarding;
    this.dateIconOnBoarding = dateIconOnBoarding;
    this.defaultAppIconOnBoarding = defaultAppIconOnBoarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskEditor inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskEditor inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskEditor bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.rlIcon;
      RelativeLayout rlIcon = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.dateIcon;
      ImageView dateIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.defaultAppIcon;
      ImageView defaultAppIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (defaultAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      CustomTextView tvAppName = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppSubtitle;
      CustomTextView tvAppSubtitle = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (tvAppSubtitle == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewUtils.findChildViewById(id, rootView);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.welcomeLayout;
      LinearLayout welcomeLayout = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (welcomeLayout == null) {
        break missingId;
      }

      id = R.id.rlIconOnBoarding;
      RelativeLayout rlIconOnBoarding = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (rlIconOnBoarding == null) {
        break missingId;
      }

      id = R.id.dateIconOnBoarding;
      ImageView dateIconOnBoarding = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (dateIconOnBoarding == null) {
        break missingId;
      }

      id = R.id.defaultAppIconOnBoarding;
      ImageView defaultAppIconOnBoarding = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (defaultAppIconOnBoarding == null) {
        break missingId;
      }

      return new TaskEditor((LinearLayout) rootView, mainLayout, rlIcon, dateIcon, defaultAppIcon,
          tvAppName, tvAppSubtitle, progressIndicator, welcomeLayout, rlIconOnBoarding,
          dateIconOnBoarding, defaultAppIconOnBoarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
