/*
 * Filters and sorts the event types for the statistics screen, works out a time window from the
 * interval stored in the interval text's tag, and hands both to EventTypeCountLoader inside
 * AppUtils.launchInScope. When firstLoad is set, types other than 4 are kept; otherwise only type
 * 4 is kept, matching the column the count loader queries in each case.
 */
package app.calendar.ui

import app.calendar.viewutils.ViewUtils
import app.comparators.IdMapper
import app.calendar.actions.getPreferences
import app.widget.AppUtils
import com.example.easycalendar.fragments.EasyMineFragment
import com.example.easycalendar.models.EventType
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

class EventTypeSummaryLoader(
    private val fragment: EasyMineFragment,
    private val events: ArrayList<PieData>,
) : (ArrayList<EventType>) -> Unit {

    override fun invoke(eventTypes: ArrayList<EventType>) {
        val binding = fragment.binding
        val range = ViewUtils.parseRange(binding.txtInterval.tag)

        val countStart = Ref.LongRef()
        // countStart is the end of today, 23:59:59.999, in seconds as the events' start_ts and end_ts.
        countStart.element = ViewUtils.toMillis(DateTime().withTime(23, 59, 59, 999)) / 1000

        // Range 30, for example, gives the end of today minus 30 days. The value is divided by
        // 1000 when passed on, so the count loader compares seconds. Any other range gives 0, so
        // every end_ts of at least 0 qualifies.
        val startMillis = when (range) {
            7 -> ViewUtils.toMillis(DateTime().withTime(23, 59, 59, 999).minusDays(7))
            30 -> ViewUtils.toMillis(DateTime().withTime(23, 59, 59, 999).minusDays(30))
            90 -> ViewUtils.toMillis(DateTime().withTime(23, 59, 59, 999).minusDays(90))
            else -> 0L
        }

        val filtered = ArrayList<EventType>()
        for (eventType in eventTypes) {
            val shouldInclude = if (fragment.firstLoad) {
                eventType.type != 4 && getPreferences(fragment.requireActivity())
                    .hiddenTypeIds.contains(eventType.id.toString())
            } else {
                eventType.type == 4 && getPreferences(fragment.requireActivity())
                    .hiddenTypeIds.contains(eventType.id.toString())
            }
            if (shouldInclude) filtered.add(eventType)
        }
        if (filtered.size > 1) {
            filtered.sortWith(IdMapper(26))
        }

        AppUtils.launchInScope {
            EventTypeCountLoader(
                filtered,
                fragment,
                countStart,
                events,
                startMillis / 1000,
            ).load()
        }
    }
}
