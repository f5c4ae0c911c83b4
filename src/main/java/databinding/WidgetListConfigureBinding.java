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

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.widget_list_configure, the configuration screen of the event list widget. It
 * extends WidgetConfigureBinding, the view of the same layout that ThemeClickListener3 takes, so the
 * activity can hand this binding to that listener.
 */
public final class WidgetListConfigureBinding extends WidgetConfigureBinding {
  @NonNull
  public final LinearLayout listWidgetTopMargin;

  @NonNull
  public final CardView listWidgetCardOne;

  @NonNull
  public final TextView listWidgetBackgroundConfigureText;

  @NonNull
  public final ImageView listWidgetLocationImg;

  @NonNull
  public final ImageView listWidgetSortingIcon;

  @NonNull
  public final ImageView listWidgetAddConfigureEvent;

  @NonNull
  public final ImageView listAddIconWidgetConfigureEvent;

  @NonNull
  public final ImageView addListWidgetBackgroundConfigureImg;

  @NonNull
  public final CardView listWidgetCardTwo;

  @NonNull
  public final LinearLayout configBottom;

  @NonNull
  public final SeekBar configBgSeekbar;

  @NonNull
  public final TextView configBgPercentText;

  @NonNull
  public final MaterialCardView configChangeBgColorMaterialCardWidget;

  @NonNull
  public final MaterialCardView configChangeTextColorMaterialCardWidget;

  @NonNull
  public final TextView configureEventList;

  public WidgetListConfigureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listWidgetTopMargin, @NonNull CardView listWidgetCardOne,
      @NonNull TextView listWidgetBackgroundConfigureText, @NonNull ImageView listWidgetLocationImg,
      @NonNull ImageView listWidgetSortingIcon, @NonNull ImageView listWidgetAddConfigureEvent,
      @NonNull ImageView listAddIconWidgetConfigureEvent,
      @NonNull ImageView addListWidgetBackgroundConfigureImg, @NonNull CardView listWidgetCardTwo,
      @NonNull CustomRecyclerView widgetEventList, @NonNull LinearLayout configBottom,
      @NonNull SeekBar configBgSeekbar, @NonNull TextView configBgPercentText,
      @NonNull MaterialCardView configChangeBgColorMaterialCardWidget,
      @NonNull ImageView cardThemeBlack,
      @NonNull MaterialCardView configChangeTextColorMaterialCardWidget,
      @NonNull ImageView cardThemeWhite, @NonNull TextView configureEventList) {
    super(rootView, cardThemeBlack, cardThemeWhite, widgetEventList);
    this.listWidgetTopMargin = listWidgetTopMargin;
    this.listWidgetCardOne = listWidgetCardOne;
    this.listWidgetBackgroundConfigureText = listWidgetBackgroundConfigureText;
    this.listWidgetLocationImg = listWidgetLocationImg;
    this.listWidgetSortingIcon = listWidgetSortingIcon;
    this.listWidgetAddConfigureEvent = listWidgetAddConfigureEvent;
    this.listAddIconWidgetConfigureEvent = listAddIconWidgetConfigureEvent;
    this.addListWidgetBackgroundConfigureImg = addListWidgetBackgroundConfigureImg;
    this.listWidgetCardTwo = listWidgetCardTwo;
    this.configBottom = configBottom;
    this.configBgSeekbar = configBgSeekbar;
    this.configBgPercentText = configBgPercentText;
    this.configChangeBgColorMaterialCardWidget = configChangeBgColorMaterialCardWidget;
    this.configChangeTextColorMaterialCardWidget = configChangeTextColorMaterialCardWidget;
    this.configureEventList = configureEventList;
  }

  @NonNull
  public static WidgetListConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.widget_list_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListConfigureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.listWidgetTopMargin;
      LinearLayout listWidgetTopMargin = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (listWidgetTopMargin == null) {
        break missingId;
      }

      id = R.id.listWidgetCardOne;
      CardView listWidgetCardOne = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (listWidgetCardOne == null) {
        break missingId;
      }

      id = R.id.listWidgetBackgroundConfigureText;
      TextView listWidgetBackgroundConfigureText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (listWidgetBackgroundConfigureText == null) {
        break missingId;
      }

      id = R.id.listWidgetLocationImg;
      ImageView listWidgetLocationImg = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (listWidgetLocationImg == null) {
        break missingId;
      }

      id = R.id.listWidgetSortingIcon;
      ImageView listWidgetSortingIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (listWidgetSortingIcon == null) {
        break missingId;
      }

      id = R.id.listWidgetAddConfigureEvent;
      ImageView listWidgetAddConfigureEvent = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (listWidgetAddConfigureEvent == null) {
        break missingId;
      }

      id = R.id.listAddIconWidgetConfigureEvent;
      ImageView listAddIconWidgetConfigureEvent = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (listAddIconWidgetConfigureEvent == null) {
        break missingId;
      }

      id = R.id.addListWidgetBackgroundConfigureImg;
      ImageView addListWidgetBackgroundConfigureImg = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (addListWidgetBackgroundConfigureImg == null) {
        break missingId;
      }

      id = R.id.listWidgetCardTwo;
      CardView listWidgetCardTwo = (CardView) ViewUtils.findChildViewById(id, rootView);
      if (listWidgetCardTwo == null) {
        break missingId;
      }

      id = R.id.widgetEventList;
      CustomRecyclerView widgetEventList = (CustomRecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (widgetEventList == null) {
        break missingId;
      }

      id = R.id.configBottom;
      LinearLayout configBottom = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (configBottom == null) {
        break missingId;
      }

      id = R.id.configBgSeekbar;
      SeekBar configBgSeekbar = (SeekBar) ViewUtils.findChildViewById(id, rootView);
      if (configBgSeekbar == null) {
        break missingId;
      }

      id = R.id.configBgPercentText;
      TextView configBgPercentText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (configBgPercentText == null) {
        break missingId;
      }

      id = R.id.configChangeBgColorMaterialCardWidget;
      MaterialCardView configChangeBgColorMaterialCardWidget = (MaterialCardView) ViewUtils.findChildViewById(id, rootView);
      if (configChangeBgColorMaterialCardWidget == null) {
        break missingId;
      }

      id = R.id.cardThemeBlack;
      ImageView cardThemeBlack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (cardThemeBlack == null) {
        break missingId;
      }

      id = R.id.configChangeTextColorMaterialCardWidget;
      MaterialCardView configChangeTextColorMaterialCardWidget = (MaterialCardView) ViewUtils.findChildViewById(id, rootView);
      if (configChangeTextColorMaterialCardWidget == null) {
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

      return new WidgetListConfigureBinding((LinearLayout) rootView, listWidgetTopMargin,
          listWidgetCardOne, listWidgetBackgroundConfigureText, listWidgetLocationImg,
          listWidgetSortingIcon, listWidgetAddConfigureEvent, listAddIconWidgetConfigureEvent,
          addListWidgetBackgroundConfigureImg, listWidgetCardTwo, widgetEventList, configBottom,
          configBgSeekbar, configBgPercentText, configChangeBgColorMaterialCardWidget,
          cardThemeBlack, configChangeTextColorMaterialCardWidget, cardThemeWhite,
          configureEventList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
