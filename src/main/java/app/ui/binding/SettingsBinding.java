package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_views_option.
 */
public final class SettingsBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar manageEventTypesToolbar;
    public final NestedScrollView contentView;
    public final LinearLayout llSubContainer;
    public final LinearLayout rowA;
    public final CheckBox checkboxA;
    public final Switch firstToggle;
    public final LinearLayout rowB;
    public final CheckBox checkboxB;
    public final Switch secondToggle;
    public final LinearLayout rowC;
    public final CheckBox checkboxC;
    public final Switch thirdToggle;
    public final LinearLayout rowD;
    public final CheckBox checkboxD;
    public final Switch fourthToggle;
    public final LinearLayout rowE;
    public final CheckBox checkboxE;
    public final Switch fifthToggle;
    public final MonthViewBinding bannerLayout;

    public SettingsBinding(LinearLayout rootView, MaterialToolbar manageEventTypesToolbar, NestedScrollView contentView, LinearLayout llSubContainer, LinearLayout rowA, CheckBox checkboxA, Switch firstToggle, LinearLayout rowB, CheckBox checkboxB, Switch secondToggle, LinearLayout rowC, CheckBox checkboxC, Switch thirdToggle, LinearLayout rowD, CheckBox checkboxD, Switch fourthToggle, LinearLayout rowE, CheckBox checkboxE, Switch fifthToggle, MonthViewBinding bannerLayout) {
        this.rootView = rootView;
        this.manageEventTypesToolbar = manageEventTypesToolbar;
        this.contentView = contentView;
        this.llSubContainer = llSubContainer;
        this.rowA = rowA;
        this.checkboxA = checkboxA;
        this.firstToggle = firstToggle;
        this.rowB = rowB;
        this.checkboxB = checkboxB;
        this.secondToggle = secondToggle;
        this.rowC = rowC;
        this.checkboxC = checkboxC;
        this.thirdToggle = thirdToggle;
        this.rowD = rowD;
        this.checkboxD = checkboxD;
        this.fourthToggle = fourthToggle;
        this.rowE = rowE;
        this.checkboxE = checkboxE;
        this.fifthToggle = fifthToggle;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_views_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.manageEventTypesToolbar;
            MaterialToolbar manageEventTypesToolbar = ViewUtils.findChildViewById(id, rootView);
            if (manageEventTypesToolbar == null) {
                break missingId;
            }
            id = R.id.contentView;
            NestedScrollView contentView = ViewUtils.findChildViewById(id, rootView);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewUtils.findChildViewById(id, rootView);
            if (llSubContainer == null) {
                break missingId;
            }
            id = R.id.rowA;
            LinearLayout rowA = ViewUtils.findChildViewById(id, rootView);
            if (rowA == null) {
                break missingId;
            }
            id = R.id.checkboxA;
            CheckBox checkboxA = ViewUtils.findChildViewById(id, rootView);
            if (checkboxA == null) {
                break missingId;
            }
            id = R.id.firstToggle;
            Switch firstToggle = ViewUtils.findChildViewById(id, rootView);
            if (firstToggle == null) {
                break missingId;
            }
            id = R.id.rowB;
            LinearLayout rowB = ViewUtils.findChildViewById(id, rootView);
            if (rowB == null) {
                break missingId;
            }
            id = R.id.checkboxB;
            CheckBox checkboxB = ViewUtils.findChildViewById(id, rootView);
            if (checkboxB == null) {
                break missingId;
            }
            id = R.id.secondToggle;
            Switch secondToggle = ViewUtils.findChildViewById(id, rootView);
            if (secondToggle == null) {
                break missingId;
            }
            id = R.id.rowC;
            LinearLayout rowC = ViewUtils.findChildViewById(id, rootView);
            if (rowC == null) {
                break missingId;
            }
            id = R.id.checkboxC;
            CheckBox checkboxC = ViewUtils.findChildViewById(id, rootView);
            if (checkboxC == null) {
                break missingId;
            }
            id = R.id.thirdToggle;
            Switch thirdToggle = ViewUtils.findChildViewById(id, rootView);
            if (thirdToggle == null) {
                break missingId;
            }
            id = R.id.rowD;
            LinearLayout rowD = ViewUtils.findChildViewById(id, rootView);
            if (rowD == null) {
                break missingId;
            }
            id = R.id.checkboxD;
            CheckBox checkboxD = ViewUtils.findChildViewById(id, rootView);
            if (checkboxD == null) {
                break missingId;
            }
            id = R.id.fourthToggle;
            Switch fourthToggle = ViewUtils.findChildViewById(id, rootView);
            if (fourthToggle == null) {
                break missingId;
            }
            id = R.id.rowE;
            LinearLayout rowE = ViewUtils.findChildViewById(id, rootView);
            if (rowE == null) {
                break missingId;
            }
            id = R.id.checkboxE;
            CheckBox checkboxE = ViewUtils.findChildViewById(id, rootView);
            if (checkboxE == null) {
                break missingId;
            }
            id = R.id.fifthToggle;
            Switch fifthToggle = ViewUtils.findChildViewById(id, rootView);
            if (fifthToggle == null) {
                break missingId;
            }
            id = R.id.bannerLayout;
            View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
            if (bannerLayoutView == null) {
                break missingId;
            }
            MonthViewBinding bannerLayout = MonthViewBinding.bind(bannerLayoutView);
            return new SettingsBinding((LinearLayout) rootView, manageEventTypesToolbar, contentView, llSubContainer, rowA, checkboxA, firstToggle, rowB, checkboxB, secondToggle, rowC, checkboxC, thirdToggle, rowD, checkboxD, fourthToggle, rowE, checkboxE, fifthToggle, bannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
