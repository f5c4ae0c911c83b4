package app.calendar.ui

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/** The Mine chart's slice values, shown as whole percentages. */
class PercentValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = "${value.roundToInt()}%"
}
