package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.dialog_repeat_type.
 */
public final class RepeatTypeBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final RadioGroup repeatGroup;
    public final RadioGroup repeatTypeGroup;
    public final RadioGroup repeatTypeRadioGroup;
    public final TextView repeatTypeDate;
    public final EditText repeatTypeCount;

    public RepeatTypeBinding(LinearLayout rootView, RadioGroup repeatGroup) {
        this.rootView = rootView;
        this.repeatGroup = repeatGroup;
        this.repeatTypeGroup = repeatGroup;
        this.repeatTypeRadioGroup = repeatGroup;
        this.repeatTypeDate = ViewUtils.findChildViewById(R.id.repeat_type_date, rootView);
        this.repeatTypeCount = ViewUtils.findChildViewById(R.id.repeat_type_count, rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RepeatTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RepeatTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_repeat_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RepeatTypeBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.repeatGroup;
            RadioGroup repeatGroup = ViewUtils.findChildViewById(id, rootView);
            if (repeatGroup == null) {
                break missingId;
            }
            return new RepeatTypeBinding((LinearLayout) rootView, repeatGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
