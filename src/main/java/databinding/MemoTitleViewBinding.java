package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.easycalendar.views.CustomEditText;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.memo_title_view, the title field of the memo editor.
 */
public final class MemoTitleViewBinding implements BindingRoot {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomEditText memoTitle;

  public MemoTitleViewBinding(@NonNull FrameLayout rootView, @NonNull CustomEditText memoTitle) {
    this.rootView = rootView;
    this.memoTitle = memoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.memo_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.memoTitle;
      CustomEditText memoTitle = (CustomEditText) ViewUtils.findChildViewById(id, rootView);
      if (memoTitle == null) {
        break missingId;
      }

      return new MemoTitleViewBinding((FrameLayout) rootView, memoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
