package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.example.easycalendar.views.CustomRecyclerView;
import com.google.android.material.card.MaterialCardView;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.widget_month_and_day_configure, the configuration screen of the month-and-day widget.
 */
public final class WidgetMonthAndDayConfigureBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sampleDayAndDayList;

  @NonNull
  public final CardView dayConfigureWidgetCard;

  @NonNull
  public final TextView dayNumberWidgetConfigure;

  @NonNull
  public final TextView monthAndWeekTextWidgetConfigure;

  @NonNull
  public final ImageView addConfigureEvent;

  @NonNull
  public final CardView dayConfigureWidgetCardTwo;

  @NonNull
  public final CustomRecyclerView widgetDayAndMonthlyRecycler;

  @NonNull
  public final SeekBar configBgSeekbar;

  @NonNull
  public final MaterialCardView configureChangeBgColorMaterialCardWidgetCalendarDay;

  @NonNull
  public final ImageView cardThemeBlack;

  @NonNull
  public final MaterialCardView configChangeTextColorMaterialCardWidgetCalendarDay;

  @NonNull
  public final ImageView cardThemeWhite;

  @NonNull
  public final TextView configureEventList;

  public WidgetMonthAndDayConfigureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sampleDayAndDayList, @NonNull CardView dayConfigureWidgetCard,
      @NonNull TextView dayNumberWidgetConfigure, @NonNull TextView monthAndWeekTextWidgetConfigure,
      @NonNull ImageView addConfigureEvent, @NonNull CardView dayConfigureWidgetCardTwo,
      @NonNull CustomRecyclerView widgetDayAndMonthlyRecycler, @NonNull SeekBar configBgSeekbar,
      @NonNull MaterialCardView configureChangeBgColorMaterialCardWidgetCalendarDay,
      @NonNull ImageView cardThemeBlack,
      @NonNull MaterialCardView configChangeTextColorMaterialCardWidgetCalendarDay,
      @NonNull ImageView cardThemeWhite, @NonNull TextView configureEventList) {
    this.rootView = rootView;
    this.sampleDayAndDayList = sampleDayAndDayList;
    this.dayConfigureWidgetCard = dayConfigureWidgetCard;
    this.dayNumberWidgetConfigure = dayNumberWidgetConfigure;
    this.monthAndWeekTextWidgetConfigure = monthAndWeekTextWidgetConfigure;
    this.addConfigureEvent = addConfigureEvent;
    this.dayConfigureWidgetCardTwo = dayConfigureWidgetCardTwo;
    this.widgetDayAndMonthlyRecycler = widgetDayAndMonthlyRecycler;
    this.configBgSeekbar = configBgSeekbar;
    this.configureChangeBgColorMaterialCardWidgetCalendarDay = configureChangeBgColorMaterialCardWidgetCalendarDay;
    this.cardThemeBlack = cardThemeBlack;
    this.configChangeTextColorMaterialCardWidgetCalendarDay = configChangeTextColorMaterialCardWidgetCalendarDay;
    this.cardThemeWhite = cardThemeWhite;
    this.configureEventList = configureEventList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMonthAndDayConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthAndDayConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.widget_month_and_day_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMonthAndDayConfigureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.sampleDayAndDayList;
      LinearLayout sampleDayAndDayList = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (sampleDayAndDayList == null) {
        break missingId;
      }

      id = R.id.dayConfigureWidgetCard;
      CardView dayConfigureWidgetCard = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (dayConfigureWidgetCard == null) {
        break missingId;
      }

      id = R.id.dayNumberWidgetConfigure;
      TextView dayNumberWidgetConfigure = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dayNumberWidgetConfigure == null) {
        break missingId;
      }

      id = R.id.monthAndWeekTextWidgetConfigure;
      TextView monthAndWeekTextWidgetConfigure = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (monthAndWeekTextWidgetConfigure == null) {
        break missingId;
      }

      id = R.id.addConfigureEvent;
      ImageView addConfigureEvent = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (addConfigureEvent == null) {
        break missingId;
      }

      id = R.id.dayConfigureWidgetCardTwo;
      CardView dayConfigureWidgetCardTwo = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (dayConfigureWidgetCardTwo == null) {
        break missingId;
      }

      id = R.id.widgetDayAndMonthlyRecycler;
      CustomRecyclerView widgetDayAndMonthlyRecycler = (CustomRecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (widgetDayAndMonthlyRecycler == null) {
        break missingId;
      }

      id = R.id.configBgSeekbar;
      SeekBar configBgSeekbar = (SeekBar) ViewUtils.findChildViewById(id, rootView);
      if (configBgSeekbar == null) {
        break missingId;
      }

      id = R.id.configureChangeBgColorMaterialCardWidgetCalendarDay;
      MaterialCardView configureChangeBgColorMaterialCardWidgetCalendarDay = (MaterialCardView) ViewUtils.findChildViewById(id, rootView);
      if (configureChangeBgColorMaterialCardWidgetCalendarDay == null) {
        break missingId;
      }

      id = R.id.cardThemeBlack;
      ImageView cardThemeBlack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (cardThemeBlack == null) {
        break missingId;
      }

      id = R.id.configChangeTextColorMaterialCardWidgetCalendarDay;
      MaterialCardView configChangeTextColorMaterialCardWidgetCalendarDay = (MaterialCardView) ViewUtils.findChildViewById(id, rootView);
      if (configChangeTextColorMaterialCardWidgetCalendarDay == null) {
        break missingId;
      }

      id = R.id.cardThemeWhite;
      ImageView cardThemeWhite = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (cardThemeWhite == null) {
        break missingId;
      }

      id = R.id.configureEventList;
      TextView configureEventList = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (configureEventList == null) {
        break missingId;
      }

      return new WidgetMonthAndDayConfigureBinding((LinearLayout) rootView, sampleDayAndDayList,
          dayConfigureWidgetCard, dayNumberWidgetConfigure, monthAndWeekTextWidgetConfigure,
          addConfigureEvent, dayConfigureWidgetCardTwo, widgetDayAndMonthlyRecycler,
          configBgSeekbar, configureChangeBgColorMaterialCardWidgetCalendarDay, cardThemeBlack,
          configChangeTextColorMaterialCardWidgetCalendarDay, cardThemeWhite, configureEventList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
