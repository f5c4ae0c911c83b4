package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.easycalendar.views.CustomFloatingActionButton;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomTextView;
import com.example.easycalendar.views.CustomToolbarView;

import binding.BindingRoot;

/**
 * Binds a single layout, so there is no layoutType and every field keeps its declared type.
 * MonthViewBinding and AdCardBinding are held as nested bindings rather than views, and their
 * views are reached through them.
 */
public final class MainActivityBinding implements BindingRoot {
    /**
     * getRoot returns this field. coordinatorLayout and innerCoordinatorLayout are separate fields
     * of the same type and are not the root.
     */
    public final CoordinatorLayout rootLayout;
    public final LinearLayout linearLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final CustomFloatingActionButton floatingActionButton;
    public final FrameLayout frameLayout1;
    public final RelativeLayout relativeLayout1;
    public final DrawerLayout drawerLayout;
    public final FrameLayout frameLayout2;
    public final FrameLayout frameLayout3;
    public final FrameLayout frameLayout4;
    /**
     * The root type of the nested binding depends on its own layoutType. MonthViewBinding.bind
     * gives a LinearLayout root and MonthViewBinding.inflate gives a CustomMonthView.
     */
    public final MonthViewBinding innerBinding;
    public final AdCardBinding adCardBinding;
    /**
     * icon5, icon17, icon18, icon19 and icon25 are typed ImageView and the rest
     * AppCompatImageView. Changing either set changes which views callers may pass.
     */
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView icon4;
    public final ImageView icon5;
    public final AppCompatImageView icon6;
    public final AppCompatImageView icon7;
    public final AppCompatImageView icon8;
    public final AppCompatImageView icon9;
    public final AppCompatImageView icon10;
    public final AppCompatImageView icon11;
    public final AppCompatImageView icon12;
    public final AppCompatImageView icon13;
    public final AppCompatImageView icon14;
    public final AppCompatImageView icon15;
    public final AppCompatImageView icon16;
    public final ImageView icon17;
    public final ImageView icon18;
    public final ImageView icon19;
    public final AppCompatImageView icon20;
    public final AppCompatImageView icon21;
    public final AppCompatImageView icon22;
    public final AppCompatImageView icon23;
    public final AppCompatImageView icon24;
    public final ImageView icon25;
    public final AppCompatImageView icon26;
    public final AppCompatImageView icon27;
    public final AppCompatImageView icon28;
    public final LinearLayout itemLayout1;
    public final LinearLayout itemLayout2;
    public final LinearLayout itemLayout3;
    public final LinearLayout itemLayout4;
    public final LinearLayout itemLayout5;
    public final LinearLayout itemLayout6;
    public final LinearLayout itemLayout7;
    public final LinearLayout itemLayout8;
    public final LinearLayout itemLayout9;
    public final LinearLayout itemLayout10;
    public final LinearLayout itemLayout11;
    public final LinearLayout itemLayout12;
    public final LinearLayout itemLayout13;
    public final LinearLayout itemLayout14;
    public final LinearLayout itemLayout15;
    public final LinearLayout itemLayout16;
    public final LinearLayout itemLayout17;
    public final LinearLayout itemLayout18;
    public final LinearLayout itemLayout19;
    public final LinearLayout itemLayout20;
    public final LinearLayout itemLayout21;
    public final LinearLayout itemLayout22;
    public final LinearLayout itemLayout23;
    public final LinearLayout itemLayout24;
    public final CoordinatorLayout innerCoordinatorLayout;
    public final ConstraintLayout constraintLayout;
    public final CustomToolbarView toolbar;
    public final CustomRecyclerView recyclerView1;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RecyclerView recyclerView2;
    public final CustomRecyclerView recyclerView3;
    public final RelativeLayout relativeLayout4;
    public final CustomTextView customTextView;
    public final CustomRecyclerView recyclerView4;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final ViewFlipper viewFlipper;

    /**
     * All arguments are positional and most come in runs of one type: 28 icons, 24 item layouts, 8
     * text views and 4 recycler views. Swapping two neighbours therefore compiles and binds the
     * wrong view without any error. Keep the order in step with every caller.
     */
    public MainActivityBinding(CoordinatorLayout rootLayout, LinearLayout linearLayout,
            CoordinatorLayout coordinatorLayout, CustomFloatingActionButton floatingActionButton,
            FrameLayout frameLayout1, RelativeLayout relativeLayout1, DrawerLayout drawerLayout,
            FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4,
            MonthViewBinding innerBinding, AdCardBinding adCardBinding, AppCompatImageView icon1,
            AppCompatImageView icon2, AppCompatImageView icon3, AppCompatImageView icon4, ImageView icon5,
            AppCompatImageView icon6, AppCompatImageView icon7, AppCompatImageView icon8, AppCompatImageView icon9,
            AppCompatImageView icon10, AppCompatImageView icon11, AppCompatImageView icon12,
            AppCompatImageView icon13, AppCompatImageView icon14, AppCompatImageView icon15,
            AppCompatImageView icon16, ImageView icon17, ImageView icon18, ImageView icon19,
            AppCompatImageView icon20, AppCompatImageView icon21, AppCompatImageView icon22,
            AppCompatImageView icon23, AppCompatImageView icon24, ImageView icon25, AppCompatImageView icon26,
            AppCompatImageView icon27, AppCompatImageView icon28, LinearLayout itemLayout1,
            LinearLayout itemLayout2, LinearLayout itemLayout3, LinearLayout itemLayout4, LinearLayout itemLayout5,
            LinearLayout itemLayout6, LinearLayout itemLayout7, LinearLayout itemLayout8, LinearLayout itemLayout9,
            LinearLayout itemLayout10, LinearLayout itemLayout11, LinearLayout itemLayout12,
            LinearLayout itemLayout13, LinearLayout itemLayout14, LinearLayout itemLayout15,
            LinearLayout itemLayout16, LinearLayout itemLayout17, LinearLayout itemLayout18,
            LinearLayout itemLayout19, LinearLayout itemLayout20, LinearLayout itemLayout21,
            LinearLayout itemLayout22, LinearLayout itemLayout23, LinearLayout itemLayout24,
            CoordinatorLayout innerCoordinatorLayout, ConstraintLayout constraintLayout, CustomToolbarView toolbar,
            CustomRecyclerView recyclerView1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
            RecyclerView recyclerView2, CustomRecyclerView recyclerView3, RelativeLayout relativeLayout4,
            CustomTextView customTextView, CustomRecyclerView recyclerView4, SwipeRefreshLayout swipeRefreshLayout,
            TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5,
            TextView textView6, TextView textView7, TextView textView8, ViewFlipper viewFlipper) {
        // Arguments are stored exactly as passed, with no null check, so a null argument only
        // shows up when that field is used.
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingActionButton = floatingActionButton;
        this.frameLayout1 = frameLayout1;
        this.relativeLayout1 = relativeLayout1;
        this.drawerLayout = drawerLayout;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.innerBinding = innerBinding;
        this.adCardBinding = adCardBinding;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.icon12 = icon12;
        this.icon13 = icon13;
        this.icon14 = icon14;
        this.icon15 = icon15;
        this.icon16 = icon16;
        this.icon17 = icon17;
        this.icon18 = icon18;
        this.icon19 = icon19;
        this.icon20 = icon20;
        this.icon21 = icon21;
        this.icon22 = icon22;
        this.icon23 = icon23;
        this.icon24 = icon24;
        this.icon25 = icon25;
        this.icon26 = icon26;
        this.icon27 = icon27;
        this.icon28 = icon28;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.itemLayout6 = itemLayout6;
        this.itemLayout7 = itemLayout7;
        this.itemLayout8 = itemLayout8;
        this.itemLayout9 = itemLayout9;
        this.itemLayout10 = itemLayout10;
        this.itemLayout11 = itemLayout11;
        this.itemLayout12 = itemLayout12;
        this.itemLayout13 = itemLayout13;
        this.itemLayout14 = itemLayout14;
        this.itemLayout15 = itemLayout15;
        this.itemLayout16 = itemLayout16;
        this.itemLayout17 = itemLayout17;
        this.itemLayout18 = itemLayout18;
        this.itemLayout19 = itemLayout19;
        this.itemLayout20 = itemLayout20;
        this.itemLayout21 = itemLayout21;
        this.itemLayout22 = itemLayout22;
        this.itemLayout23 = itemLayout23;
        this.itemLayout24 = itemLayout24;
        this.innerCoordinatorLayout = innerCoordinatorLayout;
        this.constraintLayout = constraintLayout;
        this.toolbar = toolbar;
        this.recyclerView1 = recyclerView1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.relativeLayout4 = relativeLayout4;
        this.customTextView = customTextView;
        this.recyclerView4 = recyclerView4;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.viewFlipper = viewFlipper;
    }

    @Override
    public final View getRoot() {
        // Returns the outer rootLayout, not drawerLayout or either of the nested coordinator
        // layouts.
        return rootLayout;
    }
}
