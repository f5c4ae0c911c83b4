package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_splash, used by EasySplashActivity, SplashTask and SplashAdLoader. The root is
 * also exposed as introHolder; bannerInclude is the nested banner binding.
 */
public final class SplashBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout introHolder;

  @NonNull
  public final LinearLayout initialSplash;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView defaultAppIcon;

  @NonNull
  public final View topTrap;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final CircularProgressIndicator inElementLoader;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final BannerLayoutBinding bannerInclude;

  @NonNull
  public final LinearLayout llWelcomeScreen;

  @NonNull
  public final LinearLayout llWelcomeContainer;

  @NonNull
  public final RelativeLayout rlIconOnBoarding;

  @NonNull
  public final ImageView calendar2;

  @NonNull
  public final ImageView defaultAppIconOnBoarding;

  @NonNull
  public final CustomTextView tvGoPremium;

  @NonNull
  public final CustomTextView tvContinue;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView btnContinue;

  public final CheckBox termsCheckBox;

  public SplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout introHolder,
      @NonNull LinearLayout initialSplash, @NonNull RelativeLayout rlIcon,
      @NonNull ImageView calendar, @NonNull ImageView defaultAppIcon, @NonNull View topTrap,
      @NonNull LinearLayout loadingView, @NonNull CircularProgressIndicator inElementLoader,
      @NonNull FrameLayout bannerLayout, @NonNull BannerLayoutBinding bannerInclude,
      @NonNull LinearLayout llWelcomeScreen, @NonNull LinearLayout llWelcomeContainer,
      @NonNull RelativeLayout rlIconOnBoarding, @NonNull ImageView calendar2,
      @NonNull ImageView defaultAppIconOnBoarding, @NonNull CustomTextView tvGoPremium,
      @NonNull CustomTextView tvContinue, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.introHolder = introHolder;
    this.initialSplash = initialSplash;
    this.rlIcon = rlIcon;
    this.calendar = calendar;
    this.defaultAppIcon = defaultAppIcon;
    this.topTrap = topTrap;
    this.loadingView = loadingView;
    this.inElementLoader = inElementLoader;
    this.bannerLayout = bannerLayout;
    this.bannerInclude = bannerInclude;
    this.llWelcomeScreen = llWelcomeScreen;
    this.llWelcomeContainer = llWelcomeContainer;
    this.rlIconOnBoarding = rlIconOnBoarding;
    this.calendar2 = calendar2;
    this.defaultAppIconOnBoarding = defaultAppIconOnBoarding;
    this.tvGoPremium = tvGoPremium;
    this.tvContinue = tvContinue;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.btnContinue = btnContinue;
    this.termsCheckBox = rootView.findViewById(R.id.termsCheckBox);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout introHolder = (LinearLayout) rootView;

      id = R.id.initialSplash;
      LinearLayout initialSplash = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (initialSplash == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      RelativeLayout rlIcon = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.defaultAppIcon;
      ImageView defaultAppIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (defaultAppIcon == null) {
        break missingId;
      }

      id = R.id.topTrap;
      View topTrap = ViewUtils.findChildViewById(id, rootView);
      if (topTrap == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.inElementLoader;
      CircularProgressIndicator inElementLoader = (CircularProgressIndicator) ViewUtils.findChildViewById(id, rootView);
      if (inElementLoader == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      FrameLayout bannerLayout = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerInclude;
      View bannerIncludeView = ViewUtils.findChildViewById(id, rootView);
      if (bannerIncludeView == null) {
        break missingId;
      }
      BannerLayoutBinding bannerInclude = BannerLayoutBinding.bind(bannerIncludeView);

      id = R.id.llWelcomeScreen;
      LinearLayout llWelcomeScreen = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llWelcomeScreen == null) {
        break missingId;
      }

      id = R.id.llWelcomeContainer;
      LinearLayout llWelcomeContainer = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llWelcomeContainer == null) {
        break missingId;
      }

      id = R.id.rlIconOnBoarding;
      RelativeLayout rlIconOnBoarding = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (rlIconOnBoarding == null) {
        break missingId;
      }

      id = R.id.calendar2;
      ImageView calendar2 = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (calendar2 == null) {
        break missingId;
      }

      id = R.id.defaultAppIconOnBoarding;
      ImageView defaultAppIconOnBoarding = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (defaultAppIconOnBoarding == null) {
        break missingId;
      }

      id = R.id.tvGoPremium;
      CustomTextView tvGoPremium = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (tvGoPremium == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      CustomTextView tvContinue = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnContinue == null) {
        break missingId;
      }

      return new SplashBinding((LinearLayout) rootView, introHolder, initialSplash, rlIcon,
          calendar, defaultAppIcon, topTrap, loadingView, inElementLoader, bannerLayout,
          bannerInclude, llWelcomeScreen, llWelcomeContainer, rlIconOnBoarding, calendar2,
          defaultAppIconOnBoarding, tvGoPremium, tvContinue, tvPrivacyPolicy, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
