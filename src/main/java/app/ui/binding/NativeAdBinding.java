/*
 * Holds the views of several layouts in eighteen shared fields, including a dialog with overlay
 * and phone checkboxes and an ad card. Each of the four constructors fixes a variant and decides
 * which view ends up in which field. inflate looks up a fixed id array in order and passes the
 * results by index. bind looks up the card's children one after another. Both throw with the
 * resource name of the first missing child. The typed getters cast fields back for variant 0, and
 * getRoot chooses linearRoot, a RelativeLayout or a MaterialCardView as the root according to the
 * variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodex.card.utils.CallerCadRoundedImageView;
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout;

import binding.BindingRoot;

/**
 * Shared binding for several layouts; {@code variant} tells which layout the fields belong to.
 */
public final class NativeAdBinding implements BindingRoot {

    /**
     * inflate produces 0 and bind produces 3. Variants 1 and 2 come only from direct constructor
     * calls.
     */
    public final int variant;
    public final LinearLayout linearRoot;
    /**
     * Typed as View because variant 1 stores a Guideline here instead of its root. getRoot returns
     * linearRoot for that variant.
     */
    public final View rootView;
    public final LinearLayout contentLayout;
    public final View titleView;
    public final View bodyView;
    public final View subtitleView;
    /**
     * Holds a ConstraintLayout, CardView or LinearLayout depending on the variant, so casts from
     * it must match the variant.
     */
    public final ViewGroup containerView;
    public final View iconView;
    public final View secondIconView;
    public final View actionView;
    public final View ctaView;
    public final View ctaSecondView;
    public final View avatarView;
    public final View closeView;
    /**
     * Every constructor passes a TextView or CustomTextView here, which is why this field alone
     * keeps a narrower type.
     */
    public final TextView tagView;
    public final View imageBgView;
    public final View rowTwoLayout;
    public final View rowThreeLayout;

    /**
     * Variant 0. Its parameter order after the root matches the ids array in inflate, so the two
     * must change together.
     */
    public NativeAdBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton bodyView, @NonNull CornerCutLinearLayout iconView,
                           @NonNull CornerCutLinearLayout secondIconView, @NonNull AppCompatImageView actionView,
                           @NonNull AppCompatImageView ctaView, @NonNull AppCompatImageView ctaSecondView, @NonNull LinearLayout linearRoot,
                           @NonNull ConstraintLayout containerView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleView,
                           @NonNull LinearLayout subtitleView, @NonNull AppCompatCheckBox avatarView, @NonNull AppCompatCheckBox closeView,
                           @NonNull CustomTextView tagView, @NonNull CustomTextView imageBgView, @NonNull CustomTextView rowTwoLayout,
                           @NonNull CustomTextView rowThreeLayout) {
        variant = 0;
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.actionView = actionView;
        this.ctaView = ctaView;
        this.ctaSecondView = ctaSecondView;
        this.linearRoot = linearRoot;
        this.containerView = containerView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.closeView = closeView;
        this.tagView = tagView;
        this.imageBgView = imageBgView;
        this.rowTwoLayout = rowTwoLayout;
        this.rowThreeLayout = rowThreeLayout;
    }

    /**
     * Variant 1 keeps its root in linearRoot. The Guideline stored in rootView is not a root.
     */
    public NativeAdBinding(@NonNull LinearLayout linearRoot, @NonNull Guideline rootView, @NonNull LinearLayout contentLayout,
                           @NonNull LinearLayout titleView, @NonNull ImageView bodyView, @NonNull LinearLayout subtitleView, @NonNull ConstraintLayout containerView, @NonNull LinearLayout iconView,
                           @NonNull LinearLayout secondIconView, @NonNull ViewFlipper actionView, @NonNull ImageView ctaView, @NonNull ImageView ctaSecondView,
                           @NonNull CallerCadRoundedImageView avatarView, @NonNull TextView closeView, @NonNull TextView tagView, @NonNull ImageView imageBgView,
                           @NonNull LinearLayout rowTwoLayout, @NonNull LinearLayout rowThreeLayout) {
        variant = 1;
        this.linearRoot = linearRoot;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.subtitleView = subtitleView;
        this.containerView = containerView;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.actionView = actionView;
        this.ctaView = ctaView;
        this.ctaSecondView = ctaSecondView;
        this.avatarView = avatarView;
        this.closeView = closeView;
        this.tagView = tagView;
        this.imageBgView = imageBgView;
        this.rowTwoLayout = rowTwoLayout;
        this.rowThreeLayout = rowThreeLayout;
    }


    /**
     * Variant 3, used by bind. The MaterialCardView root also serves as closeView.
     */
    public NativeAdBinding(@NonNull MaterialCardView rootView, @NonNull TextView bodyView, @NonNull ImageView iconView,
                           @NonNull TextView secondIconView, @NonNull TextView actionView, @NonNull TextView ctaView, @NonNull TextView ctaSecondView,
                           @NonNull TextView titleView, @NonNull RatingBar subtitleView, @NonNull CardView containerView, @NonNull CardView avatarView,
                           @NonNull MaterialCardView closeView, @NonNull TextView tagView, @NonNull RoundedImageView imageBgView,
                           @NonNull LinearLayout linearRoot, @NonNull LinearLayout contentLayout, @NonNull NativeAdView rowTwoLayout, @NonNull ShimmerFrameLayout rowThreeLayout) {
        variant = 3;
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.actionView = actionView;
        this.ctaView = ctaView;
        this.ctaSecondView = ctaSecondView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.containerView = containerView;
        this.avatarView = avatarView;
        this.closeView = closeView;
        this.tagView = tagView;
        this.imageBgView = imageBgView;
        this.linearRoot = linearRoot;
        this.contentLayout = contentLayout;
        this.rowTwoLayout = rowTwoLayout;
        this.rowThreeLayout = rowThreeLayout;
    }

    /**
     * Variant 2 has a RelativeLayout root, which getRoot returns through getRelativeRoot.
     */
    public NativeAdBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView tagView, @NonNull CustomTextView imageBgView,
                           @NonNull AppCompatCheckBox avatarView, @NonNull CustomRecyclerView bodyView, @NonNull LinearLayout linearRoot,
                           @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView actionView, @NonNull AppCompatImageView ctaView,
                           @NonNull AppCompatImageView ctaSecondView, @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView secondIconView,
                           @NonNull LinearLayout titleView, @NonNull LinearLayout subtitleView, @NonNull LinearLayout containerView,
                           @NonNull SlidingUpPanelLayout closeView, @NonNull TextView rowThreeLayout, @NonNull CustomTextView rowTwoLayout) {
        variant = 2;
        this.rootView = rootView;
        this.tagView = tagView;
        this.imageBgView = imageBgView;
        this.avatarView = avatarView;
        this.bodyView = bodyView;
        this.linearRoot = linearRoot;
        this.contentLayout = contentLayout;
        this.actionView = actionView;
        this.ctaView = ctaView;
        this.ctaSecondView = ctaSecondView;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.containerView = containerView;
        this.closeView = closeView;
        this.rowThreeLayout = rowThreeLayout;
        this.rowTwoLayout = rowTwoLayout;
    }

    /** Variant 0: R.layout.activity_overlay_permission_dialog (OverlayPermissionActivityDialog). */
    public static @NonNull NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller adds getRoot() itself.
        View root = inflater.inflate(R.layout.activity_overlay_permission_dialog, null, false);
        // Each index here must line up with the cast and constructor position below: ids[i]
        // becomes v[i], the (i+2)th argument. Inserting or removing an id shifts every later
        // argument to the wrong field.
        int[] ids = {R.id.btnAllow, R.id.cclOverlay, R.id.cclPhone, R.id.ivCallView, R.id.ivClose, R.id.ivCallEvent,
                R.id.llList, R.id.llMain, R.id.llOverlay, R.id.llPhone, R.id.llSubContainer, R.id.overlayCheckbox,
                R.id.phoneCheckbox, R.id.tvHint, R.id.tvOverlay, R.id.tvPhone, R.id.tvTitle};
        // Has the same length as ids, 17, and each slot is filled before the constructor runs.
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewUtils.findChildViewById(ids[i], root);
            if (v[i] == null) {
                // Stops at the first missing id in array order, and views already found are
                // discarded. For example, if llMain is absent the loop ends at index 7 and the
                // message names llMain.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Key placements: btnAllow goes to bodyView, ivClose to ctaView, llList to linearRoot,
        // llMain to containerView, overlayCheckbox to avatarView, phoneCheckbox to closeView and
        // tvTitle to rowThreeLayout.
        return new NativeAdBinding((RelativeLayout) root, (AppCompatButton) v[0], (CornerCutLinearLayout) v[1], (CornerCutLinearLayout) v[2],
                (AppCompatImageView) v[3], (AppCompatImageView) v[4], (AppCompatImageView) v[5], (LinearLayout) v[6], (ConstraintLayout) v[7],
                (LinearLayout) v[8], (LinearLayout) v[9], (LinearLayout) v[10], (AppCompatCheckBox) v[11], (AppCompatCheckBox) v[12],
                (CustomTextView) v[13], (CustomTextView) v[14], (CustomTextView) v[15], (CustomTextView) v[16]);
    }

    /** Variant 0's names for containerView, ctaView, avatarView and closeView. */
    public ConstraintLayout getLlMain() {
        return (ConstraintLayout) containerView;
    }

    public AppCompatImageView getIvClose() {
        // For variant 3, ctaView holds the ad_call_to_action TextView, so calling this on a bound
        // card throws ClassCastException.
        return (AppCompatImageView) ctaView;
    }

    public AppCompatCheckBox getOverlayCheckbox() {
        return (AppCompatCheckBox) avatarView;
    }

    public AppCompatCheckBox getPhoneCheckbox() {
        return (AppCompatCheckBox) closeView;
    }

    /**
     * view must be the MaterialCardView card itself, since it is cast and used as the root. id
     * tracks the lookup in progress so the final throw names the first missing child.
     */
    public static @NonNull NativeAdBinding bind(@NonNull View view) {
        int id = R.id.ad_advisor;
        // Local names do not describe the views or the fields they land in. iconView here holds
        // ad_advisor, which ends up in bodyView, and each later local lands one or more fields
        // away from its name.
        TextView iconView = (TextView) ViewUtils.findView(R.id.ad_advisor, view);
        if (iconView != null) {
            id = R.id.ad_app_icon;
            ImageView secondIconView = (ImageView) ViewUtils.findView(R.id.ad_app_icon, view);
            if (secondIconView != null) {
                id = R.id.ad_body;
                TextView actionView = (TextView) ViewUtils.findView(R.id.ad_body, view);
                if (actionView != null) {
                    id = R.id.ad_body2;
                    TextView ctaView = (TextView) ViewUtils.findView(R.id.ad_body2, view);
                    if (ctaView != null) {
                        id = R.id.ad_call_to_action;
                        TextView ctaSecondView = (TextView) ViewUtils.findView(R.id.ad_call_to_action, view);
                        if (ctaSecondView != null) {
                            id = R.id.ad_call_to_action2;
                            TextView titleView = (TextView) ViewUtils.findView(R.id.ad_call_to_action2, view);
                            if (titleView != null) {
                                id = R.id.ad_headline;
                                TextView subtitleView = (TextView) ViewUtils.findView(R.id.ad_headline, view);
                                if (subtitleView != null) {
                                    id = R.id.ad_stars;
                                    RatingBar containerView = (RatingBar) ViewUtils.findView(R.id.ad_stars, view);
                                    if (containerView != null) {
                                        id = R.id.cv_app_icon;
                                        CardView avatarView = (CardView) ViewUtils.findView(R.id.cv_app_icon, view);
                                        if (avatarView != null) {
                                            id = R.id.cv_app_icon2;
                                            CardView rootView = (CardView) ViewUtils.findView(R.id.cv_app_icon2, view);
                                            if (rootView != null) {
                                                // The cast runs after ten successful lookups. A view
                                                // that is not a MaterialCardView throws
                                                // ClassCastException rather than the missing-view
                                                // exception.
                                                MaterialCardView cardRoot = (MaterialCardView) view;
                                                id = R.id.ivClose;
                                                TextView closeView = (TextView) ViewUtils.findView(R.id.ivClose, view);
                                                if (closeView != null) {
                                                    id = R.id.ivImageBg;
                                                    RoundedImageView imageBgView = (RoundedImageView) ViewUtils.findView(R.id.ivImageBg, view);
                                                    if (imageBgView != null) {
                                                        id = R.id.llHead;
                                                        LinearLayout rootViewB = (LinearLayout) ViewUtils.findView(R.id.llHead, view);
                                                        if (rootViewB != null) {
                                                            id = R.id.llHead2;
                                                            LinearLayout rootViewC = (LinearLayout) ViewUtils.findView(R.id.llHead2, view);
                                                            if (rootViewC != null) {
                                                                id = R.id.native_ad_view;
                                                                NativeAdView rootView2 = (NativeAdView) ViewUtils.findView(R.id.native_ad_view, view);
                                                                if (rootView2 != null) {
                                                                    id = R.id.shimmerView;
                                                                    ShimmerFrameLayout rowTwoLayout = (ShimmerFrameLayout) ViewUtils.findView(R.id.shimmerView, view);
                                                                    if (rowTwoLayout != null) {
                                                                        // Placements: card goes to rootView and closeView,
                                                                        // ad_advisor to bodyView, ad_app_icon to iconView,
                                                                        // ad_body to secondIconView, ad_body2 to actionView,
                                                                        // ad_call_to_action to ctaView, ad_call_to_action2
                                                                        // to ctaSecondView, ad_headline to titleView,
                                                                        // ad_stars to subtitleView, cv_app_icon to
                                                                        // containerView, cv_app_icon2 to avatarView, ivClose
                                                                        // to tagView, ivImageBg to imageBgView, llHead to
                                                                        // linearRoot, llHead2 to contentLayout,
                                                                        // native_ad_view to rowTwoLayout and shimmerView to
                                                                        // rowThreeLayout.
                                                                        return new NativeAdBinding(cardRoot, iconView, secondIconView, actionView, ctaView, ctaSecondView, titleView
                                                                                        , subtitleView, containerView, avatarView, rootView, cardRoot, closeView, imageBgView,
                                                                                        rootViewB, rootViewC, rootView2, rowTwoLayout);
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
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message carries the resource name of the id in
        // progress.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Both arms cast rootView. For variant 1 (a Guideline) or 3 (a MaterialCardView) the cast
     * throws, so getRoot calls this only for 0 and 2.
     */
    public RelativeLayout getRelativeRoot(){
        return switch (variant) {
            case 0,2-> (RelativeLayout) rootView;
            default -> (RelativeLayout) rootView;
        };
    }

    @NonNull
    @Override
    public View getRoot() {
        // For example, bind yields 3, which takes the default arm and returns the card. A variant
        // 1 binding returns linearRoot, because its rootView is a Guideline.
        return switch (variant) {
            case 0,2 -> getRelativeRoot();
            case 1 -> linearRoot;
            default -> (MaterialCardView) rootView;
        };
    }
}
