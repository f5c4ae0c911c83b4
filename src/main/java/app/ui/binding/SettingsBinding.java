package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_settings.
 */
public final class SettingsBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final MaterialToolbar settingsToolbar;
    public final LinearLayout contentView;
    public final NestedScrollView scrollView;
    public final LinearLayout settingsHolder;
    public final LinearLayout llSubContainer;
    public final LinearLayout rowA;
    public final CheckBox checkboxA;
    public final Switch firstToggle;
    public final LinearLayout rowB;
    public final CheckBox checkboxB;
    public final Switch secondToggle;
    public final LinearLayout rowC;
    public final CheckBox checkboxC;
    public final Switch thirdToggle;
    public final LinearLayout rowD;
    public final CheckBox checkboxD;
    public final Switch fourthToggle;
    public final LinearLayout rowE;
    public final CheckBox checkboxE;
    public final Switch fifthToggle;
    public final CardView permCard;
    public final LinearLayout llManagePermissions;
    public final ImageView ivRedOne;
    public final ImageView ivRedTwo;
    public final ImageView ivRedThere;
    public final TextView callerCardHint;
    public final CardView cardView;
    public final LinearLayout llLang;
    public final TextView selectedLanguage;
    public final LinearLayout llDefaultDuration;
    public final TextView durationPremium;
    public final LinearLayout llDefaultReminder;
    public final LinearLayout llDefaultCalendar;
    public final LinearLayout calVisibility;
    public final LinearLayout llDefaultEventVisible;
    public final LinearLayout llTimeZone;
    public final CardView mainCtr;
    public final TextView collapse2;
    public final TextView collapse22;
    public final TextView collapse23;
    public final TextView setPrefButton;
    public final ImageView premiumImage1;
    public final LinearLayout seekBarWrapper;
    public final TextView linkGoIrrd;
    public final TextView linkGoSilent;
    public final ImageView criticalSetImg;
    public final TextView linkLearnMore;
    public final TextView button;
    public final TextView FAQBtn;
    public final TextView ImprovementBtn;
    public final TextView tvPrsnlty;
    public final TextView tvKnw;
    public final TextView tvPrivacyPolicy;
    public final LinearLayout llFeedBack;
    public final TextView btnShare;
    public final TextView txtVersion;
    public final MonthViewBinding bannerLayout;

    public SettingsBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, MaterialToolbar settingsToolbar, LinearLayout contentView, NestedScrollView scrollView, LinearLayout settingsHolder, LinearLayout llSubContainer, LinearLayout rowA, CheckBox checkboxA, Switch firstToggle, LinearLayout rowB, CheckBox checkboxB, Switch secondToggle, LinearLayout rowC, CheckBox checkboxC, Switch thirdToggle, LinearLayout rowD, CheckBox checkboxD, Switch fourthToggle, LinearLayout rowE, CheckBox checkboxE, Switch fifthToggle, CardView permCard, LinearLayout llManagePermissions, ImageView ivRedOne, ImageView ivRedTwo, ImageView ivRedThere, TextView callerCardHint, CardView cardView, LinearLayout llLang, TextView selectedLanguage, LinearLayout llDefaultDuration, TextView durationPremium, LinearLayout llDefaultReminder, LinearLayout llDefaultCalendar, LinearLayout calVisibility, LinearLayout llDefaultEventVisible, LinearLayout llTimeZone, CardView mainCtr, TextView collapse2, TextView collapse22, TextView collapse23, TextView setPrefButton, ImageView premiumImage1, LinearLayout seekBarWrapper, TextView linkGoIrrd, TextView linkGoSilent, ImageView criticalSetImg, TextView linkLearnMore, TextView button, TextView FAQBtn, TextView ImprovementBtn, TextView tvPrsnlty, TextView tvKnw, TextView tvPrivacyPolicy, LinearLayout llFeedBack, TextView btnShare, TextView txtVersion, MonthViewBinding bannerLayout) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.settingsToolbar = settingsToolbar;
        this.contentView = contentView;
        this.scrollView = scrollView;
        this.settingsHolder = settingsHolder;
        this.llSubContainer = llSubContainer;
        this.rowA = rowA;
        this.checkboxA = checkboxA;
        this.firstToggle = firstToggle;
        this.rowB = rowB;
        this.checkboxB = checkboxB;
        this.secondToggle = secondToggle;
        this.rowC = rowC;
        this.checkboxC = checkboxC;
        this.thirdToggle = thirdToggle;
        this.rowD = rowD;
        this.checkboxD = checkboxD;
        this.fourthToggle = fourthToggle;
        this.rowE = rowE;
        this.checkboxE = checkboxE;
        this.fifthToggle = fifthToggle;
        this.permCard = permCard;
        this.llManagePermissions = llManagePermissions;
        this.ivRedOne = ivRedOne;
        this.ivRedTwo = ivRedTwo;
        this.ivRedThere = ivRedThere;
        this.callerCardHint = callerCardHint;
        this.cardView = cardView;
        this.llLang = llLang;
        this.selectedLanguage = selectedLanguage;
        this.llDefaultDuration = llDefaultDuration;
        this.durationPremium = durationPremium;
        this.llDefaultReminder = llDefaultReminder;
        this.llDefaultCalendar = llDefaultCalendar;
        this.calVisibility = calVisibility;
        this.llDefaultEventVisible = llDefaultEventVisible;
        this.llTimeZone = llTimeZone;
        this.mainCtr = mainCtr;
        this.collapse2 = collapse2;
        this.collapse22 = collapse22;
        this.collapse23 = collapse23;
        this.setPrefButton = setPrefButton;
        this.premiumImage1 = premiumImage1;
        this.seekBarWrapper = seekBarWrapper;
        this.linkGoIrrd = linkGoIrrd;
        this.linkGoSilent = linkGoSilent;
        this.criticalSetImg = criticalSetImg;
        this.linkLearnMore = linkLearnMore;
        this.button = button;
        this.FAQBtn = FAQBtn;
        this.ImprovementBtn = ImprovementBtn;
        this.tvPrsnlty = tvPrsnlty;
        this.tvKnw = tvKnw;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.llFeedBack = llFeedBack;
        this.btnShare = btnShare;
        this.txtVersion = txtVersion;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.settingsToolbar;
            MaterialToolbar settingsToolbar = ViewUtils.findChildViewById(id, rootView);
            if (settingsToolbar == null) {
                break missingId;
            }
            id = R.id.contentView;
            LinearLayout contentView = ViewUtils.findChildViewById(id, rootView);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewUtils.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.settingsHolder;
            LinearLayout settingsHolder = ViewUtils.findChildViewById(id, rootView);
            if (settingsHolder == null) {
                break missingId;
            }
            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewUtils.findChildViewById(id, rootView);
            if (llSubContainer == null) {
                break missingId;
            }
            id = R.id.rowA;
            LinearLayout rowA = ViewUtils.findChildViewById(id, rootView);
            if (rowA == null) {
                break missingId;
            }
            id = R.id.checkboxA;
            CheckBox checkboxA = ViewUtils.findChildViewById(id, rootView);
            if (checkboxA == null) {
                break missingId;
            }
            id = R.id.firstToggle;
            Switch firstToggle = ViewUtils.findChildViewById(id, rootView);
            if (firstToggle == null) {
                break missingId;
            }
            id = R.id.rowB;
            LinearLayout rowB = ViewUtils.findChildViewById(id, rootView);
            if (rowB == null) {
                break missingId;
            }
            id = R.id.checkboxB;
            CheckBox checkboxB = ViewUtils.findChildViewById(id, rootView);
            if (checkboxB == null) {
                break missingId;
            }
            id = R.id.secondToggle;
            Switch secondToggle = ViewUtils.findChildViewById(id, rootView);
            if (secondToggle == null) {
                break missingId;
            }
            id = R.id.rowC;
            LinearLayout rowC = ViewUtils.findChildViewById(id, rootView);
            if (rowC == null) {
                break missingId;
            }
            id = R.id.checkboxC;
            CheckBox checkboxC = ViewUtils.findChildViewById(id, rootView);
            if (checkboxC == null) {
                break missingId;
            }
            id = R.id.thirdToggle;
            Switch thirdToggle = ViewUtils.findChildViewById(id, rootView);
            if (thirdToggle == null) {
                break missingId;
            }
            id = R.id.rowD;
            LinearLayout rowD = ViewUtils.findChildViewById(id, rootView);
            if (rowD == null) {
                break missingId;
            }
            id = R.id.checkboxD;
            CheckBox checkboxD = ViewUtils.findChildViewById(id, rootView);
            if (checkboxD == null) {
                break missingId;
            }
            id = R.id.fourthToggle;
            Switch fourthToggle = ViewUtils.findChildViewById(id, rootView);
            if (fourthToggle == null) {
                break missingId;
            }
            id = R.id.rowE;
            LinearLayout rowE = ViewUtils.findChildViewById(id, rootView);
            if (rowE == null) {
                break missingId;
            }
            id = R.id.checkboxE;
            CheckBox checkboxE = ViewUtils.findChildViewById(id, rootView);
            if (checkboxE == null) {
                break missingId;
            }
            id = R.id.fifthToggle;
            Switch fifthToggle = ViewUtils.findChildViewById(id, rootView);
            if (fifthToggle == null) {
                break missingId;
            }
            id = R.id.permCard;
            CardView permCard = ViewUtils.findChildViewById(id, rootView);
            if (permCard == null) {
                break missingId;
            }
            id = R.id.llManagePermissions;
            LinearLayout llManagePermissions = ViewUtils.findChildViewById(id, rootView);
            if (llManagePermissions == null) {
                break missingId;
            }
            id = R.id.ivRedOne;
            ImageView ivRedOne = ViewUtils.findChildViewById(id, rootView);
            if (ivRedOne == null) {
                break missingId;
            }
            id = R.id.ivRedTwo;
            ImageView ivRedTwo = ViewUtils.findChildViewById(id, rootView);
            if (ivRedTwo == null) {
                break missingId;
            }
            id = R.id.ivRedThere;
            ImageView ivRedThere = ViewUtils.findChildViewById(id, rootView);
            if (ivRedThere == null) {
                break missingId;
            }
            id = R.id.callerCardHint;
            TextView callerCardHint = ViewUtils.findChildViewById(id, rootView);
            if (callerCardHint == null) {
                break missingId;
            }
            id = R.id.cardView;
            CardView cardView = ViewUtils.findChildViewById(id, rootView);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.llLang;
            LinearLayout llLang = ViewUtils.findChildViewById(id, rootView);
            if (llLang == null) {
                break missingId;
            }
            id = R.id.selectedLanguage;
            TextView selectedLanguage = ViewUtils.findChildViewById(id, rootView);
            if (selectedLanguage == null) {
                break missingId;
            }
            id = R.id.llDefaultDuration;
            LinearLayout llDefaultDuration = ViewUtils.findChildViewById(id, rootView);
            if (llDefaultDuration == null) {
                break missingId;
            }
            id = R.id.durationPremium;
            TextView durationPremium = ViewUtils.findChildViewById(id, rootView);
            if (durationPremium == null) {
                break missingId;
            }
            id = R.id.llDefaultReminder;
            LinearLayout llDefaultReminder = ViewUtils.findChildViewById(id, rootView);
            if (llDefaultReminder == null) {
                break missingId;
            }
            id = R.id.llDefaultCalendar;
            LinearLayout llDefaultCalendar = ViewUtils.findChildViewById(id, rootView);
            if (llDefaultCalendar == null) {
                break missingId;
            }
            id = R.id.calVisibility;
            LinearLayout calVisibility = ViewUtils.findChildViewById(id, rootView);
            if (calVisibility == null) {
                break missingId;
            }
            id = R.id.llDefaultEventVisible;
            LinearLayout llDefaultEventVisible = ViewUtils.findChildViewById(id, rootView);
            if (llDefaultEventVisible == null) {
                break missingId;
            }
            id = R.id.llTimeZone;
            LinearLayout llTimeZone = ViewUtils.findChildViewById(id, rootView);
            if (llTimeZone == null) {
                break missingId;
            }
            id = R.id.mainCtr;
            CardView mainCtr = ViewUtils.findChildViewById(id, rootView);
            if (mainCtr == null) {
                break missingId;
            }
            id = R.id.collapse2;
            TextView collapse2 = ViewUtils.findChildViewById(id, rootView);
            if (collapse2 == null) {
                break missingId;
            }
            id = R.id.collapse22;
            TextView collapse22 = ViewUtils.findChildViewById(id, rootView);
            if (collapse22 == null) {
                break missingId;
            }
            id = R.id.collapse23;
            TextView collapse23 = ViewUtils.findChildViewById(id, rootView);
            if (collapse23 == null) {
                break missingId;
            }
            id = R.id.setPrefButton;
            TextView setPrefButton = ViewUtils.findChildViewById(id, rootView);
            if (setPrefButton == null) {
                break missingId;
            }
            id = R.id.premiumImage1;
            ImageView premiumImage1 = ViewUtils.findChildViewById(id, rootView);
            if (premiumImage1 == null) {
                break missingId;
            }
            id = R.id.seekBarWrapper;
            LinearLayout seekBarWrapper = ViewUtils.findChildViewById(id, rootView);
            if (seekBarWrapper == null) {
                break missingId;
            }
            id = R.id.linkGoIrrd;
            TextView linkGoIrrd = ViewUtils.findChildViewById(id, rootView);
            if (linkGoIrrd == null) {
                break missingId;
            }
            id = R.id.linkGoSilent;
            TextView linkGoSilent = ViewUtils.findChildViewById(id, rootView);
            if (linkGoSilent == null) {
                break missingId;
            }
            id = R.id.criticalSetImg;
            ImageView criticalSetImg = ViewUtils.findChildViewById(id, rootView);
            if (criticalSetImg == null) {
                break missingId;
            }
            id = R.id.linkLearnMore;
            TextView linkLearnMore = ViewUtils.findChildViewById(id, rootView);
            if (linkLearnMore == null) {
                break missingId;
            }
            id = R.id.button;
            TextView button = ViewUtils.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }
            id = R.id.FAQBtn;
            TextView FAQBtn = ViewUtils.findChildViewById(id, rootView);
            if (FAQBtn == null) {
                break missingId;
            }
            id = R.id.ImprovementBtn;
            TextView ImprovementBtn = ViewUtils.findChildViewById(id, rootView);
            if (ImprovementBtn == null) {
                break missingId;
            }
            id = R.id.tvPrsnlty;
            TextView tvPrsnlty = ViewUtils.findChildViewById(id, rootView);
            if (tvPrsnlty == null) {
                break missingId;
            }
            id = R.id.tvKnw;
            TextView tvKnw = ViewUtils.findChildViewById(id, rootView);
            if (tvKnw == null) {
                break missingId;
            }
            id = R.id.tvPrivacyPolicy;
            TextView tvPrivacyPolicy = ViewUtils.findChildViewById(id, rootView);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.llFeedBack;
            LinearLayout llFeedBack = ViewUtils.findChildViewById(id, rootView);
            if (llFeedBack == null) {
                break missingId;
            }
            id = R.id.btnShare;
            TextView btnShare = ViewUtils.findChildViewById(id, rootView);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.txtVersion;
            TextView txtVersion = ViewUtils.findChildViewById(id, rootView);
            if (txtVersion == null) {
                break missingId;
            }
            id = R.id.bannerLayout;
            View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
            if (bannerLayoutView == null) {
                break missingId;
            }
            MonthViewBinding bannerLayout = MonthViewBinding.bind(bannerLayoutView);
            return new SettingsBinding((LinearLayout) rootView, manageEventTypesToolbar, settingsToolbar, contentView, scrollView, settingsHolder, llSubContainer, rowA, checkboxA, firstToggle, rowB, checkboxB, secondToggle, rowC, checkboxC, thirdToggle, rowD, checkboxD, fourthToggle, rowE, checkboxE, fifthToggle, permCard, llManagePermissions, ivRedOne, ivRedTwo, ivRedThere, callerCardHint, cardView, llLang, selectedLanguage, llDefaultDuration, durationPremium, llDefaultReminder, llDefaultCalendar, calVisibility, llDefaultEventVisible, llTimeZone, mainCtr, collapse2, collapse22, collapse23, setPrefButton, premiumImage1, seekBarWrapper, linkGoIrrd, linkGoSilent, criticalSetImg, linkLearnMore, button, FAQBtn, ImprovementBtn, tvPrsnlty, tvKnw, tvPrivacyPolicy, llFeedBack, btnShare, txtVersion, bannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
