package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.memo_record_view, one recording row of the memo editor. EditorLayer recognises the
 * row by its FrameLayout root.
 */
public final class MemoRecordViewBinding implements BindingRoot {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout recordBackground;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivClose;

  public MemoRecordViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout recordBackground, @NonNull ImageView ivRecordIcon,
      @NonNull TextView tvRecordName, @NonNull ImageView ivImageBg, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.recordBackground = recordBackground;
    this.ivRecordIcon = ivRecordIcon;
    this.tvRecordName = tvRecordName;
    this.ivImageBg = ivImageBg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoRecordViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.memo_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoRecordViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.recordBackground;
      LinearLayout recordBackground = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (recordBackground == null) {
        break missingId;
      }

      id = R.id.ivRecordIcon;
      ImageView ivRecordIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivRecordIcon == null) {
        break missingId;
      }

      id = R.id.tvRecordName;
      TextView tvRecordName = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.ivImageBg;
      ImageView ivImageBg = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      return new MemoRecordViewBinding((FrameLayout) rootView, recordBackground, ivRecordIcon,
          tvRecordName, ivImageBg, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
