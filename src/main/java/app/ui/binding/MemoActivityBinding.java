package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.easycalendar.memo.EditorContainer;
import com.example.easycalendar.memo.recording.AudioLevelView;
import com.example.easycalendar.views.SplitView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_add_memo.
 */
public final class MemoActivityBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout llToolbar;
    public final ImageView ivBack;
    public final ImageView ivMemoEdit;
    public final ImageView ivMemoMenu;
    public final TextView btnSaveTop;
    public final TextView counter;
    public final SplitView splitView;
    public final EditorContainer editorContainer;
    public final LinearLayout llContent;
    public final LinearLayout llAction;
    public final ImageView ivAttach;
    public final LinearLayout llFirstOption;
    public final ImageView ivFirstOption;
    public final LinearLayout llSecondOption;
    public final ImageView ivSecondOption;
    public final ImageView ivRecordIcon;
    public final TextView tvRecordingTitle;
    public final TextView tvRecordingStatus;
    public final TextView tvRecordingTime;
    public final LinearLayout recordingView;
    public final AudioLevelView audioLevelView;
    public final ImageView btnRecord;
    public final TextView btnSave;
    public final View viewOutside;

    public MemoActivityBinding(LinearLayout rootView, LinearLayout llToolbar, ImageView ivBack, ImageView ivMemoEdit, ImageView ivMemoMenu, TextView btnSaveTop, TextView counter, SplitView splitView, EditorContainer editorContainer, LinearLayout llContent, LinearLayout llAction, ImageView ivAttach, LinearLayout llFirstOption, ImageView ivFirstOption, LinearLayout llSecondOption, ImageView ivSecondOption, LinearLayout recordingView, ImageView ivRecordIcon, TextView tvRecordingTitle, TextView tvRecordingStatus, TextView tvRecordingTime, AudioLevelView audioLevelView, ImageView btnRecord, TextView btnSave, View viewOutside) {
        this.rootView = rootView;
        this.llToolbar = llToolbar;
        this.ivBack = ivBack;
        this.ivMemoEdit = ivMemoEdit;
        this.ivMemoMenu = ivMemoMenu;
        this.btnSaveTop = btnSaveTop;
        this.counter = counter;
        this.splitView = splitView;
        this.editorContainer = editorContainer;
        this.llContent = llContent;
        this.llAction = llAction;
        this.ivAttach = ivAttach;
        this.llFirstOption = llFirstOption;
        this.ivFirstOption = ivFirstOption;
        this.llSecondOption = llSecondOption;
        this.ivSecondOption = ivSecondOption;
        this.ivRecordIcon = ivRecordIcon;
        this.tvRecordingTitle = tvRecordingTitle;
        this.tvRecordingStatus = tvRecordingStatus;
        this.tvRecordingTime = tvRecordingTime;
        this.recordingView = recordingView;
        this.audioLevelView = audioLevelView;
        this.btnRecord = btnRecord;
        this.btnSave = btnSave;
        this.viewOutside = viewOutside;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MemoActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemoActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_memo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MemoActivityBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.llToolbar;
            LinearLayout llToolbar = ViewUtils.findChildViewById(id, rootView);
            if (llToolbar == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewUtils.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivMemoEdit;
            ImageView ivMemoEdit = ViewUtils.findChildViewById(id, rootView);
            if (ivMemoEdit == null) {
                break missingId;
            }
            id = R.id.ivMemoMenu;
            ImageView ivMemoMenu = ViewUtils.findChildViewById(id, rootView);
            if (ivMemoMenu == null) {
                break missingId;
            }
            id = R.id.btnSaveTop;
            TextView btnSaveTop = ViewUtils.findChildViewById(id, rootView);
            if (btnSaveTop == null) {
                break missingId;
            }
            id = R.id.counter;
            TextView counter = ViewUtils.findChildViewById(id, rootView);
            if (counter == null) {
                break missingId;
            }
            id = R.id.splitView;
            SplitView splitView = ViewUtils.findChildViewById(id, rootView);
            if (splitView == null) {
                break missingId;
            }
            id = R.id.editorContainer;
            EditorContainer editorContainer = ViewUtils.findChildViewById(id, rootView);
            if (editorContainer == null) {
                break missingId;
            }
            id = R.id.llContent;
            LinearLayout llContent = ViewUtils.findChildViewById(id, rootView);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.llAction;
            LinearLayout llAction = ViewUtils.findChildViewById(id, rootView);
            if (llAction == null) {
                break missingId;
            }
            id = R.id.ivAttach;
            ImageView ivAttach = ViewUtils.findChildViewById(id, rootView);
            if (ivAttach == null) {
                break missingId;
            }
            id = R.id.llFirstOption;
            LinearLayout llFirstOption = ViewUtils.findChildViewById(id, rootView);
            if (llFirstOption == null) {
                break missingId;
            }
            id = R.id.ivFirstOption;
            ImageView ivFirstOption = ViewUtils.findChildViewById(id, rootView);
            if (ivFirstOption == null) {
                break missingId;
            }
            id = R.id.llSecondOption;
            LinearLayout llSecondOption = ViewUtils.findChildViewById(id, rootView);
            if (llSecondOption == null) {
                break missingId;
            }
            id = R.id.ivSecondOption;
            ImageView ivSecondOption = ViewUtils.findChildViewById(id, rootView);
            if (ivSecondOption == null) {
                break missingId;
            }
            id = R.id.recordingView;
            LinearLayout recordingView = ViewUtils.findChildViewById(id, rootView);
            if (recordingView == null) {
                break missingId;
            }
            id = R.id.ivRecordIcon;
            ImageView ivRecordIcon = ViewUtils.findChildViewById(id, rootView);
            if (ivRecordIcon == null) {
                break missingId;
            }
            id = R.id.tvRecordingTitle;
            TextView tvRecordingTitle = ViewUtils.findChildViewById(id, rootView);
            if (tvRecordingTitle == null) {
                break missingId;
            }
            id = R.id.tvRecordingStatus;
            TextView tvRecordingStatus = ViewUtils.findChildViewById(id, rootView);
            if (tvRecordingStatus == null) {
                break missingId;
            }
            id = R.id.tvRecordingTime;
            TextView tvRecordingTime = ViewUtils.findChildViewById(id, rootView);
            if (tvRecordingTime == null) {
                break missingId;
            }
            id = R.id.audioLevelView;
            AudioLevelView audioLevelView = ViewUtils.findChildViewById(id, rootView);
            if (audioLevelView == null) {
                break missingId;
            }
            id = R.id.btnRecord;
            ImageView btnRecord = ViewUtils.findChildViewById(id, rootView);
            if (btnRecord == null) {
                break missingId;
            }
            id = R.id.btnSave;
            TextView btnSave = ViewUtils.findChildViewById(id, rootView);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.viewOutside;
            View viewOutside = ViewUtils.findChildViewById(id, rootView);
            if (viewOutside == null) {
                break missingId;
            }
            return new MemoActivityBinding((LinearLayout) rootView, llToolbar, ivBack, ivMemoEdit, ivMemoMenu, btnSaveTop, counter, splitView, editorContainer, llContent, llAction, ivAttach, llFirstOption, ivFirstOption, llSecondOption, ivSecondOption, recordingView, ivRecordIcon, tvRecordingTitle, tvRecordingStatus, tvRecordingTime, audioLevelView, btnRecord, btnSave, viewOutside);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
