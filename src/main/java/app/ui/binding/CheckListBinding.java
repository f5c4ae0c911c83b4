package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.example.easycalendar.views.CustomSubTaskListView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.layout_check_list.
 */
public final class CheckListBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView txtTaskTitle;
    public final AppCompatCheckBox completedCheckBox;
    public final CustomSubTaskListView checkListView;

    public CheckListBinding(LinearLayout rootView, TextView titleView, TextView txtTaskTitle, AppCompatCheckBox completedCheckBox, CustomSubTaskListView checkListView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.txtTaskTitle = txtTaskTitle;
        this.completedCheckBox = completedCheckBox;
        this.checkListView = checkListView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_check_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckListBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.titleView;
            TextView titleView = ViewUtils.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.txtTaskTitle;
            TextView txtTaskTitle = ViewUtils.findChildViewById(id, rootView);
            if (txtTaskTitle == null) {
                break missingId;
            }
            id = R.id.completedCheckBox;
            AppCompatCheckBox completedCheckBox = ViewUtils.findChildViewById(id, rootView);
            if (completedCheckBox == null) {
                break missingId;
            }
            id = R.id.checkListView;
            CustomSubTaskListView checkListView = ViewUtils.findChildViewById(id, rootView);
            if (checkListView == null) {
                break missingId;
            }
            return new CheckListBinding((LinearLayout) rootView, titleView, txtTaskTitle, completedCheckBox, checkListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
