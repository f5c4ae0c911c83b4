/*
 * Covers four layouts with one class, with the variant (0 to 3) fixed by the constructor used.
 * Every field is therefore typed View, and its concrete class depends on which constructor filled
 * it. bindWeekHeader is the only factory: it finds seven labels and a week number inside a given
 * view and builds variant 2 from them. getRoot reads the variant to decide both which field is the
 * root and what to cast it to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

import com.example.easycalendar.views.CustomScrollView;
import com.example.easycalendar.views.CustomTextView;
import com.example.easycalendar.views.CustomWeeklyViewGrid;
import com.willy.ratingbar.ScaleRatingBar;

import binding.BindingRoot;

public final class SettingsBinding2 implements BindingRoot {
    // Selects which layout this binding wraps, and so the type of the root view
    public final int variant;
    /**
     * Not the root in variant 2, where it holds one of the week labels; getRoot returns
     * contentLayout for that variant instead.
     */
    public final View rootView;
    public final View contentLayout;
    public final View ratingBar;
    public final View scrollView;
    public final View switchView;
    public final View titleText;
    public final View summaryText;
    public final View reminderText;
    public final View colorText;

    /**
     * Argument order does not follow field declaration order. For instance, the Switch comes
     * fourth here, while the ratingBar field, declared before it, is filled from the fifth
     * argument.
     */
    public SettingsBinding2(ScrollView rootView, LinearLayout contentLayout, ScrollView scrollView, Switch switchView, LinearLayout ratingBar, TextView titleText, TextView summaryText, CustomTextView reminderText, CustomTextView colorText) {
        this.variant = 0;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.switchView = switchView;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.reminderText = reminderText;
        this.colorText = colorText;
    }

    public SettingsBinding2(ConstraintLayout rootView, ScaleRatingBar scrollView, AppCompatButton contentLayout, ImageView ratingBar, ImageView switchView, ConstraintLayout titleText, CustomTextView reminderText, CustomTextView colorText, CustomTextView summaryText) {
        this.variant = 1;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.ratingBar = ratingBar;
        this.switchView = switchView;
        this.titleText = titleText;
        this.reminderText = reminderText;
        this.colorText = colorText;
        this.summaryText = summaryText;
    }

    /**
     * The root in this variant is contentLayout, passed first. The eight TextViews that follow are
     * stored in the remaining fields in argument order.
     */
    public SettingsBinding2(LinearLayout contentLayout, TextView titleText, TextView summaryText, TextView rootView, TextView scrollView, TextView ratingBar, TextView switchView, TextView reminderText, TextView colorText) {
        this.variant = 2;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.ratingBar = ratingBar;
        this.switchView = switchView;
        this.reminderText = reminderText;
        this.colorText = colorText;
    }

    /**
     * Variant 3 mixes containers with a CustomScrollView and a CustomWeeklyViewGrid, held in
     * switchView and summaryText respectively.
     */
    public SettingsBinding2(RelativeLayout rootView, LinearLayout contentLayout, LinearLayout ratingBar, RelativeLayout scrollView, CustomScrollView switchView, RelativeLayout titleText, CustomWeeklyViewGrid summaryText, LinearLayout reminderText, RelativeLayout colorText) {
        this.variant = 3;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ratingBar = ratingBar;
        this.scrollView = scrollView;
        this.switchView = switchView;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.reminderText = reminderText;
        this.colorText = colorText;
    }

    // Throws when one of the required child views is missing
    public static SettingsBinding2 bindWeekHeader(View view) {
        // id tracks the lookup in progress, so the thrown message names the first missing child.
        // For example, with label_0 to label_2 present and label_3 absent, the chain stops there
        // and id is label_3.
        int id = R.id.label_0;
        TextView label0 = (TextView) ViewUtils.findView(R.id.label_0, view);
        if (label0 != null) {
            id = R.id.label_1;
            TextView label1 = (TextView) ViewUtils.findView(R.id.label_1, view);
            if (label1 != null) {
                id = R.id.label_2;
                TextView label2 = (TextView) ViewUtils.findView(R.id.label_2, view);
                if (label2 != null) {
                    id = R.id.label_3;
                    TextView label3 = (TextView) ViewUtils.findView(R.id.label_3, view);
                    if (label3 != null) {
                        id = R.id.label_4;
                        TextView label4 = (TextView) ViewUtils.findView(R.id.label_4, view);
                        if (label4 != null) {
                            id = R.id.label_5;
                            TextView label5 = (TextView) ViewUtils.findView(R.id.label_5, view);
                            if (label5 != null) {
                                id = R.id.label_6;
                                TextView label6 = (TextView) ViewUtils.findView(R.id.label_6, view);
                                if (label6 != null) {
                                    id = R.id.week_num;
                                    TextView weekNumber = (TextView) ViewUtils.findView(R.id.week_num, view);
                                    if (weekNumber != null) {
                                        // The cast runs only after all eight children are found.
                                        // By argument position, label_0 goes to titleText, label_1
                                        // to summaryText, label_2 to rootView, label_3 to
                                        // scrollView, label_4 to ratingBar, label_5 to switchView,
                                        // label_6 to reminderText and the week number to
                                        // colorText.
                                        return new SettingsBinding2((LinearLayout) view, label0, label1, label2, label3, label4, label5,
                                                label6, weekNumber);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Since the variant is always 0 to 3, default covers only variant 3, which casts rootView
        // to RelativeLayout.
        switch(this.variant) {
            case 0:
                return (ScrollView)this.rootView;
            case 1:
                return (ConstraintLayout)this.rootView;
            case 2:
                return (LinearLayout)this.contentLayout;
            default:
                return (RelativeLayout)this.rootView;
        }
    }
}
