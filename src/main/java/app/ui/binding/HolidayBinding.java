package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_add_holiday.
 */
public final class HolidayBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final LinearLayout mainContainer;
    public final LinearLayout subContainer;
    public final EditText searchInput;
    public final EditText searchField;
    public final ImageView closeSearch;
    public final TextView addButton;
    public final RecyclerView rvSelectCountry;
    public final RecyclerView countryList;
    public final FrameLayout adView;
    public final NativeAdHolderBinding bigNative;
    public final NativeAdHolderBinding mediumNative;

    public HolidayBinding(LinearLayout rootView, MaterialToolbar toolbar, LinearLayout mainContainer, LinearLayout subContainer, EditText searchInput, EditText searchField, ImageView closeSearch, TextView addButton, RecyclerView rvSelectCountry, RecyclerView countryList, FrameLayout adView, NativeAdHolderBinding bigNative, NativeAdHolderBinding mediumNative) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.mainContainer = mainContainer;
        this.subContainer = subContainer;
        this.searchInput = searchInput;
        this.searchField = searchField;
        this.closeSearch = closeSearch;
        this.addButton = addButton;
        this.rvSelectCountry = rvSelectCountry;
        this.countryList = countryList;
        this.adView = adView;
        this.bigNative = bigNative;
        this.mediumNative = mediumNative;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HolidayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HolidayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_holiday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HolidayBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewUtils.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.mainContainer;
            LinearLayout mainContainer = ViewUtils.findChildViewById(id, rootView);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.subContainer;
            LinearLayout subContainer = ViewUtils.findChildViewById(id, rootView);
            if (subContainer == null) {
                break missingId;
            }
            id = R.id.searchInput;
            EditText searchInput = ViewUtils.findChildViewById(id, rootView);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.searchField;
            EditText searchField = ViewUtils.findChildViewById(id, rootView);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.closeSearch;
            ImageView closeSearch = ViewUtils.findChildViewById(id, rootView);
            if (closeSearch == null) {
                break missingId;
            }
            id = R.id.addButton;
            TextView addButton = ViewUtils.findChildViewById(id, rootView);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.rvSelectCountry;
            RecyclerView rvSelectCountry = ViewUtils.findChildViewById(id, rootView);
            if (rvSelectCountry == null) {
                break missingId;
            }
            id = R.id.countryList;
            RecyclerView countryList = ViewUtils.findChildViewById(id, rootView);
            if (countryList == null) {
                break missingId;
            }
            id = R.id.adView;
            FrameLayout adView = ViewUtils.findChildViewById(id, rootView);
            if (adView == null) {
                break missingId;
            }
            id = R.id.bigNative;
            View bigNativeView = ViewUtils.findChildViewById(id, rootView);
            if (bigNativeView == null) {
                break missingId;
            }
            NativeAdHolderBinding bigNative = NativeAdHolderBinding.bind(bigNativeView);
            id = R.id.mediumNative;
            View mediumNativeView = ViewUtils.findChildViewById(id, rootView);
            if (mediumNativeView == null) {
                break missingId;
            }
            NativeAdHolderBinding mediumNative = NativeAdHolderBinding.bind(mediumNativeView);
            return new HolidayBinding((LinearLayout) rootView, toolbar, mainContainer, subContainer, searchInput, searchField, closeSearch, addButton, rvSelectCountry, countryList, adView, bigNative, mediumNative);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
