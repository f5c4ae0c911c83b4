package app.calendar.ui

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.calendar.actions.ClickActionHandler
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.events.EventDetailsFragment
import app.calendar.viewutils.TimeLabelCallback
import app.ui.binding.WeekFragmentBinding
import app.widget.AppPreferences
import com.example.easycalendar.models.Event
import com.example.easycalendar.views.CustomScrollView
import org.joda.time.DateTime
import org.joda.time.Days
import theme.ThemeColors
import utils.CursorUtils

/**
 * One page of the week view: the week starting at "week_start_timestamp" (seconds), one column
 * per day ("weekly_view_days", 7 by default) with the events standing in their hours, all-day
 * events above. A tap on an hour marks it and a tap on the mark opens the add-event sheet there;
 * a long press drags an event to another day and hour; a pinch changes the hour height.
 */
class CalendarFragment : Fragment() {

    companion object {
        /** Read by the pinch touch listener along with the fragment; no flag is set. */
        const val flags = 0
    }

    var listener: TimeLabelCallback? = null
    var binding: WeekFragmentBinding? = null
    lateinit var scrollView: CustomScrollView
    lateinit var res: Resources
    lateinit var config: AppPreferences
    lateinit var weekStartDateTime: DateTime
    val startDate: DateTime get() = weekStartDateTime
    var dayCount = 7

    var defaultRowHeight = 0f
    var rowHeight = 0f
    val hourHeight: Float get() = rowHeight
    val minuteHeight: Float get() = rowHeight / 60f
    val zoomSpeed = 3f
    val maxMultiplier = 3f
    val minMultiplier = 0.3f
    val minMultiplierChange = 0.05f
    var lastMultiplier = 1f
    var focusRatio = 0f
    var focusRow = 0f
    var prevSpanY = 0f
    var screenHeight = 0f
    var isScaling = false

    var selectedGridView: View? = null
    var primaryColor = 0
    val gridHandler = Handler(Looper.getMainLooper())
    val highlightDuration = 5000L
    var dropTargetView: View? = null
    var draggedView: View? = null
    val clipLabel = "event"
    val eventTypeColors = LongSparseArray<Int>()
    var lastHash = 0
    var skipUpdates = false
    var sortedEvents: MutableList<Event> = ArrayList()
    var isViewDestroyed = false
    var isVisibleToUser = false
    var isViewportReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        res = resources
        config = requireContext().getPreferences()
        weekStartDateTime = DateTime((arguments?.getLong("week_start_timestamp") ?: 0L) * 1000L)
        dayCount = config.prefs.getInt("weekly_view_days", 7).coerceIn(1, 7)
        primaryColor = ThemeColors.getPrimaryColor(requireContext())
        defaultRowHeight = 60 * res.displayMetrics.density
        rowHeight = defaultRowHeight * config.prefs.getFloat("weekly_view_item_height_multiplier", 1f)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WeekFragmentBinding.inflate(inflater, container)
        this.binding = binding
        isViewDestroyed = false
        scrollView = binding.scrollView
        val today = DateTime().withTimeAtStartOfDay()
        for (day in 0 until dayCount) {
            val date = weekStartDateTime.plusDays(day)
            binding.weekLabels.addView(TextView(context).apply {
                text = date.toString("EEE\nd")
                gravity = Gravity.CENTER
                setTextColor(if (date.withTimeAtStartOfDay() == today) primaryColor else ThemeColors.getTextColor(context))
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val column = RelativeLayout(context)
            column.tag = day
            val tapDetector = GestureDetector(context, WeekGridTapListener(this, column, day))
            column.setOnTouchListener { _, event -> tapDetector.onTouchEvent(event); true }
            column.setOnDragListener(DayDragListener(day, this))
            binding.weekColumns.addView(column, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        val scaleDetector = ScaleGestureDetector(requireContext(), WeekZoomListener(this))
        scrollView.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP && isScaling) {
                scrollView.setScrollable(true)
                isScaling = false
                true
            } else false
        }
        scrollView.setOnScrollviewListener(ScrollPositionListener(this))
        updateRowHeight()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollView.post { scrollView.scrollTo(0, listener?.scrollY ?: (rowHeight * config.prefs.getInt("start_weekly_at", 7)).toInt()) }
        binding?.colorText?.post { ViewportCheckAction(0, this).invoke() }
        refreshEvents()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isVisibleToUser = menuVisible
        if (menuVisible) binding?.colorText?.post { ViewportCheckAction(1, this).invoke() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewDestroyed = true
        binding = null
    }

    /** The hour rows take the saved height; the grid and events are laid out again. */
    fun updateRowHeight() {
        rowHeight = defaultRowHeight * config.prefs.getFloat("weekly_view_item_height_multiplier", 1f)
        setContentHeight(maxOf((rowHeight * 24).toInt(), listener?.contentHeight ?: 0))
        if (binding != null) showEvents(sortedEvents)
    }

    fun setContentHeight(height: Int) {
        val content = binding?.weekContent ?: return
        content.layoutParams = content.layoutParams.apply { this.height = height }
    }

    fun onScrollChanged(scrollY: Int) {
        listener?.scrollTo(scrollY)
    }

    /** Another page was scrolled: this one follows. */
    fun syncScroll(y: Int) {
        if (this::scrollView.isInitialized) scrollView.scrollY = y
    }

    fun updateView() = refreshEvents()

    /** Loads the week's events (repeating ones expanded) and shows them when they changed. */
    fun refreshEvents() {
        val context = context ?: return
        val start = weekStartDateTime.millis / 1000L
        val end = weekStartDateTime.plusDays(dayCount).millis / 1000L - 1
        val repository = context.getEventRepository()
        repository.getEvents(start, end) { events ->
            repository.getEventTypes().forEach { type -> type.id?.let { eventTypeColors.put(it, type.color) } }
            val hash = events.hashCode()
            if (hash != lastHash && !skipUpdates && this.context != null) {
                lastHash = hash
                activity?.runOnUiThread {
                    sortedEvents = events.sortedWith(compareBy<Event>({ it.startTS }, { it.endTS })).toMutableList()
                    showEvents(sortedEvents)
                }
            }
        }
    }

    /** Puts [events] in their day columns at their hours, all-day ones in rows above. */
    fun showEvents(events: List<Event>) {
        val binding = binding ?: return
        binding.colorText.removeAllViews()
        for (i in 0 until binding.weekColumns.childCount) {
            val column = binding.weekColumns.getChildAt(i) as ViewGroup
            for (j in column.childCount - 1 downTo 0) if (column.getChildAt(j).tag is Event) column.removeViewAt(j)
        }
        val weekStart = weekStartDateTime.withTimeAtStartOfDay()
        for (event in events) {
            val start = DateTime(maxOf(event.startTS * 1000L, weekStart.millis))
            val day = Days.daysBetween(weekStart, start.withTimeAtStartOfDay()).days.coerceIn(0, dayCount - 1)
            val color = eventTypeColors.get(event.eventType) ?: event.color.takeIf { it != 0 } ?: primaryColor
            val view = TextView(context).apply {
                text = event.title
                tag = event
                maxLines = 3
                setBackgroundColor(color)
                setTextColor(CursorUtils.getContrastColor(color))
                setOnClickListener {
                    EventDetailsFragment.newInstance(event.id ?: 0L, event.startTS)
                        .show(requireActivity().supportFragmentManager, "previewEvent")
                }
            }
            if (event.isAllDay) {
                val endDay = Days.daysBetween(weekStart, DateTime(event.endTS * 1000L).withTimeAtStartOfDay()).days.coerceIn(day, dayCount - 1)
                val row = LinearLayout(context).apply { weightSum = dayCount.toFloat() }
                row.addView(View(context), LinearLayout.LayoutParams(0, 1, day.toFloat()))
                row.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (endDay - day + 1).toFloat()))
                binding.colorText.addView(row)
            } else {
                val column = binding.weekColumns.getChildAt(day) as ViewGroup
                val minutes = start.minuteOfDay
                val duration = ((event.endTS - start.millis / 1000L) / 60L).coerceAtLeast(15L).coerceAtMost(24L * 60 - minutes)
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (duration * minuteHeight).toInt())
                params.topMargin = (minutes * minuteHeight).toInt()
                view.setOnLongClickListener(ClickActionHandler(1, this, event))
                column.addView(view, params)
            }
        }
        binding.colorText.post { if (!isViewDestroyed) ViewportCheckAction(1, this).invoke() }
    }
}
