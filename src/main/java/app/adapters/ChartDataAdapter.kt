/*
 * Shows PieData entries as RecyclerView rows, each a color swatch beside its title.
 * onCreateViewHolder inflates the row layout into a ChartLabelViewHolder, and onBindViewHolder
 * fills that holder from chartData by position.
 */
package app.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.isRtlLanguage
import app.calendar.ui.PieData
import theme.ThemeColors
import calendar.agenda.planner.app.R

class ChartDataAdapter(
    private val context: Context,
    chartDataList: List<PieData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and reassignable. getItemCount and onBindViewHolder both read the current list, so
     * after swapping it the RecyclerView must be notified before rows change on screen.
     */
    var chartData = chartDataList

    override fun getItemCount(): Int = this.chartData.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ChartLabelViewHolder
        // instances.
        val holder = viewHolder as ChartLabelViewHolder
        val pieItem = this.chartData[position]
        val item = pieItem.color
        val binding = holder.colorLabel
        binding.setBackgroundColor(item)

        val itemArg = pieItem.title
        val binding2 = holder.labelText
        binding2.text = itemArg
        // The text color comes from the constructor's context. The RTL check below uses the
        // view's own context.
        binding2.setTextColor(ThemeColors.getTextColor(context))

        val context = binding.context
        // Alignment stays VIEW_START in both branches; only gravity changes, END for right-to-left
        // languages and START otherwise.
        if (isRtlLanguage(context)) {
            binding2.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            binding2.gravity = Gravity.END
        } else {
            binding2.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            binding2.gravity = Gravity.START
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.event_task_chart_layout, parent, false)
        return ChartLabelViewHolder(view)
    }
}
