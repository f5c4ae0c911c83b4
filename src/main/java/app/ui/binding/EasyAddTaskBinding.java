package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.easycalendar.views.CustomEditText;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomSubTaskListView;
import com.example.easycalendar.views.CustomTextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_easy_add_task.
 */
public final class EasyAddTaskBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout llBackground;
    public final ImageView ivCancel;
    public final CustomEditText taskTitle;
    public final LinearLayout llInput;
    public final CustomEditText taskDescription;
    public final CustomSubTaskListView editCheckListView;
    public final LinearLayout llSubTask;
    public final AppCompatImageView ivSubTask;
    public final AppCompatTextView tvSubTask;
    public final CustomTextView tvCount;
    public final CustomRecyclerView rvSticker;
    public final AppCompatImageView ivFlag;
    public final AppCompatImageView ivSticker;
    public final ImageView ivColor;
    public final CustomTextView tvToday;
    public final ImageView ivReminder;
    public final ImageView ivRepeat;
    public final TextView btnSave;

    public EasyAddTaskBinding(LinearLayout rootView, LinearLayout llBackground, ImageView ivCancel, CustomEditText taskTitle, LinearLayout llInput, CustomEditText taskDescription, CustomSubTaskListView editCheckListView, LinearLayout llSubTask, AppCompatImageView ivSubTask, AppCompatTextView tvSubTask, CustomTextView tvCount, CustomRecyclerView rvSticker, AppCompatImageView ivFlag, AppCompatImageView ivSticker, ImageView ivColor, CustomTextView tvToday, ImageView ivReminder, ImageView ivRepeat, TextView btnSave) {
        this.rootView = rootView;
        this.llBackground = llBackground;
        this.ivCancel = ivCancel;
        this.taskTitle = taskTitle;
        this.llInput = llInput;
        this.taskDescription = taskDescription;
        this.editCheckListView = editCheckListView;
        this.llSubTask = llSubTask;
        this.ivSubTask = ivSubTask;
        this.tvSubTask = tvSubTask;
        this.tvCount = tvCount;
        this.rvSticker = rvSticker;
        this.ivFlag = ivFlag;
        this.ivSticker = ivSticker;
        this.ivColor = ivColor;
        this.tvToday = tvToday;
        this.ivReminder = ivReminder;
        this.ivRepeat = ivRepeat;
        this.btnSave = btnSave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EasyAddTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EasyAddTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_easy_add_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EasyAddTaskBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.llBackground;
            LinearLayout llBackground = ViewUtils.findChildViewById(id, rootView);
            if (llBackground == null) {
                break missingId;
            }
            id = R.id.ivCancel;
            ImageView ivCancel = ViewUtils.findChildViewById(id, rootView);
            if (ivCancel == null) {
                break missingId;
            }
            id = R.id.taskTitle;
            CustomEditText taskTitle = ViewUtils.findChildViewById(id, rootView);
            if (taskTitle == null) {
                break missingId;
            }
            id = R.id.llInput;
            LinearLayout llInput = ViewUtils.findChildViewById(id, rootView);
            if (llInput == null) {
                break missingId;
            }
            id = R.id.taskDescription;
            CustomEditText taskDescription = ViewUtils.findChildViewById(id, rootView);
            if (taskDescription == null) {
                break missingId;
            }
            id = R.id.editCheckListView;
            CustomSubTaskListView editCheckListView = ViewUtils.findChildViewById(id, rootView);
            if (editCheckListView == null) {
                break missingId;
            }
            id = R.id.llSubTask;
            LinearLayout llSubTask = ViewUtils.findChildViewById(id, rootView);
            if (llSubTask == null) {
                break missingId;
            }
            id = R.id.ivSubTask;
            AppCompatImageView ivSubTask = ViewUtils.findChildViewById(id, rootView);
            if (ivSubTask == null) {
                break missingId;
            }
            id = R.id.tvSubTask;
            AppCompatTextView tvSubTask = ViewUtils.findChildViewById(id, rootView);
            if (tvSubTask == null) {
                break missingId;
            }
            id = R.id.tvCount;
            CustomTextView tvCount = ViewUtils.findChildViewById(id, rootView);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.rvSticker;
            CustomRecyclerView rvSticker = ViewUtils.findChildViewById(id, rootView);
            if (rvSticker == null) {
                break missingId;
            }
            id = R.id.ivFlag;
            AppCompatImageView ivFlag = ViewUtils.findChildViewById(id, rootView);
            if (ivFlag == null) {
                break missingId;
            }
            id = R.id.ivSticker;
            AppCompatImageView ivSticker = ViewUtils.findChildViewById(id, rootView);
            if (ivSticker == null) {
                break missingId;
            }
            id = R.id.ivColor;
            ImageView ivColor = ViewUtils.findChildViewById(id, rootView);
            if (ivColor == null) {
                break missingId;
            }
            id = R.id.tvToday;
            CustomTextView tvToday = ViewUtils.findChildViewById(id, rootView);
            if (tvToday == null) {
                break missingId;
            }
            id = R.id.ivReminder;
            ImageView ivReminder = ViewUtils.findChildViewById(id, rootView);
            if (ivReminder == null) {
                break missingId;
            }
            id = R.id.ivRepeat;
            ImageView ivRepeat = ViewUtils.findChildViewById(id, rootView);
            if (ivRepeat == null) {
                break missingId;
            }
            id = R.id.btnSave;
            TextView btnSave = ViewUtils.findChildViewById(id, rootView);
            if (btnSave == null) {
                break missingId;
            }
            return new EasyAddTaskBinding((LinearLayout) rootView, llBackground, ivCancel, taskTitle, llInput, taskDescription, editCheckListView, llSubTask, ivSubTask, tvSubTask, tvCount, rvSticker, ivFlag, ivSticker, ivColor, tvToday, ivReminder, ivRepeat, btnSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
