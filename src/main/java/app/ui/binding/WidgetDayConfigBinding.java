package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.easycalendar.views.CustomRecyclerView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_widget_day_config.
 */
public final class WidgetDayConfigBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout topCard;
    public final CustomRecyclerView widgetDayList;
    public final TextView textPrimary;
    public final TextView textSecondary;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final LinearLayout configBottom;
    public final TextView colorPreview;
    public final CardView cardLeft;
    public final ImageView cardThemeBlack;
    public final CardView cardRight;
    public final ImageView cardThemeWhite;
    public final SeekBar alphaSeekBar;
    public final TextView alphaValueText;
    public final TextView tvTransparencyValue;
    public final TextView labelColor;
    public final TextView textColor;
    public final TextView buttonFirst;
    public final TextView buttonSecond;

    public WidgetDayConfigBinding(LinearLayout rootView, LinearLayout topCard, CustomRecyclerView widgetDayList, TextView textPrimary, TextView textSecondary, ImageView icon1, ImageView icon2, ImageView icon3, LinearLayout configBottom, TextView colorPreview, CardView cardLeft, ImageView cardThemeBlack, CardView cardRight, ImageView cardThemeWhite, SeekBar alphaSeekBar, TextView alphaValueText, TextView tvTransparencyValue, TextView labelColor, TextView textColor, TextView buttonFirst, TextView buttonSecond) {
        this.rootView = rootView;
        this.topCard = topCard;
        this.widgetDayList = widgetDayList;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.configBottom = configBottom;
        this.colorPreview = colorPreview;
        this.cardLeft = cardLeft;
        this.cardThemeBlack = cardThemeBlack;
        this.cardRight = cardRight;
        this.cardThemeWhite = cardThemeWhite;
        this.alphaSeekBar = alphaSeekBar;
        this.alphaValueText = alphaValueText;
        this.tvTransparencyValue = tvTransparencyValue;
        this.labelColor = labelColor;
        this.textColor = textColor;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetDayConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetDayConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_widget_day_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetDayConfigBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.topCard;
            LinearLayout topCard = ViewUtils.findChildViewById(id, rootView);
            if (topCard == null) {
                break missingId;
            }
            id = R.id.widgetDayList;
            CustomRecyclerView widgetDayList = ViewUtils.findChildViewById(id, rootView);
            if (widgetDayList == null) {
                break missingId;
            }
            id = R.id.textPrimary;
            TextView textPrimary = ViewUtils.findChildViewById(id, rootView);
            if (textPrimary == null) {
                break missingId;
            }
            id = R.id.textSecondary;
            TextView textSecondary = ViewUtils.findChildViewById(id, rootView);
            if (textSecondary == null) {
                break missingId;
            }
            id = R.id.icon1;
            ImageView icon1 = ViewUtils.findChildViewById(id, rootView);
            if (icon1 == null) {
                break missingId;
            }
            id = R.id.icon2;
            ImageView icon2 = ViewUtils.findChildViewById(id, rootView);
            if (icon2 == null) {
                break missingId;
            }
            id = R.id.icon3;
            ImageView icon3 = ViewUtils.findChildViewById(id, rootView);
            if (icon3 == null) {
                break missingId;
            }
            id = R.id.configBottom;
            LinearLayout configBottom = ViewUtils.findChildViewById(id, rootView);
            if (configBottom == null) {
                break missingId;
            }
            id = R.id.colorPreview;
            TextView colorPreview = ViewUtils.findChildViewById(id, rootView);
            if (colorPreview == null) {
                break missingId;
            }
            id = R.id.cardLeft;
            CardView cardLeft = ViewUtils.findChildViewById(id, rootView);
            if (cardLeft == null) {
                break missingId;
            }
            id = R.id.cardThemeBlack;
            ImageView cardThemeBlack = ViewUtils.findChildViewById(id, rootView);
            if (cardThemeBlack == null) {
                break missingId;
            }
            id = R.id.cardRight;
            CardView cardRight = ViewUtils.findChildViewById(id, rootView);
            if (cardRight == null) {
                break missingId;
            }
            id = R.id.cardThemeWhite;
            ImageView cardThemeWhite = ViewUtils.findChildViewById(id, rootView);
            if (cardThemeWhite == null) {
                break missingId;
            }
            id = R.id.alphaSeekBar;
            SeekBar alphaSeekBar = ViewUtils.findChildViewById(id, rootView);
            if (alphaSeekBar == null) {
                break missingId;
            }
            id = R.id.alphaValueText;
            TextView alphaValueText = ViewUtils.findChildViewById(id, rootView);
            if (alphaValueText == null) {
                break missingId;
            }
            id = R.id.tvTransparencyValue;
            TextView tvTransparencyValue = ViewUtils.findChildViewById(id, rootView);
            if (tvTransparencyValue == null) {
                break missingId;
            }
            id = R.id.labelColor;
            TextView labelColor = ViewUtils.findChildViewById(id, rootView);
            if (labelColor == null) {
                break missingId;
            }
            id = R.id.textColor;
            TextView textColor = ViewUtils.findChildViewById(id, rootView);
            if (textColor == null) {
                break missingId;
            }
            id = R.id.buttonFirst;
            TextView buttonFirst = ViewUtils.findChildViewById(id, rootView);
            if (buttonFirst == null) {
                break missingId;
            }
            id = R.id.buttonSecond;
            TextView buttonSecond = ViewUtils.findChildViewById(id, rootView);
            if (buttonSecond == null) {
                break missingId;
            }
            return new WidgetDayConfigBinding((LinearLayout) rootView, topCard, widgetDayList, textPrimary, textSecondary, icon1, icon2, icon3, configBottom, colorPreview, cardLeft, cardThemeBlack, cardRight, cardThemeWhite, alphaSeekBar, alphaValueText, tvTransparencyValue, labelColor, textColor, buttonFirst, buttonSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
