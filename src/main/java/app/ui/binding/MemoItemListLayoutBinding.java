package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.memo_item_list_layout.
 */
public final class MemoItemListLayoutBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout itemHolder;
    public final LinearLayout llMain;
    public final ImageView ivImage;
    public final ImageView ivPin;
    public final TextView title;
    public final TextView body;
    public final LinearLayout llRecordingImage;
    public final ImageView ivRecord;
    public final LinearLayout llCounter;
    public final TextView tvFileCount;
    public final TextView tvName;
    public final TextView tvTime;

    public MemoItemListLayoutBinding(LinearLayout rootView, LinearLayout itemHolder, LinearLayout llMain, ImageView ivImage, ImageView ivPin, TextView title, TextView body, LinearLayout llRecordingImage, ImageView ivRecord, LinearLayout llCounter, TextView tvFileCount, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.itemHolder = itemHolder;
        this.llMain = llMain;
        this.ivImage = ivImage;
        this.ivPin = ivPin;
        this.title = title;
        this.body = body;
        this.llRecordingImage = llRecordingImage;
        this.ivRecord = ivRecord;
        this.llCounter = llCounter;
        this.tvFileCount = tvFileCount;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MemoItemListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemoItemListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.memo_item_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MemoItemListLayoutBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.itemHolder;
            LinearLayout itemHolder = ViewUtils.findChildViewById(id, rootView);
            if (itemHolder == null) {
                break missingId;
            }
            id = R.id.llMain;
            LinearLayout llMain = ViewUtils.findChildViewById(id, rootView);
            if (llMain == null) {
                break missingId;
            }
            id = R.id.ivImage;
            ImageView ivImage = ViewUtils.findChildViewById(id, rootView);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.ivPin;
            ImageView ivPin = ViewUtils.findChildViewById(id, rootView);
            if (ivPin == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewUtils.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.body;
            TextView body = ViewUtils.findChildViewById(id, rootView);
            if (body == null) {
                break missingId;
            }
            id = R.id.llRecordingImage;
            LinearLayout llRecordingImage = ViewUtils.findChildViewById(id, rootView);
            if (llRecordingImage == null) {
                break missingId;
            }
            id = R.id.ivRecord;
            ImageView ivRecord = ViewUtils.findChildViewById(id, rootView);
            if (ivRecord == null) {
                break missingId;
            }
            id = R.id.llCounter;
            LinearLayout llCounter = ViewUtils.findChildViewById(id, rootView);
            if (llCounter == null) {
                break missingId;
            }
            id = R.id.tvFileCount;
            TextView tvFileCount = ViewUtils.findChildViewById(id, rootView);
            if (tvFileCount == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewUtils.findChildViewById(id, rootView);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewUtils.findChildViewById(id, rootView);
            if (tvTime == null) {
                break missingId;
            }
            return new MemoItemListLayoutBinding((LinearLayout) rootView, itemHolder, llMain, ivImage, ivPin, title, body, llRecordingImage, ivRecord, llCounter, tvFileCount, tvName, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
