package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.example.easycalendar.views.CustomTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.item_list_task.
 */
public final class ListItemBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final AppCompatCheckBox checkBox;
    public final CustomTextView eventItemTitle;
    public final Switch enableSwitch;
    public final CircularProgressBar progressBar;
    public final CustomTextView progressText;

    public ListItemBinding(LinearLayout rootView, AppCompatCheckBox checkBox, CustomTextView eventItemTitle, Switch enableSwitch, CircularProgressBar progressBar, CustomTextView progressText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.eventItemTitle = eventItemTitle;
        this.enableSwitch = enableSwitch;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.checkBox;
            AppCompatCheckBox checkBox = ViewUtils.findChildViewById(id, rootView);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.eventItemTitle;
            CustomTextView eventItemTitle = ViewUtils.findChildViewById(id, rootView);
            if (eventItemTitle == null) {
                break missingId;
            }
            id = R.id.enableSwitch;
            Switch enableSwitch = ViewUtils.findChildViewById(id, rootView);
            if (enableSwitch == null) {
                break missingId;
            }
            id = R.id.progressBar;
            CircularProgressBar progressBar = ViewUtils.findChildViewById(id, rootView);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progressText;
            CustomTextView progressText = ViewUtils.findChildViewById(id, rootView);
            if (progressText == null) {
                break missingId;
            }
            return new ListItemBinding((LinearLayout) rootView, checkBox, eventItemTitle, enableSwitch, progressBar, progressText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
