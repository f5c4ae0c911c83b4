package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.easycalendar.views.CustomTextView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.caller_countdown_card.
 */
public final class CountdownCardBinding implements BindingRoot {
    public final RelativeLayout rootView;
    public final RelativeLayout rlFirstCountdown;
    public final CustomTextView tvCountdown;
    public final ConstraintLayout rlData;
    public final ImageView eventItemColorBar;
    public final CustomTextView tvTitle;
    public final CustomTextView tvDateTime;
    public final CustomTextView txtCountDown;
    public final RelativeLayout rlNoData;
    public final ImageView noDataImage;
    public final RelativeLayout rlBtnCountdown;
    public final CustomTextView btnCreate;
    public final CustomTextView btnViewMore;

    public CountdownCardBinding(RelativeLayout rootView, CustomTextView btnCreate, CustomTextView btnViewMore, ImageView eventItemColorBar, ImageView noDataImage, RelativeLayout rlBtnCountdown, ConstraintLayout rlData, RelativeLayout rlFirstCountdown, RelativeLayout rlNoData, CustomTextView tvCountdown, CustomTextView tvDateTime, CustomTextView tvTitle, CustomTextView txtCountDown) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.btnViewMore = btnViewMore;
        this.eventItemColorBar = eventItemColorBar;
        this.noDataImage = noDataImage;
        this.rlBtnCountdown = rlBtnCountdown;
        this.rlData = rlData;
        this.rlFirstCountdown = rlFirstCountdown;
        this.rlNoData = rlNoData;
        this.tvCountdown = tvCountdown;
        this.tvDateTime = tvDateTime;
        this.tvTitle = tvTitle;
        this.txtCountDown = txtCountDown;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CountdownCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountdownCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.caller_countdown_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CountdownCardBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.rlFirstCountdown;
            RelativeLayout rlFirstCountdown = ViewUtils.findChildViewById(id, rootView);
            if (rlFirstCountdown == null) {
                break missingId;
            }
            id = R.id.tvCountdown;
            CustomTextView tvCountdown = ViewUtils.findChildViewById(id, rootView);
            if (tvCountdown == null) {
                break missingId;
            }
            id = R.id.rlData;
            ConstraintLayout rlData = ViewUtils.findChildViewById(id, rootView);
            if (rlData == null) {
                break missingId;
            }
            id = R.id.event_item_color_bar;
            ImageView eventItemColorBar = ViewUtils.findChildViewById(id, rootView);
            if (eventItemColorBar == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            CustomTextView tvTitle = ViewUtils.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDateTime;
            CustomTextView tvDateTime = ViewUtils.findChildViewById(id, rootView);
            if (tvDateTime == null) {
                break missingId;
            }
            id = R.id.txtCountDown;
            CustomTextView txtCountDown = ViewUtils.findChildViewById(id, rootView);
            if (txtCountDown == null) {
                break missingId;
            }
            id = R.id.rlNoData;
            RelativeLayout rlNoData = ViewUtils.findChildViewById(id, rootView);
            if (rlNoData == null) {
                break missingId;
            }
            id = R.id.noDataImage;
            ImageView noDataImage = ViewUtils.findChildViewById(id, rootView);
            if (noDataImage == null) {
                break missingId;
            }
            id = R.id.rlBtnCountdown;
            RelativeLayout rlBtnCountdown = ViewUtils.findChildViewById(id, rootView);
            if (rlBtnCountdown == null) {
                break missingId;
            }
            id = R.id.btnCreate;
            CustomTextView btnCreate = ViewUtils.findChildViewById(id, rootView);
            if (btnCreate == null) {
                break missingId;
            }
            id = R.id.btnViewMore;
            CustomTextView btnViewMore = ViewUtils.findChildViewById(id, rootView);
            if (btnViewMore == null) {
                break missingId;
            }
            return new CountdownCardBinding((RelativeLayout) rootView, btnCreate, btnViewMore, eventItemColorBar, noDataImage, rlBtnCountdown, rlData, rlFirstCountdown, rlNoData, tvCountdown, tvDateTime, tvTitle, txtCountDown);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
