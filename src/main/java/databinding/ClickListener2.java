package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.calendar.viewutils.ViewUtils;
import app.ui.binding.NativeAdHolderBinding;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_new_splash (NewSplashActivity): splash, permission page and intro
 * pager; the root is also exposed as backgroundLayout, and btnContinue is the intro's next button.
 */
public final class ClickListener2 implements BindingRoot {
  @NonNull public final LinearLayout backgroundLayout;
  @NonNull public final LinearLayout initialSplash;
  @NonNull public final RelativeLayout rlIcon;
  @NonNull public final ImageView dateWidgetImage;
  @NonNull public final ImageView defaultAppIcon;
  @NonNull public final CustomTextView firstText;
  @NonNull public final CustomTextView secondText;
  @NonNull public final CustomTextView thirdText;
  @NonNull public final CircularProgressIndicator progressIndicator;
  @NonNull public final LinearLayout llPermission;
  @NonNull public final TextView btnAllow;
  @NonNull public final FrameLayout adView;
  @NonNull public final NativeAdHolderBinding adContainer;
  @NonNull public final LinearLayout llWelcomeScreen;
  @NonNull public final TextView titleView;
  @NonNull public final TextView subtitleView;
  @NonNull public final ViewPager2 introPager;
  @NonNull public final DotsIndicator dotsIndicator;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final TextView btnContinue;
  public final ImageView ivPermissionStatus;
  public final TextView tvAllow;
  public final TextView tvDeny;

  public ClickListener2(@NonNull LinearLayout backgroundLayout, @NonNull LinearLayout initialSplash,
      @NonNull RelativeLayout rlIcon, @NonNull ImageView dateWidgetImage,
      @NonNull ImageView defaultAppIcon, @NonNull CustomTextView firstText,
      @NonNull CustomTextView secondText, @NonNull CustomTextView thirdText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull LinearLayout llPermission,
      @NonNull TextView btnAllow, @NonNull FrameLayout adView,
      @NonNull NativeAdHolderBinding adContainer, @NonNull LinearLayout llWelcomeScreen,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ViewPager2 introPager,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout bottomBar,
      @NonNull TextView btnContinue) {
    this.backgroundLayout = backgroundLayout;
    this.initialSplash = initialSplash;
    this.rlIcon = rlIcon;
    this.dateWidgetImage = dateWidgetImage;
    this.defaultAppIcon = defaultAppIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.progressIndicator = progressIndicator;
    this.llPermission = llPermission;
    this.btnAllow = btnAllow;
    this.adView = adView;
    this.adContainer = adContainer;
    this.llWelcomeScreen = llWelcomeScreen;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.introPager = introPager;
    this.dotsIndicator = dotsIndicator;
    this.bottomBar = bottomBar;
    this.btnContinue = btnContinue;
    ivPermissionStatus = backgroundLayout.findViewById(R.id.ivPermissionStatus);
    tvAllow = backgroundLayout.findViewById(R.id.tvAllow);
    tvDeny = backgroundLayout.findViewById(R.id.tvDeny);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return backgroundLayout;
  }

  /** Another name callers use for btnContinue. */
  @NonNull
  public TextView getNextButton() {
    return btnContinue;
  }

  @NonNull
  public static ClickListener2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickListener2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickListener2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.initialSplash;
      LinearLayout initialSplash = ViewUtils.findChildViewById(id, rootView);
      if (initialSplash == null) break missingId;
      id = R.id.rlIcon;
      RelativeLayout rlIcon = ViewUtils.findChildViewById(id, rootView);
      if (rlIcon == null) break missingId;
      id = R.id.dateWidgetImage;
      ImageView dateWidgetImage = ViewUtils.findChildViewById(id, rootView);
      if (dateWidgetImage == null) break missingId;
      id = R.id.defaultAppIcon;
      ImageView defaultAppIcon = ViewUtils.findChildViewById(id, rootView);
      if (defaultAppIcon == null) break missingId;
      id = R.id.firstText;
      CustomTextView firstText = ViewUtils.findChildViewById(id, rootView);
      if (firstText == null) break missingId;
      id = R.id.secondText;
      CustomTextView secondText = ViewUtils.findChildViewById(id, rootView);
      if (secondText == null) break missingId;
      id = R.id.thirdText;
      CustomTextView thirdText = ViewUtils.findChildViewById(id, rootView);
      if (thirdText == null) break missingId;
      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewUtils.findChildViewById(id, rootView);
      if (progressIndicator == null) break missingId;
      id = R.id.llPermission;
      LinearLayout llPermission = ViewUtils.findChildViewById(id, rootView);
      if (llPermission == null) break missingId;
      id = R.id.btnAllow;
      TextView btnAllow = ViewUtils.findChildViewById(id, rootView);
      if (btnAllow == null) break missingId;
      id = R.id.adView;
      FrameLayout adView = ViewUtils.findChildViewById(id, rootView);
      if (adView == null) break missingId;
      id = R.id.adContainer;
      View adContainerView = ViewUtils.findChildViewById(id, rootView);
      if (adContainerView == null) break missingId;
      NativeAdHolderBinding adContainer = NativeAdHolderBinding.bind(adContainerView);
      id = R.id.llWelcomeScreen;
      LinearLayout llWelcomeScreen = ViewUtils.findChildViewById(id, rootView);
      if (llWelcomeScreen == null) break missingId;
      id = R.id.titleView;
      TextView titleView = ViewUtils.findChildViewById(id, rootView);
      if (titleView == null) break missingId;
      id = R.id.subtitleView;
      TextView subtitleView = ViewUtils.findChildViewById(id, rootView);
      if (subtitleView == null) break missingId;
      id = R.id.introPager;
      ViewPager2 introPager = ViewUtils.findChildViewById(id, rootView);
      if (introPager == null) break missingId;
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewUtils.findChildViewById(id, rootView);
      if (dotsIndicator == null) break missingId;
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewUtils.findChildViewById(id, rootView);
      if (bottomBar == null) break missingId;
      id = R.id.btnContinue;
      TextView btnContinue = ViewUtils.findChildViewById(id, rootView);
      if (btnContinue == null) break missingId;
      return new ClickListener2((LinearLayout) rootView, initialSplash, rlIcon, dateWidgetImage,
          defaultAppIcon, firstText, secondText, thirdText, progressIndicator, llPermission,
          btnAllow, adView, adContainer, llWelcomeScreen, titleView, subtitleView, introPager,
          dotsIndicator, bottomBar, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
