/*
 * Holds references to the views of several layouts in one class, with kind selecting which layout
 * a given instance wraps. The general constructor takes kind from the caller, while the three
 * typed constructors fix kind at 2, 5 and 4 and place their views into the shared generic slots in
 * different orders. getRoot dispatches on kind to getLinearLayout, getFrameLayout or a direct cast
 * of firstView, so the runtime type of the chosen slot must match that cast. inflateAttendee
 * inflates the attendee item layout, looks up each required child in turn, and either builds a
 * kind 4 instance or throws naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import com.example.easycalendar.views.CustomCompatRadioButton;
import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class AttendeeBinding implements BindingRoot {
    // Layout variant; decides which view is the root
    public final int kind;
    /**
     * Generic slots whose meaning depends on kind; for example container is the inner LinearLayout
     * in kind 4, the root LinearLayout in kind 5, and a non-root LinearLayout in kind 2.
     */
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    /**
     * Typed as Object although every typed constructor stores a view here: kinds 4 and 5 put a
     * CustomTextView in it and kind 2 a TextView.
     */
    public final Object payload;
    public final View fifthView;

    /**
     * Assigns each argument to its slot without checks; getRoot later casts these slots by kind,
     * so a view of the wrong type only shows up as a ClassCastException when getRoot is called.
     */
    public AttendeeBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, Object payload, View view5, int kind) {
        this.kind = kind;
        this.container = viewGroup;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
        this.payload = payload;
        this.fifthView = view5;
    }

    @Override
    public final View getRoot() {
        // Kinds 0, 1, 3 and 5 return container as a LinearLayout, kind 2 returns firstView as a
        // ConstraintLayout, and kind 4 and any unlisted value go through getFrameLayout.
        switch (this.kind) {
            case 0:
                return getLinearLayout();
            case 1:
                return getLinearLayout();
            case 2:
                return (ConstraintLayout) this.firstView;
            case 3:
                return getLinearLayout();
            case 4:
                return getFrameLayout();
            case 5:
                return getLinearLayout();
            default:
                return getFrameLayout();
        }
    }

    /**
     * For kind 4 the FrameLayout root lives in firstView, because container holds the inner
     * LinearLayout there; every other kind casts container instead.
     */
    public final FrameLayout getFrameLayout() {
        switch (this.kind) {
            case 4:
                return (FrameLayout) this.firstView;
            default:
                return (FrameLayout) this.container;
        }
    }

    /**
     * Every branch casts container, so the result does not depend on kind; for kind 4 this yields
     * the inner attendee row, not the root.
     */
    public final LinearLayout getLinearLayout() {
        switch (this.kind) {
            case 0:
                return (LinearLayout) this.container;
            case 1:
                return (LinearLayout) this.container;
            case 3:
                return (LinearLayout) this.container;
            default:
                return (LinearLayout) this.container;
        }
    }

    /**
     * Kind 2 layout: the ConstraintLayout root goes to firstView so that getRoot can return it,
     * and the LinearLayout goes to container.
     */
    public AttendeeBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, TextView textView4, TextView textView5) {
        this.kind = 2;
        this.firstView = constraintLayout;
        this.fourthView = textView;
        this.secondView = textView2;
        this.container = linearLayout;
        this.thirdView = textView3;
        this.payload = textView4;
        this.fifthView = textView5;
    }

    /**
     * Kind 5 layout: the root LinearLayout goes to container, which getRoot reaches through
     * getLinearLayout.
     */
    public AttendeeBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, CustomCompatRadioButton customCompatRadioButton, CustomTextView customTextView, CustomTextView customTextView2) {
        this.kind = 5;
        this.container = linearLayout;
        this.fourthView = textView;
        this.firstView = linearLayout2;
        this.secondView = linearLayout3;
        this.thirdView = customCompatRadioButton;
        this.payload = customTextView;
        this.fifthView = customTextView2;
    }

    /**
     * Kind 4 layout: the root FrameLayout goes to firstView, which getRoot reaches through
     * getFrameLayout; inflateAttendee passes the same view again as secondView.
     */
    public AttendeeBinding(FrameLayout frameLayout, FrameLayout frameLayout2, LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, CustomTextView customTextView, CustomTextView customTextView2) {
        this.kind = 4;
        this.firstView = frameLayout;
        this.secondView = frameLayout2;
        this.container = linearLayout;
        this.thirdView = appCompatImageView;
        this.fourthView = appCompatImageView2;
        this.payload = customTextView;
        this.fifthView = customTextView2;
    }

    public static AttendeeBinding inflateAttendee(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        // With attachToRoot false the parent only supplies layout parameters, so the caller must
        // add the returned root to a parent itself.
        View viewInflate = layoutInflater.inflate(R.layout.item_attendee_new, linearLayout, false);
        FrameLayout frameLayout = (FrameLayout) viewInflate;
        // missingId is moved to each id just before its lookup, so when a lookup returns null it
        // names that view; for example, if event_contact_image is absent the message names
        // event_contact_image.
        int missingId = R.id.event_contact_attendee;
        LinearLayout linearLayout2 = (LinearLayout) ViewUtils.findChild(R.id.event_contact_attendee, viewInflate);
        if (linearLayout2 != null) {
            missingId = R.id.event_contact_dismiss;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewUtils.findChild(R.id.event_contact_dismiss, viewInflate);
            if (appCompatImageView != null) {
                missingId = R.id.event_contact_image;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewUtils.findChild(R.id.event_contact_image, viewInflate);
                if (appCompatImageView2 != null) {
                    missingId = R.id.eventContactMeStatus;
                    CustomTextView customTextView = (CustomTextView) ViewUtils.findChild(R.id.eventContactMeStatus, viewInflate);
                    if (customTextView != null) {
                        missingId = R.id.event_contact_name;
                        CustomTextView customTextView2 = (CustomTextView) ViewUtils.findChild(R.id.event_contact_name, viewInflate);
                        if (customTextView2 != null) {
                            return new AttendeeBinding(frameLayout, frameLayout, linearLayout2, appCompatImageView, appCompatImageView2, customTextView, customTextView2);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the id is turned into its resource name
        // using the inflated view's resources and the failure is raised as an unchecked
        // NullPointerException.
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
