package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for the included native ad card (layout_native_ad_holder): the card, its shimmer placeholder and the ad view.
 */
public final class NativeAdHolderBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final MaterialCardView cardRoot;
    public final NativeAdBinding2 nativeAd;
    public final RelativeLayout nativeAdRoot;
    public final RelativeLayout cvRoot;
    public final TextView callToAction;
    public final TextView adLabel;
    public final ShimmerFrameLayout shimmer;

    public NativeAdHolderBinding(FrameLayout rootView, MaterialCardView cardRoot, NativeAdBinding2 nativeAd, RelativeLayout nativeAdRoot, RelativeLayout cvRoot, TextView callToAction, TextView adLabel, ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.nativeAd = nativeAd;
        this.nativeAdRoot = nativeAdRoot;
        this.cvRoot = cvRoot;
        this.callToAction = callToAction;
        this.adLabel = adLabel;
        this.shimmer = shimmer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Another name callers use for cardRoot. */
    public MaterialCardView getNativeAdCard() {
        return cardRoot;
    }

    /** Another name callers use for shimmer. */
    public ShimmerFrameLayout getShimmerLayout() {
        return shimmer;
    }

    /** Another name callers use for nativeAd. */
    public NativeAdBinding2 getNativeAdContent() {
        return nativeAd;
    }

    public static NativeAdHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_native_ad_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeAdHolderBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.cardRoot;
            MaterialCardView cardRoot = ViewUtils.findChildViewById(id, rootView);
            if (cardRoot == null) {
                break missingId;
            }
            id = R.id.nativeAd;
            View nativeAdView = ViewUtils.findChildViewById(id, rootView);
            if (nativeAdView == null) {
                break missingId;
            }
            NativeAdBinding2 nativeAd = NativeAdBinding2.bind(nativeAdView);
            id = R.id.nativeAdRoot;
            RelativeLayout nativeAdRoot = ViewUtils.findChildViewById(id, rootView);
            if (nativeAdRoot == null) {
                break missingId;
            }
            id = R.id.cvRoot;
            RelativeLayout cvRoot = ViewUtils.findChildViewById(id, rootView);
            if (cvRoot == null) {
                break missingId;
            }
            id = R.id.callToAction;
            TextView callToAction = ViewUtils.findChildViewById(id, rootView);
            if (callToAction == null) {
                break missingId;
            }
            id = R.id.adLabel;
            TextView adLabel = ViewUtils.findChildViewById(id, rootView);
            if (adLabel == null) {
                break missingId;
            }
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewUtils.findChildViewById(id, rootView);
            if (shimmer == null) {
                break missingId;
            }
            return new NativeAdHolderBinding((FrameLayout) rootView, cardRoot, nativeAd, nativeAdRoot, cvRoot, callToAction, adLabel, shimmer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
