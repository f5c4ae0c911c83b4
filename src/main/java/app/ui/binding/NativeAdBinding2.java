/*
 * Holds the views of two ad layouts in one class, with kind fixed by whichever constructor runs.
 * The two constructors fill the same generic fields with different types of view, so a field such
 * as mediaView holds a CustomTextView in kind 0 and a MediaView in kind 1. bind looks up the kind
 * 1 children in a fixed order below a NativeAdView root and throws naming the first absent id.
 * getRoot casts adView according to kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import com.example.easycalendar.views.CustomTextView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class NativeAdBinding2 implements BindingRoot {
    // 0 for the RelativeLayout variant, 1 for the native ad variant
    public final int kind;
    /**
     * The root in both kinds; getRoot casts it to RelativeLayout or NativeAdView depending on
     * kind.
     */
    public final ViewGroup adView;
    public final TextView headline;
    public final View mediaView;
    public final ImageView appIcon;
    /**
     * In kind 1 this is the same object as adView, since bind passes the root twice; in kind 0 it
     * holds an ImageView.
     */
    public final View nativeAdView;
    public final View advertiser;
    public final View adLabel;
    public final View body;
    public final View callToAction;
    public final View stars;
    public final View iconCard;
    public final View headerLayout;
    public final View starLayout;

    /**
     * Takes no kind argument and sets kind to 0; views are placed by position, so headline and
     * mediaView receive CustomTextViews and the four trailing CustomTextViews go to stars,
     * iconCard, headerLayout and starLayout.
     */
    public NativeAdBinding2(RelativeLayout relativeLayout, CustomTextView customTextView, CustomTextView customTextView2, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, ConstraintLayout constraintLayout, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, CustomTextView customTextView3, CustomTextView customTextView4, CustomTextView customTextView5, CustomTextView customTextView6) {
        this.kind = 0;
        this.adView = relativeLayout;
        this.headline = customTextView;
        this.mediaView = customTextView2;
        this.appIcon = imageView;
        this.nativeAdView = imageView2;
        this.advertiser = relativeLayout2;
        this.adLabel = constraintLayout;
        this.body = relativeLayout3;
        this.callToAction = relativeLayout4;
        this.stars = customTextView3;
        this.iconCard = customTextView4;
        this.headerLayout = customTextView5;
        this.starLayout = customTextView6;
    }

    /**
     * Sets kind to 1; this is the constructor bind uses.
     */
    public NativeAdBinding2(NativeAdView nativeAdView, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, MediaView mediaView, RatingBar ratingBar, CardView cardView, LinearLayout linearLayout, LinearLayout linearLayout2, NativeAdView nativeAdView2, TextView textView5) {
        this.kind = 1;
        this.adView = nativeAdView;
        this.advertiser = textView;
        this.appIcon = imageView;
        this.body = textView2;
        this.callToAction = textView3;
        this.headline = textView4;
        this.mediaView = mediaView;
        this.stars = ratingBar;
        this.iconCard = cardView;
        this.headerLayout = linearLayout;
        this.starLayout = linearLayout2;
        this.nativeAdView = nativeAdView2;
        this.adLabel = textView5;
    }

    /**
     * The view must be a NativeAdView root that contains every required child; each lookup
     * searches below it.
     */
    public static NativeAdBinding2 bind(View view) {
        // missingId is moved to each id before its lookup, so the first null result names the
        // absent view; for example, a missing ad_stars reports ad_stars.
        int missingId = R.id.ad_advertiser;
        TextView textView = (TextView) ViewUtils.findChild(R.id.ad_advertiser, view);
        if (textView != null) {
            missingId = R.id.ad_app_icon;
            ImageView imageView = (ImageView) ViewUtils.findChild(R.id.ad_app_icon, view);
            if (imageView != null) {
                missingId = R.id.ad_body;
                TextView textView2 = (TextView) ViewUtils.findChild(R.id.ad_body, view);
                if (textView2 != null) {
                    missingId = R.id.ad_call_to_action;
                    TextView textView3 = (TextView) ViewUtils.findChild(R.id.ad_call_to_action, view);
                    if (textView3 != null) {
                        missingId = R.id.ad_headline;
                        TextView textView4 = (TextView) ViewUtils.findChild(R.id.ad_headline, view);
                        if (textView4 != null) {
                            missingId = R.id.ad_media;
                            MediaView mediaView = (MediaView) ViewUtils.findChild(R.id.ad_media, view);
                            if (mediaView != null) {
                                missingId = R.id.ad_stars;
                                RatingBar ratingBar = (RatingBar) ViewUtils.findChild(R.id.ad_stars, view);
                                if (ratingBar != null) {
                                    missingId = R.id.cv_app_icon;
                                    CardView cardView = (CardView) ViewUtils.findChild(R.id.cv_app_icon, view);
                                    if (cardView != null) {
                                        missingId = R.id.llHead;
                                        LinearLayout linearLayout = (LinearLayout) ViewUtils.findChild(R.id.llHead, view);
                                        if (linearLayout != null) {
                                            missingId = R.id.ll_star;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewUtils.findChild(R.id.ll_star, view);
                                            if (linearLayout2 != null) {
                                                // The root is cast only after ll_star is found; a
                                                // root of another type throws ClassCastException
                                                // rather than the missing-view error.
                                                NativeAdView nativeAdView = (NativeAdView) view;
                                                missingId = R.id.txt_ad;
                                                TextView textView5 = (TextView) ViewUtils.findChild(R.id.txt_ad, view);
                                                if (textView5 != null) {
                                                    // The root is passed twice, becoming both adView and
                                                    // nativeAdView.
                                                    return new NativeAdBinding2(nativeAdView, textView, imageView, textView2, textView3, textView4, mediaView, ratingBar, cardView, linearLayout, linearLayout2, nativeAdView, textView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; the id is resolved to its resource name with the root
        // view's resources.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Kind 0 casts adView to RelativeLayout; every other value, including 1, casts it to
        // NativeAdView, which throws ClassCastException if the stored root is of another type.
        switch (this.kind) {
            case 0:
                return (RelativeLayout) this.adView;
            default:
                return (NativeAdView) this.adView;
        }
    }
}
