/*
 * Wraps several small layouts in one class. Each factory looks up its required children, stores
 * them in the four shared fields and tags the result with a variant number. A factory throws with
 * the resource name of the first missing child. The same field holds different kinds of view
 * depending on the factory. getRoot uses the variant to decide which field is the root and which
 * class to cast it to. One factory, bindAdView, also builds a nested NativeAdBinding2 from a child
 * view and keeps it in adBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

import com.example.easycalendar.views.CustomTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import binding.BindingRoot;

/**
 * Shared binding for several small layouts; {@code variant} tells which layout the fields belong to.
 */
public final class MultiLayoutBinding implements BindingRoot {

    /**
     * The shown factories set these values: bindExOneDay 1, inflateDayMonthlyNumber 2,
     * inflateImportHoliday 5, bindAdView 6, bindCancel 7 and inflateImagePicker 9.
     */
    public final int variant;
    public final View rootView;
    /**
     * Declared as Object because bindAdView stores a NativeAdBinding2 here. The other factories
     * store a View.
     */
    public final Object adBinding;
    public final View trailingView;

    public final View secondaryView;

    /**
     * Fixes variant 1 and stores its arguments in shifted fields. The LinearLayout root goes to
     * secondaryView, which getRoot returns for variant 1. The TextView goes to rootView and the
     * image goes to adBinding.
     */
    public MultiLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView adBinding,
                              @NonNull AppCompatImageView secondaryView, @NonNull LinearLayout trailingView) {
        variant = 1;
        this.secondaryView = rootView;
        this.rootView = adBinding;
        this.adBinding = secondaryView;
        this.trailingView = trailingView;
    }

    /**
     * General form used by every factory except bindExOneDay. Any ViewGroup can be the root, and
     * the caller supplies the variant.
     */
    public MultiLayoutBinding(@NonNull ViewGroup rootView, @NonNull Object adBinding,
                              @NonNull View secondaryView, @NonNull View trailingView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.adBinding = adBinding;
        this.secondaryView = secondaryView;
        this.trailingView = trailingView;
    }

    public static @NonNull MultiLayoutBinding bindExOneDay(@NonNull View view) {
        // id is updated before each lookup so the final throw names the child that was missing.
        int id = R.id.exOneDayText;
        TextView rootView = (TextView) ViewUtils.findView(R.id.exOneDayText, view);
        if (rootView != null) {
            id = R.id.ivMark;
            AppCompatImageView adBinding = (AppCompatImageView) ViewUtils.findView(R.id.ivMark, view);
            if (adBinding != null) {
                // The row view is passed both as the root and as trailingView.
                return new MultiLayoutBinding((LinearLayout) view, rootView, adBinding, (LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull MultiLayoutBinding bindAdView(@NonNull View view) {
        int id = R.id.adView;
        View adViewB = ViewUtils.findView(R.id.adView, view);
        if (adViewB != null) {
            // The nested ad binding is built from the adView child before the shimmer lookup. If
            // shimmerView is then missing, that binding is discarded and the method throws.
            NativeAdBinding2 adBinding = NativeAdBinding2.bind(adViewB);
            RelativeLayout rootView = (RelativeLayout) view;
            id = R.id.shimmerView;
            ShimmerFrameLayout trailingView = (ShimmerFrameLayout) ViewUtils.findView(R.id.shimmerView, view);
            if (trailingView != null) {
                // The RelativeLayout fills both rootView and secondaryView. Variant 6 makes
                // getRoot return it.
                return new MultiLayoutBinding(rootView, adBinding, rootView, trailingView, 6);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull MultiLayoutBinding bindCancel(@NonNull View view) {
        int id = R.id.ivCancel;
        AppCompatImageView rootView = (AppCompatImageView) ViewUtils.findView(R.id.ivCancel, view);
        if (rootView != null) {
            id = R.id.ivImage;
            AppCompatImageView adBinding = (AppCompatImageView) ViewUtils.findView(R.id.ivImage, view);
            if (adBinding != null) {
                // Local names are shifted here. ivCancel is stored in adBinding, ivImage in
                // secondaryView, and the RelativeLayout in both rootView and trailingView.
                return new MultiLayoutBinding((RelativeLayout) view, rootView,
                        adBinding, (RelativeLayout) view, 7);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull MultiLayoutBinding inflateDayMonthlyNumber(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the root's XML layout params are not applied until the
        // caller adds it to a parent.
        View root = inflater.inflate(R.layout.day_monthly_number_view, null, false);
        int id = R.id.day_monthly_number_background;
        ImageView rootView = (ImageView) ViewUtils.findView(R.id.day_monthly_number_background, root);
        if (rootView != null) {
            RelativeLayout relativeRoot = (RelativeLayout) root;
            id = R.id.day_monthly_number_id;
            TextView adBinding = (TextView) ViewUtils.findView(R.id.day_monthly_number_id, root);
            if (adBinding != null) {
                // The background image goes to adBinding, the RelativeLayout fills rootView and
                // secondaryView, and the number text goes to trailingView.
                return new MultiLayoutBinding(relativeRoot, rootView,
                        relativeRoot, adBinding, 2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public static @NonNull MultiLayoutBinding inflateImportHoliday(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.import_holiday_dialog, null, false);
        int id = R.id.progressBar;
        ProgressBar rootView = (ProgressBar) ViewUtils.findView(R.id.progressBar, root);
        if (rootView != null) {
            RelativeLayout relativeRoot = (RelativeLayout) root;
            id = R.id.tvState;
            CustomTextView adBinding = (CustomTextView) ViewUtils.findView(R.id.tvState, root);
            if (adBinding != null) {
                // The progress bar goes to adBinding and the state label goes to trailingView.
                // Variant 5 makes getRoot return the RelativeLayout.
                return new MultiLayoutBinding(relativeRoot, rootView,
                        relativeRoot, adBinding, 5);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public static @NonNull MultiLayoutBinding inflateImagePicker(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent, when given, lets the inflater build layout params for the root. attachToRoot
        // is false, so the caller still has to add the view.
        View root = inflater.inflate(R.layout.imagepicker_fragment, parent, false);
        int id = R.id.emptyText;
        TextView rootView = (TextView) ViewUtils.findView(R.id.emptyText, root);
        if (rootView != null) {
            id = R.id.progressIndicator;
            CircularProgressIndicator adBinding = (CircularProgressIndicator) ViewUtils.findView(R.id.progressIndicator, root);
            if (adBinding != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewUtils.findView(R.id.recyclerView, root);
                if (recyclerView != null) {
                    // emptyText goes to adBinding, the progress indicator to secondaryView and the
                    // RecyclerView to trailingView. Variant 9 falls to getRoot's default arm and
                    // is cast to FrameLayout.
                    return new MultiLayoutBinding((FrameLayout) root, rootView,
                            adBinding, recyclerView, 9);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public RelativeLayout getRelativeRoot() {
        return switch (variant) {
            // Both arms cast rootView. For variants that store another class there, such as 1 (a
            // TextView) or 9 (a FrameLayout), the cast throws ClassCastException. getRoot calls
            // this only for RelativeLayout variants.
            case 0, 2, 4, 5, 6 -> (RelativeLayout) rootView;
            default -> (RelativeLayout) rootView;
        };
    }


    @NonNull
    @Override
    public View getRoot() {
        // For example, bindExOneDay yields 1 and returns secondaryView, the row LinearLayout.
        // inflateImagePicker yields 9, takes the default arm and returns rootView as a
        // FrameLayout.
        return switch (variant) {
            case 0, 2, 4, 5, 6, 7 -> getRelativeRoot();
            case 1 -> (LinearLayout) secondaryView;
            case 3 -> (ScrollView) rootView;
            case 8 -> (ConstraintLayout) rootView;
            default -> (FrameLayout) rootView;
        };
    }
}
