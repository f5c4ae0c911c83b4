/*
 * Gives one class for three layouts, told apart by a variant fixed by whichever constructor is
 * used: variants 0 and 1 have a RelativeLayout root, and variant 2 a FrameLayout root. Fields
 * other than rootView, iconView and listLayout are typed View because their concrete class changes
 * between variants, so callers cast them according to the variant. getRoot dispatches on the
 * variant, sending 0 and 1 through getRelativeRoot.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.example.easycalendar.views.CustomTextView;

import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout;

import binding.BindingRoot;

public final class EventDetailBinding implements BindingRoot {
    // Selects which layout this binding wraps, and so the type of the root view
    public final int variant;
    public final ViewGroup rootView;
    public final ImageView iconView;
    public final View thumbnailView;
    public final View animationView;
    public final LinearLayout listLayout;
    public final View recyclerView;
    /**
     * Concrete type varies: a CustomTextView in variant 0, a FrameLayout in variant 1 and a
     * TextView in variant 2. Casting it to TextView in variant 1 throws ClassCastException.
     */
    public final View titleText;
    public final View subtitleText;
    public final View dateText;
    public final View timeText;
    public final View locationText;
    public final View descriptionText;

    /**
     * Variants 0 and 1 take almost the same views in different positions. For example, the
     * ConstraintLayout for locationText is seventh here but ninth in the variant-1 constructor, so
     * keep the order when calling.
     */
    public EventDetailBinding(RelativeLayout rootView, CustomTextView thumbnailView, CornerCutLinearLayout subtitleText, RoundedImageView dateText, ImageView iconView, AppCompatImageView timeText, ConstraintLayout locationText, LinearLayout listLayout, ConstraintLayout descriptionText, CustomTextView animationView, CustomTextView recyclerView, CustomTextView titleText) {
        this.variant = 0;
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.iconView = iconView;
        this.timeText = timeText;
        this.locationText = locationText;
        this.listLayout = listLayout;
        this.descriptionText = descriptionText;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public EventDetailBinding(RelativeLayout rootView, CustomTextView thumbnailView, FrameLayout titleText, CornerCutLinearLayout subtitleText, RoundedImageView dateText, ImageView iconView, AppCompatImageView timeText, LinearLayout listLayout, ConstraintLayout locationText, CustomTextView animationView, TextView descriptionText, CustomTextView recyclerView) {
        this.variant = 1;
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.iconView = iconView;
        this.timeText = timeText;
        this.listLayout = listLayout;
        this.locationText = locationText;
        this.animationView = animationView;
        this.descriptionText = descriptionText;
        this.recyclerView = recyclerView;
    }

    /**
     * This is the only constructor with a FrameLayout root. Calling getRelativeRoot on this
     * variant throws ClassCastException, because rootView is not a RelativeLayout.
     */
    public EventDetailBinding(FrameLayout rootView, ImageView iconView, ImageView thumbnailView, LottieAnimationView animationView, LinearLayout listLayout, RecyclerView recyclerView, TextView titleText, AppCompatTextView subtitleText, AppCompatTextView dateText, AppCompatTextView timeText, AppCompatTextView locationText, AppCompatTextView descriptionText) {
        this.variant = 2;
        this.rootView = rootView;
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.animationView = animationView;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.descriptionText = descriptionText;
    }

    @Override
    public final View getRoot() {
        // The variant is only ever 0, 1 or 2, since no constructor takes it as an argument, so
        // default here means variant 2.
        switch(this.variant) {
            case 0:
                return this.getRelativeRoot();
            case 1:
                return this.getRelativeRoot();
            default:
                return (FrameLayout)this.rootView;
        }
    }

    /**
     * Both branches cast the same field, so the switch changes nothing; the cast succeeds only for
     * variants 0 and 1.
     */
    public final RelativeLayout getRelativeRoot() {
        switch(this.variant) {
            case 0:
                return (RelativeLayout)this.rootView;
            default:
                return (RelativeLayout)this.rootView;
        }
    }
}
