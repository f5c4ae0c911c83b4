package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_suggestion_ai, the AI description suggestion sheet. The root is also exposed
 * as llMain.
 */
public final class SuggestionAiBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final EditText descriptionField;

  @NonNull
  public final LinearLayout llSuggestion;

  @NonNull
  public final LottieAnimationView lavLoader;

  @NonNull
  public final RecyclerView rvSuggestionList;

  @NonNull
  public final TextView tvRegenerate;

  @NonNull
  public final TextView tvFirstAction;

  @NonNull
  public final TextView tvSecondAction;

  public SuggestionAiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull ImageView imgIcon, @NonNull TextView tvTitle, @NonNull LinearLayout llContent,
      @NonNull EditText descriptionField, @NonNull LinearLayout llSuggestion,
      @NonNull LottieAnimationView lavLoader, @NonNull RecyclerView rvSuggestionList,
      @NonNull TextView tvRegenerate, @NonNull TextView tvFirstAction,
      @NonNull TextView tvSecondAction) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
    this.llContent = llContent;
    this.descriptionField = descriptionField;
    this.llSuggestion = llSuggestion;
    this.lavLoader = lavLoader;
    this.rvSuggestionList = rvSuggestionList;
    this.tvRegenerate = tvRegenerate;
    this.tvFirstAction = tvFirstAction;
    this.tvSecondAction = tvSecondAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_suggestion_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionAiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.descriptionField;
      EditText descriptionField = (EditText) ViewUtils.findChildViewById(id, rootView);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.llSuggestion;
      LinearLayout llSuggestion = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llSuggestion == null) {
        break missingId;
      }

      id = R.id.lavLoader;
      LottieAnimationView lavLoader = (LottieAnimationView) ViewUtils.findChildViewById(id, rootView);
      if (lavLoader == null) {
        break missingId;
      }

      id = R.id.rvSuggestionList;
      RecyclerView rvSuggestionList = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvSuggestionList == null) {
        break missingId;
      }

      id = R.id.tvRegenerate;
      TextView tvRegenerate = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvRegenerate == null) {
        break missingId;
      }

      id = R.id.tvFirstAction;
      TextView tvFirstAction = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvFirstAction == null) {
        break missingId;
      }

      id = R.id.tvSecondAction;
      TextView tvSecondAction = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSecondAction == null) {
        break missingId;
      }

      return new SuggestionAiBinding((LinearLayout) rootView, llMain, imgIcon, tvTitle, llContent,
          descriptionField, llSuggestion, lavLoader, rvSuggestionList, tvRegenerate, tvFirstAction,
          tvSecondAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
