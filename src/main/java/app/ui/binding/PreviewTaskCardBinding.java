package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.layout_preview_task_card.
 */
public final class PreviewTaskCardBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final RelativeLayout eventRepetitionRuleHolder;
    public final TextView eventRepetitionRuleLabel;
    public final TextView eventRepetitionRule;
    public final RelativeLayout eventRepetitionLimitHolder;
    public final TextView eventRepetitionLimitLabel;
    public final TextView eventRepetitionLimit;

    public PreviewTaskCardBinding(LinearLayout rootView, RelativeLayout eventRepetitionRuleHolder, TextView eventRepetitionRuleLabel, TextView eventRepetitionRule, RelativeLayout eventRepetitionLimitHolder, TextView eventRepetitionLimitLabel, TextView eventRepetitionLimit) {
        this.rootView = rootView;
        this.eventRepetitionRuleHolder = eventRepetitionRuleHolder;
        this.eventRepetitionRuleLabel = eventRepetitionRuleLabel;
        this.eventRepetitionRule = eventRepetitionRule;
        this.eventRepetitionLimitHolder = eventRepetitionLimitHolder;
        this.eventRepetitionLimitLabel = eventRepetitionLimitLabel;
        this.eventRepetitionLimit = eventRepetitionLimit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PreviewTaskCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreviewTaskCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_preview_task_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreviewTaskCardBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.eventRepetitionRuleHolder;
            RelativeLayout eventRepetitionRuleHolder = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionRuleHolder == null) {
                break missingId;
            }
            id = R.id.eventRepetitionRuleLabel;
            TextView eventRepetitionRuleLabel = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionRuleLabel == null) {
                break missingId;
            }
            id = R.id.eventRepetitionRule;
            TextView eventRepetitionRule = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionRule == null) {
                break missingId;
            }
            id = R.id.eventRepetitionLimitHolder;
            RelativeLayout eventRepetitionLimitHolder = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionLimitHolder == null) {
                break missingId;
            }
            id = R.id.eventRepetitionLimitLabel;
            TextView eventRepetitionLimitLabel = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionLimitLabel == null) {
                break missingId;
            }
            id = R.id.eventRepetitionLimit;
            TextView eventRepetitionLimit = ViewUtils.findChildViewById(id, rootView);
            if (eventRepetitionLimit == null) {
                break missingId;
            }
            return new PreviewTaskCardBinding((LinearLayout) rootView, eventRepetitionRuleHolder, eventRepetitionRuleLabel, eventRepetitionRule, eventRepetitionLimitHolder, eventRepetitionLimitLabel, eventRepetitionLimit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
