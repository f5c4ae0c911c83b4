package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.easycalendar.views.CustomTextView;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.memo_top_view, the time header of the memo editor.
 */
public final class MemoTopViewBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView memoTime;

  public MemoTopViewBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView memoTime) {
    this.rootView = rootView;
    this.memoTime = memoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.memo_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.memoTime;
      CustomTextView memoTime = (CustomTextView) ViewUtils.findChildViewById(id, rootView);
      if (memoTime == null) {
        break missingId;
      }

      return new MemoTopViewBinding((LinearLayout) rootView, memoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
