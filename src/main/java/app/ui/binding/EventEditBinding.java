/*
 * Wraps the views of one of two edit layouts under seventeen shared fields, with layoutType
 * recording which constructor filled them. Layout 0 is rooted at relativeLayout, while layout 1 is
 * rooted at the ScrollView stored in containerView, so getRoot switches on layoutType to return
 * the right root. Several View-typed fields hold different widgets in each layout, so a caller
 * must check layoutType before casting them.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.easycalendar.views.CustomColorPickerSquare;
import com.example.easycalendar.views.CustomEditText;
import com.example.easycalendar.views.CustomTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import binding.BindingRoot;

public final class EventEditBinding implements BindingRoot {
    // Selects which layout this binding was created for
    public final int layoutType;
    public final RelativeLayout relativeLayout;
    public final CustomTextView textView;
    /**
     * These View fields change widget type by layout: progressView is a CircularProgressBar in
     * layout 0 but an ImageView in layout 1. secondaryView is an AppCompatImageView or a
     * ScrollView, linearView a LinearLayout or a CustomColorPickerSquare, and wrapperView a
     * FrameLayout or a Flow helper.
     */
    public final View progressView;
    public final View secondaryView;
    public final View linearView;
    public final ImageView imageView;
    public final RelativeLayout innerLayout;
    public final ViewGroup constraintLayout;
    public final RelativeLayout contentLayout;
    public final View containerView;
    public final View wrapperView;
    public final View labelView;
    public final View valueView;
    public final View titleView;
    public final View subtitleView;
    public final View detailView;
    /**
     * A CustomTextView in layout 0 and a CustomEditText in layout 1.
     */
    public final View inputView;

    /**
     * Layout 0 set, where relativeLayout is the root and every text slot is a CustomTextView.
     */
    public EventEditBinding(RelativeLayout relativeLayout, CustomTextView textView, CustomTextView view,
            CircularProgressBar progressView, AppCompatImageView secondaryView, LinearLayout linearView,
            ImageView imageView, RelativeLayout innerLayout, ConstraintLayout constraintLayout,
            RelativeLayout contentLayout, RelativeLayout layout, RelativeLayout containerView, FrameLayout wrapperView,
            CustomTextView labelView, CustomTextView valueView, CustomTextView titleView, CustomTextView subtitleView,
            CustomTextView detailView, CustomTextView inputView) {
        layoutType = 0;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.progressView = progressView;
        this.secondaryView = secondaryView;
        this.linearView = linearView;
        this.imageView = imageView;
        this.innerLayout = innerLayout;
        this.constraintLayout = constraintLayout;
        this.contentLayout = contentLayout;
        this.containerView = containerView;
        this.wrapperView = wrapperView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.inputView = inputView;
    }

    /**
     * Layout 1 set, where the root is the ScrollView in containerView, labelView, valueView,
     * titleView, subtitleView and detailView are ImageViews, and inputView is an editable field.
     */
    public EventEditBinding(ScrollView containerView, ImageView imageView, RelativeLayout relativeLayout,
            ImageView labelView, ImageView valueView, RelativeLayout innerLayout, RelativeLayout contentLayout,
            ImageView titleView, ImageView subtitleView, ImageView detailView, CustomEditText inputView,
            CustomTextView textView, ImageView progressView, CustomTextView view, ScrollView secondaryView,
            CustomColorPickerSquare linearView, RelativeLayout layout, ConstraintLayout constraintLayout,
            Flow wrapperView) {
        layoutType = 1;
        this.containerView = containerView;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.innerLayout = innerLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.inputView = inputView;
        this.textView = textView;
        this.progressView = progressView;
        this.secondaryView = secondaryView;
        this.linearView = linearView;
        this.constraintLayout = constraintLayout;
        this.wrapperView = wrapperView;
    }

    /**
     * Layout 0 returns relativeLayout directly; layout 1 casts containerView back to the
     * ScrollView the second constructor stored there.
     */
    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return relativeLayout;
            case 1:
                return (ScrollView) containerView;
            default:
                return (LinearLayout) linearView;
        }
    }
}
