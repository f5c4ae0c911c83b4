/*
 * Holds direct references to the views of one screen layout, so callers can reach each child
 * without searching the view tree. The constructor takes every view in a fixed positional order
 * and stores each in a public final field. Nothing here looks views up or checks them for null.
 * getRoot hands back rootLayout as the top of the hierarchy, and the other fields give direct
 * access to the children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.appbar.MaterialToolbar;

import binding.BindingRoot;

/**
 * Has no behaviour beyond storage: every field is assigned once in the constructor and cannot be
 * reassigned, so a binding stays tied to the views it was created with.
 */
public final class ActivityMainBinding implements BindingRoot {
    /**
     * This is the view getRoot returns. It is a separate field from coordinatorLayout further
     * down, which has the same type but is never reported as the root.
     */
    public final CoordinatorLayout rootLayout;
    public final CustomTextView headerText;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;
    public final LinearLayout contentLayout;
    public final AppCompatImageView headerImage;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;
    public final LinearLayout rowEleven;
    public final LinearLayout rowTwelve;
    public final LinearLayout rowThirteen;
    public final LinearLayout rowFourteen;
    public final LinearLayout rowFifteen;
    public final AppCompatImageView footerImage;
    public final TextView footerText;
    /**
     * Only stored here; getRoot returns rootLayout, not this field, even though both are
     * CoordinatorLayouts.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final CustomTextView labelText;
    public final TextView infoText;
    public final LinearLayout footerLayout;
    public final CustomTextView footerLabel;
    public final LinearLayout bottomRowOne;
    public final LinearLayout bottomRowTwo;
    public final LinearLayout bottomRowThree;
    public final TextView subtitleText;
    public final MaterialToolbar toolbar;
    public final CustomTextView menuOneText;
    public final CustomTextView menuTwoText;
    public final CustomTextView menuThreeText;
    public final CustomTextView menuFourText;

    /**
     * Arguments are positional and many share a type (twenty LinearLayouts and seven
     * CustomTextViews). Swapping two of the same type still compiles but wires the wrong view to a
     * field, so callers must keep the exact order. Values are stored as given, nulls included.
     */
    public ActivityMainBinding(CoordinatorLayout rootLayout, CustomTextView headerText, CardView cardOne, CardView cardTwo, CardView cardThree, LinearLayout contentLayout,
            AppCompatImageView headerImage, ImageView imageOne, ImageView imageTwo, ImageView imageThree, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
            LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven, LinearLayout rowEight, LinearLayout rowNine,
            LinearLayout rowTen, LinearLayout rowEleven, LinearLayout rowTwelve, LinearLayout rowThirteen, LinearLayout rowFourteen, LinearLayout rowFifteen,
            AppCompatImageView footerImage, TextView footerText, CoordinatorLayout coordinatorLayout, CustomTextView labelText, TextView infoText,
            LinearLayout footerLayout, CustomTextView footerLabel, LinearLayout bottomRowOne, LinearLayout bottomRowTwo,
            LinearLayout bottomRowThree, TextView subtitleText, MaterialToolbar toolbar, CustomTextView menuOneText, CustomTextView menuTwoText,
            CustomTextView menuThreeText, CustomTextView menuFourText) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.rowThirteen = rowThirteen;
        this.rowFourteen = rowFourteen;
        this.rowFifteen = rowFifteen;
        this.footerImage = footerImage;
        this.footerText = footerText;
        this.coordinatorLayout = coordinatorLayout;
        this.labelText = labelText;
        this.infoText = infoText;
        this.footerLayout = footerLayout;
        this.footerLabel = footerLabel;
        this.bottomRowOne = bottomRowOne;
        this.bottomRowTwo = bottomRowTwo;
        this.bottomRowThree = bottomRowThree;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.menuOneText = menuOneText;
        this.menuTwoText = menuTwoText;
        this.menuThreeText = menuThreeText;
        this.menuFourText = menuFourText;
    }

    /**
     * Returns the stored rootLayout with no variant switch, since this binding has only one
     * constructor and one root type.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
