/*
 * Lets one class stand for several different layouts, telling them apart by a variant number. Each
 * constructor fixes the variant at 0 to 3, except the first, which takes it as an argument and so
 * is the only way to get variant 4 or any other value. Because the same field holds different view
 * types per variant, fields are declared as View or Object, and callers cast them to the type the
 * matching constructor received. getRoot and getLinearRoot read the variant to decide which stored
 * field is the root and what to cast it to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.example.easycalendar.views.CustomScrollView;
import com.example.easycalendar.views.CustomSeekBar;
import com.example.easycalendar.views.CustomTextView;
import com.example.easycalendar.views.CustomViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.BindingRoot;

public final class AdCardBinding implements BindingRoot {
    // Selects which layout this binding wraps, and so the type of the root view
    public final int variant;
    /**
     * Cast on every getRoot call: to LinearLayout for variants 0 to 2 and unknown values, and to
     * FrameLayout for variant 4. In variant 3 it is stored but not returned as the root.
     */
    public final ViewGroup rootLayout;
    /**
     * Type depends on the constructor: a CardView in the first, an AppCompatButton in variants 0
     * and 2, an ImageView in variant 1 and a CustomSeekBar in variant 3.
     */
    public final View cardView;
    public final ImageView iconView;
    // Holds a nested binding in variant 3, a view otherwise
    public final Object nestedBinding;
    public final View headlineText;
    public final View adChoicesView;
    public final View bodyText;
    /**
     * In variant 3 this holds the RelativeLayout that getRoot returns, so that constructor's first
     * argument must be non-null for getRoot to yield a view.
     */
    public final View callToActionText;
    public final View nativeAdView;
    public final View shimmerLayout;
    public final View mediaLayout;

    /**
     * Accepts any variant, and getRoot then casts rootLayout to the type that variant implies.
     * Variant 4 needs a FrameLayout root; 0 to 2 or an unknown value need a LinearLayout, or the
     * cast throws ClassCastException. With 3, getRoot casts callToActionText to RelativeLayout
     * instead.
     */
    public AdCardBinding(ViewGroup rootLayout, ImageView iconView, TextView nestedBinding, TextView headlineText, AdChoicesView adChoicesView, TextView bodyText, CardView cardView, TextView callToActionText, RoundedImageView mediaLayout, NativeAdView nativeAdView, ShimmerFrameLayout shimmerLayout, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.nestedBinding = nestedBinding;
        this.headlineText = headlineText;
        this.adChoicesView = adChoicesView;
        this.bodyText = bodyText;
        this.cardView = cardView;
        this.callToActionText = callToActionText;
        this.mediaLayout = mediaLayout;
        this.nativeAdView = nativeAdView;
        this.shimmerLayout = shimmerLayout;
    }

    public AdCardBinding(LinearLayout rootLayout, AppCompatButton cardView, ImageView iconView, LinearLayout nestedBinding, LinearLayout headlineText, LinearLayout adChoicesView, LinearLayout bodyText, RelativeLayout callToActionText, AppCompatCheckBox mediaLayout, AppCompatCheckBox nativeAdView, CustomTextView shimmerLayout) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.iconView = iconView;
        this.nestedBinding = nestedBinding;
        this.headlineText = headlineText;
        this.adChoicesView = adChoicesView;
        this.bodyText = bodyText;
        this.callToActionText = callToActionText;
        this.mediaLayout = mediaLayout;
        this.nativeAdView = nativeAdView;
        this.shimmerLayout = shimmerLayout;
    }

    public AdCardBinding(LinearLayout rootLayout, CardView bodyText, ImageView iconView, ImageView cardView, ImageView callToActionText, LinearLayout nestedBinding, LinearLayout headlineText, LinearLayout adChoicesView, TextView mediaLayout, CustomTextView shimmerLayout, TextView nativeAdView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.bodyText = bodyText;
        this.iconView = iconView;
        this.cardView = cardView;
        this.callToActionText = callToActionText;
        this.nestedBinding = nestedBinding;
        this.headlineText = headlineText;
        this.adChoicesView = adChoicesView;
        this.mediaLayout = mediaLayout;
        this.shimmerLayout = shimmerLayout;
        this.nativeAdView = nativeAdView;
    }

    public AdCardBinding(LinearLayout rootLayout, AppCompatButton cardView, AppCompatButton adChoicesView, ImageView iconView, LottieAnimationView bodyText, LinearLayout nestedBinding, LinearLayout headlineText, TextView callToActionText, TextView mediaLayout, TextView nativeAdView, TextView shimmerLayout) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.adChoicesView = adChoicesView;
        this.iconView = iconView;
        this.bodyText = bodyText;
        this.nestedBinding = nestedBinding;
        this.headlineText = headlineText;
        this.callToActionText = callToActionText;
        this.mediaLayout = mediaLayout;
        this.nativeAdView = nativeAdView;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Argument order differs from the other constructors: the first argument is the RelativeLayout
     * that getRoot returns, and the LinearLayout stored as rootLayout comes sixth.
     */
    public AdCardBinding(RelativeLayout callToActionText, CustomTextView shimmerLayout, SingleImageBinding nestedBinding, RelativeLayout headlineText, ImageView iconView, LinearLayout rootLayout, CustomScrollView adChoicesView, CustomTextView bodyText, CustomSeekBar cardView, CustomViewPager mediaLayout, CustomTextView nativeAdView) {
        this.variant = 3;
        this.callToActionText = callToActionText;
        this.shimmerLayout = shimmerLayout;
        this.nestedBinding = nestedBinding;
        this.headlineText = headlineText;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.adChoicesView = adChoicesView;
        this.bodyText = bodyText;
        this.cardView = cardView;
        this.mediaLayout = mediaLayout;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public final View getRoot() {
        // Example: a binding built with variant 4 returns rootLayout as a FrameLayout, while one
        // built with 7 falls to default and goes through getLinearRoot.
        switch(this.variant) {
            case 0:
                return this.getLinearRoot();
            case 1:
                return this.getLinearRoot();
            case 2:
                return this.getLinearRoot();
            case 3:
                return (RelativeLayout)this.callToActionText;
            case 4:
                return (FrameLayout)this.rootLayout;
            default:
                return this.getLinearRoot();
        }
    }

    /**
     * Every branch performs the same cast, so the variant makes no difference here. A rootLayout
     * that is not a LinearLayout, such as the FrameLayout a variant-4 binding needs, throws
     * ClassCastException.
     */
    public final LinearLayout getLinearRoot() {
        switch(this.variant) {
            case 0:
                return (LinearLayout)this.rootLayout;
            case 1:
                return (LinearLayout)this.rootLayout;
            case 2:
                return (LinearLayout)this.rootLayout;
            default:
                return (LinearLayout)this.rootLayout;
        }
    }
}
