package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.item_one_day.
 */
public final class OneDayBinding implements BindingRoot {
    public final LinearLayout llDay;
    public final TextView exOneDayText;
    public final AppCompatImageView ivMark;

    public OneDayBinding(LinearLayout llDay, TextView exOneDayText, AppCompatImageView ivMark) {
        this.llDay = llDay;
        this.exOneDayText = exOneDayText;
        this.ivMark = ivMark;
    }

    @Override
    public LinearLayout getRoot() {
        return llDay;
    }

    public static OneDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OneDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_one_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OneDayBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.exOneDayText;
            TextView exOneDayText = ViewUtils.findChildViewById(id, rootView);
            if (exOneDayText == null) {
                break missingId;
            }
            id = R.id.ivMark;
            AppCompatImageView ivMark = ViewUtils.findChildViewById(id, rootView);
            if (ivMark == null) {
                break missingId;
            }
            return new OneDayBinding((LinearLayout) rootView, exOneDayText, ivMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
