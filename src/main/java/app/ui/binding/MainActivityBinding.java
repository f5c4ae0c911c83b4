/*
 * Looks up every child the main screen needs once, when the binding is created, and exposes them
 * as final fields. Both inflate overloads inflate activity_main and hand the result to bind, which
 * runs the private constructor. The constructor resolves each ID through find, which throws on the
 * first absent one, so every looked-up child field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.easycalendar.views.CustomBottomTabBar;
import com.example.easycalendar.views.CustomFloatingActionButton;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomToolbarView;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.activity_main, the main screen: the drawer (rootView) with the content
 * (toolbar, tab flipper, search results, hints, + button, bottom tabs) and the drawer menu.
 */
public final class MainActivityBinding implements BindingRoot {
    /**
     * rootView and drawerLayout hold the same DrawerLayout, the inflated root itself, under two
     * names.
     */
    public final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final RelativeLayout contentLayout;
    public final CustomToolbarView mainMenu;
    public final LinearLayout llNoPermission;
    public final TextView btnSkipPermission;
    public final TextView btnAllowPermission;
    public final CustomBottomTabBar bottomTabBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final ViewFlipper viewFlipper;
    public final RecyclerView rvMemos;
    public final CustomRecyclerView searchResultsList;
    public final LinearLayout llNoSearch;
    public final AppCompatImageView ivNoData;
    public final CustomFloatingActionButton calendarFab;
    public final RelativeLayout rlBackground;
    public final LinearLayout llHint;
    public final RelativeLayout rlBackgroundMenu;
    public final LinearLayout llHintMenu;
    public final LinearLayout drawer;
    public final ImageView viewMenuClose;
    public final LinearLayout llMenuDay;
    public final LinearLayout llMenuWeek;
    public final LinearLayout llMenuMonth;
    public final LinearLayout llMenuYear;
    public final LinearLayout llMenuList;
    public final RecyclerView rvEventTypes;
    public final RecyclerView rvTaskTypes;
    public final LinearLayout llMenuCalendars;
    public final LinearLayout llMenuTaskCategories;
    public final LinearLayout llMenuWidgets;
    public final LinearLayout llMenuThemes;
    public final LinearLayout llMenuWhatsNew;
    public final LinearLayout llMenuSettings;

    /**
     * Resolves the fields in declaration order. A root that is not a DrawerLayout fails with
     * ClassCastException before any lookup, and the first missing ID ends construction with the
     * exception from find.
     */
    private MainActivityBinding(View root) {
        rootView = (DrawerLayout) root;
        drawerLayout = (DrawerLayout) root;
        contentLayout = find(root, R.id.contentLayout);
        mainMenu = find(root, R.id.mainMenu);
        llNoPermission = find(root, R.id.llNoPermission);
        btnSkipPermission = find(root, R.id.btnSkipPermission);
        btnAllowPermission = find(root, R.id.btnAllowPermission);
        bottomTabBar = find(root, R.id.bottomTabBar);
        swipeRefresh = find(root, R.id.swipeRefresh);
        viewFlipper = find(root, R.id.viewFlipper);
        rvMemos = find(root, R.id.rvMemos);
        searchResultsList = find(root, R.id.searchResultsList);
        llNoSearch = find(root, R.id.llNoSearch);
        ivNoData = find(root, R.id.ivNoData);
        calendarFab = find(root, R.id.calendarFab);
        rlBackground = find(root, R.id.rlBackground);
        llHint = find(root, R.id.llHint);
        rlBackgroundMenu = find(root, R.id.rlBackgroundMenu);
        llHintMenu = find(root, R.id.llHintMenu);
        drawer = find(root, R.id.drawer);
        viewMenuClose = find(root, R.id.viewMenuClose);
        llMenuDay = find(root, R.id.llMenuDay);
        llMenuWeek = find(root, R.id.llMenuWeek);
        llMenuMonth = find(root, R.id.llMenuMonth);
        llMenuYear = find(root, R.id.llMenuYear);
        llMenuList = find(root, R.id.llMenuList);
        rvEventTypes = find(root, R.id.rvEventTypes);
        rvTaskTypes = find(root, R.id.rvTaskTypes);
        llMenuCalendars = find(root, R.id.llMenuCalendars);
        llMenuTaskCategories = find(root, R.id.llMenuTaskCategories);
        llMenuWidgets = find(root, R.id.llMenuWidgets);
        llMenuThemes = find(root, R.id.llMenuThemes);
        llMenuWhatsNew = find(root, R.id.llMenuWhatsNew);
        llMenuSettings = find(root, R.id.llMenuSettings);
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and never attaches, so no parent layout params are applied to the
     * root.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the parent, when given, only supplies layout
     * params; the root is added separately when attachToParent is true, and parent must then be
     * non-null.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Adding here, rather than through attachToRoot, keeps root as the inflated view;
            // inflate with attachToRoot true would return the parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a DrawerLayout that contains every ID the constructor looks up.
     */
    public static MainActivityBinding bind(View rootView) {
        return new MainActivityBinding(rootView);
    }

    /**
     * T is inferred from the field being assigned, so the returned view is cast unchecked. A view
     * of the wrong class surfaces as ClassCastException at that assignment rather than here.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewUtils.findChildViewById(id, root);
        if (view == null) {
            // The message carries the resource name of the ID, for example package:id/llMenuDay
            // when the day menu row is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
