package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;

import app.calendar.viewutils.ViewUtils;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/**
 * Binding for R.layout.fragment_easy_mine.
 */
public final class EasyMineBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtDate;
    public final ImageView ivMute;
    public final LinearLayout llCategory;
    public final TextView txtCategory;
    public final LinearLayout layoutLast7Days;
    public final TextView txtInterval;
    public final LinearLayout notificationHelpHolder;
    public final LinearLayout callerCad;
    public final TextView tvCallerCadEnabled;
    public final LinearLayout llCard2;
    public final TextView txtCompleted;
    public final ShimmerFrameLayout shimmerCompleted;
    public final LinearLayout llCard3;
    public final TextView txtTotalEventTaskCount;
    public final ShimmerFrameLayout shimmerTotal;
    public final LinearLayout llCard4;
    public final TextView txtUpcomingStr;
    public final TextView txtUpcomimg;
    public final ShimmerFrameLayout shimmerUpcoming;
    public final LinearLayout llLastDay;
    public final LinearLayout llEventCalender;
    public final PieChart pieChart;
    public final RecyclerView recyclerChartData;
    /** The chart's title: events or tasks, as the category says. */
    public final TextView txtCategoryTitle;
    /** Shown instead of the chart when every count is zero, with its message. */
    public final RelativeLayout rlDataNotFoundHolder;
    public final TextView tvNoDataMessage;

    public EasyMineBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, TextView txtDate, ImageView ivMute, LinearLayout llCategory, TextView txtCategory, LinearLayout layoutLast7Days, TextView txtInterval, LinearLayout notificationHelpHolder, LinearLayout callerCad, TextView tvCallerCadEnabled, LinearLayout llCard2, TextView txtCompleted, ShimmerFrameLayout shimmerCompleted, LinearLayout llCard3, TextView txtTotalEventTaskCount, ShimmerFrameLayout shimmerTotal, LinearLayout llCard4, TextView txtUpcomingStr, TextView txtUpcomimg, ShimmerFrameLayout shimmerUpcoming, LinearLayout llLastDay, LinearLayout llEventCalender, PieChart pieChart, RecyclerView recyclerChartData) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.txtDate = txtDate;
        this.ivMute = ivMute;
        this.llCategory = llCategory;
        this.txtCategory = txtCategory;
        this.layoutLast7Days = layoutLast7Days;
        this.txtInterval = txtInterval;
        this.notificationHelpHolder = notificationHelpHolder;
        this.callerCad = callerCad;
        this.tvCallerCadEnabled = tvCallerCadEnabled;
        this.llCard2 = llCard2;
        this.txtCompleted = txtCompleted;
        this.shimmerCompleted = shimmerCompleted;
        this.llCard3 = llCard3;
        this.txtTotalEventTaskCount = txtTotalEventTaskCount;
        this.shimmerTotal = shimmerTotal;
        this.llCard4 = llCard4;
        this.txtUpcomingStr = txtUpcomingStr;
        this.txtUpcomimg = txtUpcomimg;
        this.shimmerUpcoming = shimmerUpcoming;
        this.llLastDay = llLastDay;
        this.llEventCalender = llEventCalender;
        this.pieChart = pieChart;
        this.recyclerChartData = recyclerChartData;
        this.txtCategoryTitle = rootView.findViewById(R.id.txtCategoryTitle);
        this.rlDataNotFoundHolder = rootView.findViewById(R.id.rlDataNotFoundHolder);
        this.tvNoDataMessage = rootView.findViewById(R.id.tvNoDataMessage);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EasyMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EasyMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_easy_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EasyMineBinding bind(View rootView) {
        // id names the lookup in progress, so the exception reports the first missing view.
        int id;
        missingId: {
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewUtils.findChildViewById(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.txtDate;
            TextView txtDate = ViewUtils.findChildViewById(id, rootView);
            if (txtDate == null) {
                break missingId;
            }
            id = R.id.ivMute;
            ImageView ivMute = ViewUtils.findChildViewById(id, rootView);
            if (ivMute == null) {
                break missingId;
            }
            id = R.id.llCategory;
            LinearLayout llCategory = ViewUtils.findChildViewById(id, rootView);
            if (llCategory == null) {
                break missingId;
            }
            id = R.id.txtCategory;
            TextView txtCategory = ViewUtils.findChildViewById(id, rootView);
            if (txtCategory == null) {
                break missingId;
            }
            id = R.id.layoutLast7Days;
            LinearLayout layoutLast7Days = ViewUtils.findChildViewById(id, rootView);
            if (layoutLast7Days == null) {
                break missingId;
            }
            id = R.id.txtInterval;
            TextView txtInterval = ViewUtils.findChildViewById(id, rootView);
            if (txtInterval == null) {
                break missingId;
            }
            id = R.id.notificationHelpHolder;
            LinearLayout notificationHelpHolder = ViewUtils.findChildViewById(id, rootView);
            if (notificationHelpHolder == null) {
                break missingId;
            }
            id = R.id.callerCad;
            LinearLayout callerCad = ViewUtils.findChildViewById(id, rootView);
            if (callerCad == null) {
                break missingId;
            }
            id = R.id.tvCallerCadEnabled;
            TextView tvCallerCadEnabled = ViewUtils.findChildViewById(id, rootView);
            if (tvCallerCadEnabled == null) {
                break missingId;
            }
            id = R.id.llCard2;
            LinearLayout llCard2 = ViewUtils.findChildViewById(id, rootView);
            if (llCard2 == null) {
                break missingId;
            }
            id = R.id.txtCompleted;
            TextView txtCompleted = ViewUtils.findChildViewById(id, rootView);
            if (txtCompleted == null) {
                break missingId;
            }
            id = R.id.shimmerCompleted;
            ShimmerFrameLayout shimmerCompleted = ViewUtils.findChildViewById(id, rootView);
            if (shimmerCompleted == null) {
                break missingId;
            }
            id = R.id.llCard3;
            LinearLayout llCard3 = ViewUtils.findChildViewById(id, rootView);
            if (llCard3 == null) {
                break missingId;
            }
            id = R.id.txtTotalEventTaskCount;
            TextView txtTotalEventTaskCount = ViewUtils.findChildViewById(id, rootView);
            if (txtTotalEventTaskCount == null) {
                break missingId;
            }
            id = R.id.shimmerTotal;
            ShimmerFrameLayout shimmerTotal = ViewUtils.findChildViewById(id, rootView);
            if (shimmerTotal == null) {
                break missingId;
            }
            id = R.id.llCard4;
            LinearLayout llCard4 = ViewUtils.findChildViewById(id, rootView);
            if (llCard4 == null) {
                break missingId;
            }
            id = R.id.txtUpcomingStr;
            TextView txtUpcomingStr = ViewUtils.findChildViewById(id, rootView);
            if (txtUpcomingStr == null) {
                break missingId;
            }
            id = R.id.txtUpcomimg;
            TextView txtUpcomimg = ViewUtils.findChildViewById(id, rootView);
            if (txtUpcomimg == null) {
                break missingId;
            }
            id = R.id.shimmerUpcoming;
            ShimmerFrameLayout shimmerUpcoming = ViewUtils.findChildViewById(id, rootView);
            if (shimmerUpcoming == null) {
                break missingId;
            }
            id = R.id.llLastDay;
            LinearLayout llLastDay = ViewUtils.findChildViewById(id, rootView);
            if (llLastDay == null) {
                break missingId;
            }
            id = R.id.llEventCalender;
            LinearLayout llEventCalender = ViewUtils.findChildViewById(id, rootView);
            if (llEventCalender == null) {
                break missingId;
            }
            id = R.id.pieChart;
            PieChart pieChart = ViewUtils.findChildViewById(id, rootView);
            if (pieChart == null) {
                break missingId;
            }
            id = R.id.recyclerChartData;
            RecyclerView recyclerChartData = ViewUtils.findChildViewById(id, rootView);
            if (recyclerChartData == null) {
                break missingId;
            }
            return new EasyMineBinding((LinearLayout) rootView, swipeRefresh, txtDate, ivMute, llCategory, txtCategory, layoutLast7Days, txtInterval, notificationHelpHolder, callerCad, tvCallerCadEnabled, llCard2, txtCompleted, shimmerCompleted, llCard3, txtTotalEventTaskCount, shimmerTotal, llCard4, txtUpcomingStr, txtUpcomimg, shimmerUpcoming, llLastDay, llEventCalender, pieChart, recyclerChartData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
