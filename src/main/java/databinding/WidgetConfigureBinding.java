package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.easycalendar.views.CustomRecyclerView;

import binding.BindingRoot;

/**
 * The part of R.layout.widget_list_configure that ThemeClickListener3 uses: the two theme checks and
 * the preview list. Every instance is a WidgetListConfigureBinding, which binds the whole layout; this
 * class is not final only so that the activity's binding can be passed where this type is expected.
 */
public class WidgetConfigureBinding implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cardThemeBlack;

  @NonNull
  public final ImageView cardThemeWhite;

  @NonNull
  public final CustomRecyclerView widgetEventList;

  public WidgetConfigureBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardThemeBlack,
      @NonNull ImageView cardThemeWhite, @NonNull CustomRecyclerView widgetEventList) {
    this.rootView = rootView;
    this.cardThemeBlack = cardThemeBlack;
    this.cardThemeWhite = cardThemeWhite;
    this.widgetEventList = widgetEventList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return WidgetListConfigureBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return WidgetListConfigureBinding.inflate(inflater, parent, attachToParent);
  }

  /** Binds the whole layout, so a missing view is reported exactly as WidgetListConfigureBinding does. */
  @NonNull
  public static WidgetConfigureBinding bind(@NonNull View rootView) {
    return WidgetListConfigureBinding.bind(rootView);
  }
}
