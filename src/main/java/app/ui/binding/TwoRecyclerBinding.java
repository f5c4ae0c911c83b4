/*
 * Pairs two recycler views, a weekday list and a time list, and reports the first as the root
 * view.
 */
package app.ui.binding;

import android.view.View;

import com.example.easycalendar.views.CustomRecyclerView;

import binding.BindingRoot;

public final class TwoRecyclerBinding implements BindingRoot {
    public final CustomRecyclerView rvWeekdaysList;
    public final CustomRecyclerView rvTimeList;

    public TwoRecyclerBinding(CustomRecyclerView rvWeekdaysList, CustomRecyclerView rvTimeList) {
        this.rvWeekdaysList = rvWeekdaysList;
        this.rvTimeList = rvTimeList;
    }

    /**
     * The time list is reachable only through its field; getRoot never returns it.
     */
    @Override
    public final View getRoot() {
        return rvWeekdaysList; // Return the root view (CustomRecyclerView)
    }
}
