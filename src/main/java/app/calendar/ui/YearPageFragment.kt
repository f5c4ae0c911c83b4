package app.calendar.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.ClickListener2
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import com.example.easycalendar.models.DayYearly
import org.joda.time.DateTime
import theme.ThemeColors

/**
 * One page of the year view: the twelve months of "year" as small month grids, days with events
 * drawn in their events' colour. A tap on a month opens it (ClickListener2 mode 4).
 */
class YearPageFragment : androidx.fragment.app.Fragment() {
    /** A month cell: its root and its small month grid. */
    class MonthHolder(val root: View, val smallMonthView: SmallMonthView)

    var year = 0
    var lastHash = 0
    val monthHolders = ArrayList<MonthHolder>()
    lateinit var binding: GridBinding

    /** The page's root, as the month click reads it. */
    class GridBinding(val root: GridLayout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        year = arguments?.getInt("year") ?: DateTime().year
        val grid = GridLayout(requireContext()).apply { columnCount = 3 }
        binding = GridBinding(grid)
        monthHolders.clear()
        lastHash = 0
        val firstDay = requireContext().getPreferences().firstDayOfWeek
        for (month in 1..12) {
            val cell = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(8, 8, 8, 8) }
            cell.addView(TextView(context).apply {
                text = DateTime().withDate(year, month, 1).toString("MMMM")
                gravity = Gravity.CENTER
                setTextColor(ThemeColors.getPrimaryColor(context))
            })
            val monthView = SmallMonthView(requireContext(), year, month, if (firstDay == 1) 7 else firstDay - 1)
            cell.addView(monthView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (90 * resources.displayMetrics.density).toInt()))
            cell.setOnClickListener(ClickListener2(month, 4, this))
            grid.addView(cell, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply { width = 0 })
            monthHolders.add(MonthHolder(cell, monthView))
        }
        reloadData()
        return grid
    }

    /** Reads the year's events and marks their days. */
    fun reloadData() {
        val context = context ?: return
        val start = DateTime().withDate(year, 1, 1).withTimeAtStartOfDay()
        context.getEventRepository().getEvents(start.millis / 1000L, start.plusYears(1).millis / 1000L - 1) { events ->
            val days = SparseArray<ArrayList<DayYearly>>()
            for (event in events) {
                var day = DateTime(event.startTS * 1000L).withTimeAtStartOfDay()
                val end = DateTime(event.endTS * 1000L)
                do {
                    if (day.year == year) {
                        val list = days.get(day.monthOfYear) ?: ArrayList<DayYearly>().also { l -> repeat(32) { l.add(DayYearly()) }; days.put(day.monthOfYear, l) }
                        list[day.dayOfMonth].addColor(if (event.color != 0) event.color else ThemeColors.getPrimaryColor(context))
                    }
                    day = day.plusDays(1)
                } while (day.isBefore(end))
            }
            val hash = events.hashCode()
            activity?.runOnUiThread {
                if (isAdded && hash != lastHash) {
                    lastHash = hash
                    monthHolders.forEachIndexed { index, holder -> holder.smallMonthView.events = days[index + 1] }
                }
            }
        }
    }

    /** A month's days in a 7-column grid; a day with events takes the colour of its first event. */
    class SmallMonthView(context: Context, private val year: Int, private val month: Int, private val firstDayOfWeek: Int) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 9 * resources.displayMetrics.scaledDensity }
        var events: ArrayList<DayYearly>? = null
            set(value) {
                field = value
                invalidate()
            }

        override fun onDraw(canvas: Canvas) {
            val first = DateTime().withDate(year, month, 1)
            val offset = (first.dayOfWeek - firstDayOfWeek + 7) % 7
            val cellWidth = width / 7f
            val cellHeight = height / 6f
            for (day in 1..first.dayOfMonth().maximumValue) {
                val index = offset + day - 1
                paint.color = events?.getOrNull(day)?.eventColors?.firstOrNull() ?: ThemeColors.getTextColor(context)
                canvas.drawText(day.toString(), (index % 7 + 0.5f) * cellWidth, (index / 7 + 0.8f) * cellHeight, paint)
            }
        }
    }
}
