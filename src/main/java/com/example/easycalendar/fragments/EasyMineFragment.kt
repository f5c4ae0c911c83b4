/*
 * Shows event statistics for a chosen category and time window as count cards, a pie chart and a
 * list of per-type totals, and drives permission prompts. The view binding is created in
 * onCreateView and used by nearly every other method, so they must not run before it. The selected
 * category and interval are kept as Int tags on txtCategory and txtInterval. loadEventData reads
 * those tags, turns the window into epoch seconds and starts background count loads, each first
 * showing a shimmer placeholder. updatePieChart and updateChartList render the per-type counts,
 * and EventBus string messages trigger reloads.
 */
package com.example.easycalendar.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.actions.getPreferences
import app.calendar.actions.hasPhoneStatePermission
import app.calendar.actions.isRtlLanguage
import app.calendar.actions.runDelayed
import app.adapters.ChartDataAdapter
import calendar.agenda.planner.app.R
import kotlinx.coroutines.CoroutineScope
import theme.getProperCardColor
import theme.getProperHeaderColor
import theme.getProperPrimaryColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.binding.EasyMineBinding
import androidx.activity.result.contract.ActivityResultContracts
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import notifications.NotificationAccessChecker
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import app.calendar.ui.BaseFragment
import app.calendar.ui.eventCountLoader
import app.calendar.ui.EventCountLoader2
import app.calendar.ui.countEvents
import app.calendar.ui.FetchEventsContinuation
import app.calendar.ui.LocationLookup
import app.calendar.ui.MenuClickListener
import app.calendar.ui.MineFragmentListener
import app.calendar.ui.PercentValueFormatter
import app.calendar.ui.PermissionClickListener
import app.calendar.ui.PieData
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.PieData as ChartPieData
import utils.CursorUtils
import app.calendar.viewutils.hide
import app.calendar.viewutils.setVisible
import app.calendar.viewutils.show
import app.calendar.viewutils.tintDrawable
import app.calendar.viewutils.toInt
import app.widget.ThemeAssets
import app.calendar.actions.launchInScope

class EasyMineFragment : BaseFragment() {

     /**
      * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
      * which is why updateChartList checks isInitialized first.
      */
     lateinit var binding: EasyMineBinding
     var firstLoad = true
     /**
      * Created by the first updateChartList call that finds the recycler without an adapter, then
      * reused by later calls.
      */
     lateinit var chartAdapter: ChartDataAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = EasyMineBinding.inflate(inflater, container, false)

        // Joda formats with the default locale, giving a short weekday name, the day of the month
        // and a short month name.
        binding.txtDate.text = DateTime.now().toLocalDate().toString("E d MMM")
        binding.txtDate.setTextColor( resources.getColor(R.color.white))
        val categories = resources.getStringArray(R.array.mine_category)
        val intervals = resources.getStringArray(R.array.mine_interval)
        // The interval tag is a day count that loadEventData maps to a window start: 7, 30 or 90
        // days back, and any other value means from epoch 0.
        binding.txtInterval.tag = 7 // last 7
        binding.txtCategory.tag = 0

        binding.llCategory.setOnClickListener(MenuClickListener(this,categories,0))
        binding.layoutLast7Days.setOnClickListener(MenuClickListener(this,intervals,1))
        binding.txtCategory.text = categories[0]
        binding.txtInterval.text = intervals[0]

        binding.notificationHelpHolder.setOnClickListener(PermissionClickListener(this,1))
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // on this instance after onDestroyView, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)


        if (requireActivity().isRtlLanguage()) binding.ivMute.scaleX = -1f else binding.ivMute.scaleX = 1f
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView so no message reaches the handler after the
        // binding's views are torn down.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery lets the handler touch views directly, whatever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        // The menu variant shows the refresh spinner and defers its work by 500 ms; REFRESH_MINE
        // reloads at once; any other string is ignored.
        if (event == "REFRESH_MINE_MENU") {
            binding.swipeRefresh.isRefreshing = true
            requireActivity().runDelayed(500, LocationLookup(this,1))
        } else if (event == "REFRESH_MINE") {
            updatePermissionViews()
            applyCardColors()
            loadEventData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume so the cards reflect grants the user may have changed in system
        // settings while away.
        updatePermissionViews()
    }

    override fun onPause() {
        super.onPause()
        requireContext().getPreferences().is24HourFormat
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyCardColors()
        binding.llLastDay.background.tintDrawable(requireActivity().getProperPrimaryColor())

        binding.swipeRefresh.setOnRefreshListener(MineFragmentListener(this))
    }


    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches the STARTED state.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MineFragmentListener(this))

    override fun refresh() = loadEventData()

    /**
     * Two states: if overlay or phone-state access is missing, only the caller card is shown;
     * otherwise it is hidden and the help card appears unless every check in hasAll passes.
     */
    fun updatePermissionViews() {
        val context = requireActivity()
        // Quick All-Permissions check logic
        if (!Settings.canDrawOverlays(context) || !context.hasPhoneStatePermission()) {
            binding.callerCad.show()
            binding.notificationHelpHolder.hide()
            binding.tvCallerCadEnabled.setOnClickListener(
                PermissionClickListener(
                    this,
                    0
                )
            )
        } else {
            binding.callerCad.hide()
            // Needs calendar read access, overlay permission, exemption from battery
            // optimizations, notification access and phone-state access all at once.
            val hasAll =
            requireActivity().checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                    requireActivity().checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED  &&
                    Settings.canDrawOverlays(requireContext()) &&
                    (requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(requireActivity().packageName)  &&
                    NotificationAccessChecker(requireActivity()).isEnabled() &&
                    requireActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            if (hasAll)  binding.notificationHelpHolder.visibility = View.GONE
            else binding.notificationHelpHolder.visibility = View.VISIBLE
        }
    }

    fun loadEventData() {

           launchInScope(
               FetchEventsContinuation(this))
        // Tags hold the selected category and the interval in days
        val type = binding.txtCategory.tag.toInt()
        val interval = binding.txtInterval.tag.toInt()

        // Joda millis are divided by 1000, so every timestamp passed to the loaders is in epoch
        // seconds.
        val endTs = DateTime().millis / 1000

        // The start is the end of today shifted back N days; with interval 7 it is 23:59:59.999
        // seven days ago, so the window covers the last seven days up to now.
        val startTs = when (interval) {
            7 -> DateTime().withTime(23, 59, 59, 999)
                .minusDays(7).millis / 1000
            30 -> DateTime().withTime(23, 59, 59, 999)
                .minusDays(30).millis / 1000
            90 -> DateTime().withTime(23, 59, 59, 999)
                .minusDays(90).millis / 1000
            else -> 0L
        }

        // The completed-count text is hidden and its shimmer runs while the IO coroutine below
        // counts.
        binding.shimmerCompleted.show()
        binding.shimmerCompleted.startShimmer()
        binding.txtCompleted.hide()

        // A new scope on the IO dispatcher is created for each load, keeping the count work off
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch(
            block = { eventCountLoader(type, startTs, endTs) }
        )


        //TOTAL EVENTS

        val endOfDay = DateTime().withTime(23, 59, 59, 999).millis / 1000
        // The total count runs to the end of today instead of to now, so events later today are
        // included, unlike the completed count.
        binding.shimmerTotal.show()
        binding.txtTotalEventTaskCount.hide()
        binding.shimmerTotal.startShimmer()
        CoroutineScope(Dispatchers.IO).launch(
            block = { EventCountLoader2(type, startTs, endOfDay, this@EasyMineFragment).load() }
        )

        // Category 1 shows pending items from the window start to the end of today; any other
        // category shows upcoming items from now to 30 days ahead.
        if (type == 1) {
            val now = DateTime().withTime(23, 59, 59, 999).millis / 1000
            loadUpcomingEvents(type, startTs, now)
        } else {
            val upcomingEnd = DateTime().plusDays(30).millis / 1000
            loadUpcomingEvents(binding.txtCategory.tag.toInt(), DateTime().millis / 1000, upcomingEnd)
        }
    }

    fun loadUpcomingEvents(type: Int, startTs: Long, endTs: Long) {
        // Start Loading UI
        binding.shimmerUpcoming.show()
        binding.shimmerUpcoming.startShimmer()
        binding.txtUpcomimg.hide()
        // The label follows the same type check as loadEventData, so pending or upcoming matches
        // the chosen range.
        binding.txtUpcomingStr.text = requireActivity().getString(if (type == 1) R.string.pending else R.string.upcoming)


        // Launch Coroutine
        CoroutineScope(Dispatchers.IO).launch { countEvents(type, startTs, endTs) }
    }


    /**
     * Picks card backgrounds from the header color: when it is dark and forceDarkColors has an
     * entry for the stored preference value, theme card and header colors are used; otherwise the
     * primary color at two alpha levels.
     */
    fun applyCardColors() {
        val headerColor = requireActivity().getProperHeaderColor()
        val isDark = CursorUtils.isDarkColor(headerColor)

        if (isDark && ThemeAssets.forceDarkColors.get(requireActivity().getPreferences().g()) != null) {

            binding.llCard3.setBackgroundColor(requireActivity().getProperCardColor())
            binding.llCard4.setBackgroundColor(requireActivity().getProperCardColor())
            binding.llCard2.setBackgroundColor(requireActivity().getProperHeaderColor())

            binding.llLastDay.background.tintDrawable(requireActivity().getProperCardColor())


        } else {
            val primaryColor = requireActivity().getProperPrimaryColor()

            // Cards 3 and 4 get a faint 0.15 alpha wash of the primary color, while card 2 gets a
            // nearly opaque 0.9.
            binding.llCard3.setBackgroundColor(CursorUtils.withAlpha(0.15f, primaryColor))
            binding.llCard4.setBackgroundColor(CursorUtils.withAlpha(0.15f, primaryColor))
            binding.llCard2.setBackgroundColor(CursorUtils.withAlpha(0.9f, primaryColor))

            binding.llLastDay.background.tintDrawable(requireActivity().getProperPrimaryColor())
        }


    }

    /** The pie of [items]; core's DispatchRunnable 2 calls it with the per-type counts. */
    fun updatePieChart(items: List<PieData>) {
        val fragment = this

        // Zero counts are dropped so no empty slice is drawn, while the section's visibility
        // depends on whether any item arrived at all.
        val validItems = items.filter { it.count != 0 }
        fragment.binding.llEventCalender.setVisible(items.isNotEmpty())
        // Entries and colors come from the same filtered list in the same order, so color i
        // belongs to slice i.
        val entries = validItems.map { PieEntry(it.count.toFloat(), it.title) }
        val colors = validItems.map { it.color }

        val dataSet = PieDataSet(entries, "")
        // MPAndroidChart moves a highlighted slice outward by this many dp.
        dataSet.selectionShift = 13f
        dataSet.colors = colors
        val pieData = ChartPieData(dataSet).apply {
            dataSets.forEach { it.setDrawValues(true) }
        }

        val chart = fragment.binding.pieChart
        chart.apply {
            val l = this.legend
            l.isWordWrapEnabled = true
            l.isEnabled = false
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.formSize = 20f
            l.form = Legend.LegendForm.SQUARE
            l.xEntrySpace = 10f
            l.yOffset = -50f
            l.textSize = 10f
            l.orientation = Legend.LegendOrientation.VERTICAL
            l.xOffset = 10f

            // Apply % formatting
            val dataSet = pieData
            val formatter = PercentValueFormatter()
            // With percent values on, the chart turns each value into its share of the total
            // before formatting; counts 3 and 1 become 75 and 25.
            setUsePercentValues(true)
            dataSet.dataSets.forEach {
                it.valueFormatter = formatter

            }
            // Hide the entry labels
            setDrawEntryLabels(false)

            description.isEnabled = false

            // Setting data and then calling invalidate makes the chart redraw with the new slices.
            data = dataSet

            isRotationEnabled = true


            extraLeftOffset = 0f
            extraTopOffset = 0f
            extraRightOffset = 0f
            extraBottomOffset = 10f



            invalidate()
        }
    }


    fun updateChartList(data: List<PieData>) {
        val fragment = this
        // The guard skips the update if results arrive before onCreateView has created the
        // binding.
        if (fragment::binding.isInitialized) {
            val binding = fragment.binding
            binding.swipeRefresh.isRefreshing = false
            // The adapter is built once; later calls swap its chartData and redraw the whole list
            // with notifyDataSetChanged.
            if (binding.recyclerChartData.adapter == null) {
                fragment.chartAdapter = ChartDataAdapter(fragment.requireContext(), data)
                binding.recyclerChartData.layoutManager = LinearLayoutManager(fragment.requireActivity())
                binding.recyclerChartData.adapter = fragment.chartAdapter
            } else {
                fragment.chartAdapter.chartData = data
                fragment.chartAdapter.notifyDataSetChanged()
            }
        }

    }

    companion object {
        const val INITIAL_MODE = 0
    }
}
