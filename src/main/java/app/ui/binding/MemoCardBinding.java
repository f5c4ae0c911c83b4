package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.example.easycalendar.views.CustomTextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.caller_memo_card.
 */
public final class MemoCardBinding implements BindingRoot {
    public final RelativeLayout rootView;
    public final RelativeLayout rlFirst;
    public final ConstraintLayout rlData;
    public final CustomTextView tvMemoTitle;
    public final CustomTextView tvMemoBody;
    public final RelativeLayout rlImage;
    public final RoundedImageView memoImage;
    public final ImageView memoRecording;
    public final RelativeLayout rlNoData;
    public final RelativeLayout rlBtn;
    public final CustomTextView btnCreate;

    public MemoCardBinding(RelativeLayout rootView, CustomTextView btnCreate, RoundedImageView memoImage, ImageView memoRecording, RelativeLayout rlBtn, ConstraintLayout rlData, RelativeLayout rlFirst, RelativeLayout rlImage, RelativeLayout rlNoData, CustomTextView tvMemoBody, CustomTextView tvMemoTitle) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.memoImage = memoImage;
        this.memoRecording = memoRecording;
        this.rlBtn = rlBtn;
        this.rlData = rlData;
        this.rlFirst = rlFirst;
        this.rlImage = rlImage;
        this.rlNoData = rlNoData;
        this.tvMemoBody = tvMemoBody;
        this.tvMemoTitle = tvMemoTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MemoCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.caller_memo_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MemoCardBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.rlFirst;
            RelativeLayout rlFirst = ViewUtils.findChildViewById(id, rootView);
            if (rlFirst == null) {
                break missingId;
            }
            id = R.id.rlData;
            ConstraintLayout rlData = ViewUtils.findChildViewById(id, rootView);
            if (rlData == null) {
                break missingId;
            }
            id = R.id.tvMemoTitle;
            CustomTextView tvMemoTitle = ViewUtils.findChildViewById(id, rootView);
            if (tvMemoTitle == null) {
                break missingId;
            }
            id = R.id.tvMemoBody;
            CustomTextView tvMemoBody = ViewUtils.findChildViewById(id, rootView);
            if (tvMemoBody == null) {
                break missingId;
            }
            id = R.id.rlImage;
            RelativeLayout rlImage = ViewUtils.findChildViewById(id, rootView);
            if (rlImage == null) {
                break missingId;
            }
            id = R.id.memoImage;
            RoundedImageView memoImage = ViewUtils.findChildViewById(id, rootView);
            if (memoImage == null) {
                break missingId;
            }
            id = R.id.memoRecording;
            ImageView memoRecording = ViewUtils.findChildViewById(id, rootView);
            if (memoRecording == null) {
                break missingId;
            }
            id = R.id.rlNoData;
            RelativeLayout rlNoData = ViewUtils.findChildViewById(id, rootView);
            if (rlNoData == null) {
                break missingId;
            }
            id = R.id.rlBtn;
            RelativeLayout rlBtn = ViewUtils.findChildViewById(id, rootView);
            if (rlBtn == null) {
                break missingId;
            }
            id = R.id.btnCreate;
            CustomTextView btnCreate = ViewUtils.findChildViewById(id, rootView);
            if (btnCreate == null) {
                break missingId;
            }
            return new MemoCardBinding((RelativeLayout) rootView, btnCreate, memoImage, memoRecording, rlBtn, rlData, rlFirst, rlImage, rlNoData, tvMemoBody, tvMemoTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
