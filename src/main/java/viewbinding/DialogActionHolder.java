package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_caller_customize, the caller card option screen. cadPopupView is the nested
 * preview binding.
 */
public final class DialogActionHolder implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ImageView backBtnAtTheme;

  @NonNull
  public final TextView mTitleAtTheme;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final CadPopupPreviewBinding cadPopupView;

  @NonNull
  public final LinearLayout llOptCountDown;

  @NonNull
  public final RadioButton rbCountdown;

  @NonNull
  public final LinearLayout llOptEvent;

  @NonNull
  public final RadioButton rbUpComingEvent;

  @NonNull
  public final LinearLayout llOptHoliday;

  @NonNull
  public final RadioButton rbTodayHoliday;

  @NonNull
  public final LinearLayout llOptTask;

  @NonNull
  public final RadioButton rbTodayTask;

  @NonNull
  public final LinearLayout llOptMemo;

  @NonNull
  public final RadioButton rbMemo;

  @NonNull
  public final LinearLayout llOptRandom;

  @NonNull
  public final RadioButton rbRandom;

  @NonNull
  public final TextView mApplyBtn;

  public DialogActionHolder(@NonNull LinearLayout rootView, @NonNull LinearLayout llToolbar,
      @NonNull ImageView backBtnAtTheme, @NonNull TextView mTitleAtTheme,
      @NonNull LinearLayout llPreview, @NonNull CadPopupPreviewBinding cadPopupView,
      @NonNull LinearLayout llOptCountDown, @NonNull RadioButton rbCountdown,
      @NonNull LinearLayout llOptEvent, @NonNull RadioButton rbUpComingEvent,
      @NonNull LinearLayout llOptHoliday, @NonNull RadioButton rbTodayHoliday,
      @NonNull LinearLayout llOptTask, @NonNull RadioButton rbTodayTask,
      @NonNull LinearLayout llOptMemo, @NonNull RadioButton rbMemo,
      @NonNull LinearLayout llOptRandom, @NonNull RadioButton rbRandom,
      @NonNull TextView mApplyBtn) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.backBtnAtTheme = backBtnAtTheme;
    this.mTitleAtTheme = mTitleAtTheme;
    this.llPreview = llPreview;
    this.cadPopupView = cadPopupView;
    this.llOptCountDown = llOptCountDown;
    this.rbCountdown = rbCountdown;
    this.llOptEvent = llOptEvent;
    this.rbUpComingEvent = rbUpComingEvent;
    this.llOptHoliday = llOptHoliday;
    this.rbTodayHoliday = rbTodayHoliday;
    this.llOptTask = llOptTask;
    this.rbTodayTask = rbTodayTask;
    this.llOptMemo = llOptMemo;
    this.rbMemo = rbMemo;
    this.llOptRandom = llOptRandom;
    this.rbRandom = rbRandom;
    this.mApplyBtn = mApplyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_caller_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionHolder bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.llToolbar;
      LinearLayout llToolbar = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.backBtnAtTheme;
      ImageView backBtnAtTheme = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (backBtnAtTheme == null) {
        break missingId;
      }

      id = R.id.mTitleAtTheme;
      TextView mTitleAtTheme = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (mTitleAtTheme == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.cadPopupView;
      View cadPopupViewView = ViewUtils.findChildViewById(id, rootView);
      if (cadPopupViewView == null) {
        break missingId;
      }
      CadPopupPreviewBinding cadPopupView = CadPopupPreviewBinding.bind(cadPopupViewView);

      id = R.id.llOptCountDown;
      LinearLayout llOptCountDown = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llOptCountDown == null) {
        break missingId;
      }

      id = R.id.rbCountdown;
      RadioButton rbCountdown = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (rbCountdown == null) {
        break missingId;
      }

      id = R.id.llOptEvent;
      LinearLayout llOptEvent = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llOptEvent == null) {
        break missingId;
      }

      id = R.id.rbUpComingEvent;
      RadioButton rbUpComingEvent = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (rbUpComingEvent == null) {
        break missingId;
      }

      id = R.id.llOptHoliday;
      LinearLayout llOptHoliday = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llOptHoliday == null) {
        break missingId;
      }

      id = R.id.rbTodayHoliday;
      RadioButton rbTodayHoliday = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (rbTodayHoliday == null) {
        break missingId;
      }

      id = R.id.llOptTask;
      LinearLayout llOptTask = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llOptTask == null) {
        break missingId;
      }

      id = R.id.rbTodayTask;
      RadioButton rbTodayTask = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (rbTodayTask == null) {
        break missingId;
      }

      id = R.id.llOptMemo;
      LinearLayout llOptMemo = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llOptMemo == null) {
        break missingId;
      }

      id = R.id.rbMemo;
      RadioButton rbMemo = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (rbMemo == null) {
        break missingId;
      }

      id = R.id.llOptRandom;
      LinearLayout llOptRandom = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (llOptRandom == null) {
        break missingId;
      }

      id = R.id.rbRandom;
      RadioButton rbRandom = (RadioButton) ViewUtils.findChildViewById(id, rootView);
      if (rbRandom == null) {
        break missingId;
      }

      id = R.id.mApplyBtn;
      TextView mApplyBtn = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (mApplyBtn == null) {
        break missingId;
      }

      return new DialogActionHolder((LinearLayout) rootView, llToolbar, backBtnAtTheme,
          mTitleAtTheme, llPreview, cadPopupView, llOptCountDown, rbCountdown, llOptEvent,
          rbUpComingEvent, llOptHoliday, rbTodayHoliday, llOptTask, rbTodayTask, llOptMemo, rbMemo,
          llOptRandom, rbRandom, mApplyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
