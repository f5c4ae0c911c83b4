package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import databinding.BannerLayoutBinding;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Binding for R.layout.activity_theme_selection, the theme picker of EasyThemeSelectionActivity. The banner,
 * the native ad card and the two shimmer placeholders are nested bindings.
 */
public final class ExportCallback implements BindingRoot {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final BannerLayoutBinding bannerLayout;

  @NonNull
  public final NativeAdCardBinding nativeAdCard;

  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  @NonNull
  public final NativeAdLayoutBinding shimmerAdLayout;

  public ExportCallback(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ViewPager2 viewpager, @NonNull TextView btnNext, @NonNull TextView btnSkip,
      @NonNull FrameLayout adView, @NonNull FrameLayout adFrame,
      @NonNull BannerLayoutBinding bannerLayout, @NonNull NativeAdCardBinding nativeAdCard,
      @NonNull NativeAdLayoutBinding nativeAdLayout,
      @NonNull NativeAdLayoutBinding shimmerAdLayout) {
    this.rootView = rootView;
    this.container = container;
    this.viewpager = viewpager;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.adView = adView;
    this.adFrame = adFrame;
    this.bannerLayout = bannerLayout;
    this.nativeAdCard = nativeAdCard;
    this.nativeAdLayout = nativeAdLayout;
    this.shimmerAdLayout = shimmerAdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportCallback inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportCallback inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_theme_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportCallback bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a failure names the first missing view.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewUtils.findChildViewById(id, rootView);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.adView;
      FrameLayout adView = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      View bannerLayoutView = ViewUtils.findChildViewById(id, rootView);
      if (bannerLayoutView == null) {
        break missingId;
      }
      BannerLayoutBinding bannerLayout = BannerLayoutBinding.bind(bannerLayoutView);

      id = R.id.nativeAdCard;
      View nativeAdCardView = ViewUtils.findChildViewById(id, rootView);
      if (nativeAdCardView == null) {
        break missingId;
      }
      NativeAdCardBinding nativeAdCard = NativeAdCardBinding.bind(nativeAdCardView);

      id = R.id.nativeAdLayout;
      View nativeAdLayoutView = ViewUtils.findChildViewById(id, rootView);
      if (nativeAdLayoutView == null) {
        break missingId;
      }
      NativeAdLayoutBinding nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayoutView);

      id = R.id.shimmerAdLayout;
      View shimmerAdLayoutView = ViewUtils.findChildViewById(id, rootView);
      if (shimmerAdLayoutView == null) {
        break missingId;
      }
      NativeAdLayoutBinding shimmerAdLayout = NativeAdLayoutBinding.bind(shimmerAdLayoutView);

      return new ExportCallback((LinearLayout) rootView, container, viewpager, btnNext, btnSkip,
          adView, adFrame, bannerLayout, nativeAdCard, nativeAdLayout, shimmerAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
