/*
 * Runnable that pushes a loaded item list into MonthDayFragment's views. Mode 0 feeds the month
 * grid, whose day taps come back through MonthDayCallback mode 1. Other modes fill the day's event
 * list, whose item clicks go to MonthDayCallback mode 2.
 */
package app.calendar.ui

import app.adapters.EventListAdapter
import app.calendar.viewutils.ViewUtils
import app.ui.DelayedActionActivity
import com.example.easycalendar.views.CustomMonthViewWrapper
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomTextView
import com.example.easycalendar.models.ListItem

class DayEventsUpdater(
	val owner: MonthDayFragment,
	val items: ArrayList<*>,
	val mode: Int,
) : Runnable {

	override fun run () {
		when( mode ) {
			0 -> {
				val binding = owner.binding
				(binding.secondAux as CustomMonthViewWrapper).updateDays(items, false, MonthDayCallback(owner, 1))
			}
			else -> {
				if( owner.activity != null) {
					val binding = owner.binding
					// The list view gets isNotEmpty and the empty-state text gets isEmpty, so the
					// two flags are always opposite.
					ViewUtils.setVisible(binding.cardFirst as CustomRecyclerView, items.isNotEmpty())

					val binding2 = owner.binding
					ViewUtils.setVisible(binding2.textFirst as CustomTextView, items.isEmpty())

					val binding3 = owner.binding
					val adapter = (binding3.cardFirst as CustomRecyclerView).adapter
					// The first run builds the EventListAdapter; later runs reuse it through
					// updateItems, and the cast throws if another adapter type is set.
					if( adapter == null ) {
						val activity = owner.activity as DelayedActionActivity
						val binding = owner.binding
						@Suppress("UNCHECKED_CAST")
						val listAdapter = EventListAdapter(
							activity,
							items as ArrayList<ListItem>,
							owner,
							binding.cardFirst as CustomRecyclerView,
							MonthDayCallback(owner, 2),
							false)
						val binding4 = owner.binding
						(binding4.cardFirst as CustomRecyclerView).adapter = listAdapter
					} else {
						@Suppress("UNCHECKED_CAST")
						(adapter as EventListAdapter).updateItems(items as ArrayList<ListItem>)
					}
				}
			}
		}
	}
}
