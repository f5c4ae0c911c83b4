package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_settings, the settings screen of EasySettingsActivity. The three cards hold
 * the permission rows, the general rows and the premium and about rows.
 */
public final class SettingsBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar settingsToolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout settingsHolder;

  @NonNull
  public final CardView permCard;

  @NonNull
  public final LinearLayout llManagePermissions;

  @NonNull
  public final ImageView ivRedOne;

  @NonNull
  public final ImageView ivRedTwo;

  @NonNull
  public final ImageView ivRedThere;

  @NonNull
  public final TextView callerCardHint;

  @NonNull
  public final ImageView criticalSetImg;

  @NonNull
  public final TextView linkGoIrrd;

  @NonNull
  public final TextView linkGoSilent;

  @NonNull
  public final CardView mainCtr;

  @NonNull
  public final LinearLayout llLang;

  @NonNull
  public final TextView selectedLanguage;

  @NonNull
  public final LinearLayout llDefaultDuration;

  @NonNull
  public final TextView durationPremium;

  @NonNull
  public final LinearLayout llDefaultReminder;

  @NonNull
  public final LinearLayout llDefaultCalendar;

  @NonNull
  public final LinearLayout llDefaultEventVisible;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout calVisibility;

  @NonNull
  public final LinearLayout llTimeZone;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView setPrefButton;

  @NonNull
  public final ImageView premiumImage1;

  @NonNull
  public final LinearLayout seekBarWrapper;

  @NonNull
  public final TextView collapse2;

  @NonNull
  public final TextView collapse22;

  @NonNull
  public final TextView collapse23;

  @NonNull
  public final TextView FAQBtn;

  @NonNull
  public final TextView ImprovementBtn;

  @NonNull
  public final TextView tvPrsnlty;

  @NonNull
  public final TextView tvKnw;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView linkLearnMore;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView txtVersion;

  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar settingsToolbar,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout settingsHolder,
      @NonNull CardView permCard, @NonNull LinearLayout llManagePermissions,
      @NonNull ImageView ivRedOne, @NonNull ImageView ivRedTwo, @NonNull ImageView ivRedThere,
      @NonNull TextView callerCardHint, @NonNull ImageView criticalSetImg,
      @NonNull TextView linkGoIrrd, @NonNull TextView linkGoSilent, @NonNull CardView mainCtr,
      @NonNull LinearLayout llLang, @NonNull TextView selectedLanguage,
      @NonNull LinearLayout llDefaultDuration, @NonNull TextView durationPremium,
      @NonNull LinearLayout llDefaultReminder, @NonNull LinearLayout llDefaultCalendar,
      @NonNull LinearLayout llDefaultEventVisible, @NonNull TextView eventTitle,
      @NonNull LinearLayout calVisibility, @NonNull LinearLayout llTimeZone,
      @NonNull CardView cardView, @NonNull TextView setPrefButton, @NonNull ImageView premiumImage1,
      @NonNull LinearLayout seekBarWrapper, @NonNull TextView collapse2,
      @NonNull TextView collapse22, @NonNull TextView collapse23, @NonNull TextView FAQBtn,
      @NonNull TextView ImprovementBtn, @NonNull TextView tvPrsnlty, @NonNull TextView tvKnw,
      @NonNull LinearLayout llFeedBack, @NonNull TextView btnShare, @NonNull TextView linkLearnMore,
      @NonNull TextView button, @NonNull TextView tvPrivacyPolicy, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.settingsToolbar = settingsToolbar;
    this.scrollView = scrollView;
    this.settingsHolder = settingsHolder;
    this.permCard = permCard;
    this.llManagePermissions = llManagePermissions;
    this.ivRedOne = ivRedOne;
    this.ivRedTwo = ivRedTwo;
    this.ivRedThere = ivRedThere;
    this.callerCardHint = callerCardHint;
    this.criticalSetImg = criticalSetImg;
    this.linkGoIrrd = linkGoIrrd;
    this.linkGoSilent = linkGoSilent;
    this.mainCtr = mainCtr;
    this.llLang = llLang;
    this.selectedLanguage = selectedLanguage;
    this.llDefaultDuration = llDefaultDuration;
    this.durationPremium = durationPremium;
    this.llDefaultReminder = llDefaultReminder;
    this.llDefaultCalendar = llDefaultCalendar;
    this.llDefaultEventVisible = llDefaultEventVisible;
    this.eventTitle = eventTitle;
    this.calVisibility = calVisibility;
    this.llTimeZone = llTimeZone;
    this.cardView = cardView;
    this.setPrefButton = setPrefButton;
    this.premiumImage1 = premiumImage1;
    this.seekBarWrapper = seekBarWrapper;
    this.collapse2 = collapse2;
    this.collapse22 = collapse22;
    this.collapse23 = collapse23;
    this.FAQBtn = FAQBtn;
    this.ImprovementBtn = ImprovementBtn;
    this.tvPrsnlty = tvPrsnlty;
    this.tvKnw = tvKnw;
    this.llFeedBack = llFeedBack;
    this.btnShare = btnShare;
    this.linkLearnMore = linkLearnMore;
    this.button = button;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.settingsToolbar;
      MaterialToolbar settingsToolbar = (MaterialToolbar) ViewUtils.findChildViewById(id, rootView);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewUtils.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingsHolder;
      LinearLayout settingsHolder = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (settingsHolder == null) {
        break missingId;
      }

      id = R.id.permCard;
      CardView permCard = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (permCard == null) {
        break missingId;
      }

      id = R.id.llManagePermissions;
      LinearLayout llManagePermissions = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llManagePermissions == null) {
        break missingId;
      }

      id = R.id.ivRedOne;
      ImageView ivRedOne = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivRedOne == null) {
        break missingId;
      }

      id = R.id.ivRedTwo;
      ImageView ivRedTwo = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivRedTwo == null) {
        break missingId;
      }

      id = R.id.ivRedThere;
      ImageView ivRedThere = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivRedThere == null) {
        break missingId;
      }

      id = R.id.callerCardHint;
      TextView callerCardHint = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (callerCardHint == null) {
        break missingId;
      }

      id = R.id.criticalSetImg;
      ImageView criticalSetImg = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (criticalSetImg == null) {
        break missingId;
      }

      id = R.id.linkGoIrrd;
      TextView linkGoIrrd = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (linkGoIrrd == null) {
        break missingId;
      }

      id = R.id.linkGoSilent;
      TextView linkGoSilent = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (linkGoSilent == null) {
        break missingId;
      }

      id = R.id.mainCtr;
      CardView mainCtr = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (mainCtr == null) {
        break missingId;
      }

      id = R.id.llLang;
      LinearLayout llLang = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llLang == null) {
        break missingId;
      }

      id = R.id.selectedLanguage;
      TextView selectedLanguage = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (selectedLanguage == null) {
        break missingId;
      }

      id = R.id.llDefaultDuration;
      LinearLayout llDefaultDuration = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llDefaultDuration == null) {
        break missingId;
      }

      id = R.id.durationPremium;
      TextView durationPremium = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (durationPremium == null) {
        break missingId;
      }

      id = R.id.llDefaultReminder;
      LinearLayout llDefaultReminder = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llDefaultReminder == null) {
        break missingId;
      }

      id = R.id.llDefaultCalendar;
      LinearLayout llDefaultCalendar = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llDefaultCalendar == null) {
        break missingId;
      }

      id = R.id.llDefaultEventVisible;
      LinearLayout llDefaultEventVisible = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llDefaultEventVisible == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.calVisibility;
      LinearLayout calVisibility = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (calVisibility == null) {
        break missingId;
      }

      id = R.id.llTimeZone;
      LinearLayout llTimeZone = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llTimeZone == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.setPrefButton;
      TextView setPrefButton = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (setPrefButton == null) {
        break missingId;
      }

      id = R.id.premiumImage1;
      ImageView premiumImage1 = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (premiumImage1 == null) {
        break missingId;
      }

      id = R.id.seekBarWrapper;
      LinearLayout seekBarWrapper = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (seekBarWrapper == null) {
        break missingId;
      }

      id = R.id.collapse2;
      TextView collapse2 = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (collapse2 == null) {
        break missingId;
      }

      id = R.id.collapse22;
      TextView collapse22 = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (collapse22 == null) {
        break missingId;
      }

      id = R.id.collapse23;
      TextView collapse23 = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (collapse23 == null) {
        break missingId;
      }

      id = R.id.FAQBtn;
      TextView FAQBtn = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (FAQBtn == null) {
        break missingId;
      }

      id = R.id.ImprovementBtn;
      TextView ImprovementBtn = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (ImprovementBtn == null) {
        break missingId;
      }

      id = R.id.tvPrsnlty;
      TextView tvPrsnlty = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPrsnlty == null) {
        break missingId;
      }

      id = R.id.tvKnw;
      TextView tvKnw = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvKnw == null) {
        break missingId;
      }

      id = R.id.llFeedBack;
      LinearLayout llFeedBack = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llFeedBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.linkLearnMore;
      TextView linkLearnMore = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (linkLearnMore == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (txtVersion == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, settingsToolbar, scrollView,
          settingsHolder, permCard, llManagePermissions, ivRedOne, ivRedTwo, ivRedThere,
          callerCardHint, criticalSetImg, linkGoIrrd, linkGoSilent, mainCtr, llLang,
          selectedLanguage, llDefaultDuration, durationPremium, llDefaultReminder,
          llDefaultCalendar, llDefaultEventVisible, eventTitle, calVisibility, llTimeZone, cardView,
          setPrefButton, premiumImage1, seekBarWrapper, collapse2, collapse22, collapse23, FAQBtn,
          ImprovementBtn, tvPrsnlty, tvKnw, llFeedBack, btnShare, linkLearnMore, button,
          tvPrivacyPolicy, txtVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
