/*
 * Packs one of two deferred UI actions into a no-argument function, and the constructor used sets
 * kind. Kind 0 calls updateTabs on a CustomizeTabBarAdapter with index. Kind 1 resizes a
 * CalendarFragment's scroll view and content.
 */
package app.adapters

import app.calendar.ui.CalendarFragment
import app.calendar.ui.WeekFragmentsHolder
import calendar.agenda.planner.app.R

class ViewActionLambda : () -> Unit {
    val kind: Int
    val index: Int
    val target: Any?

    constructor(tabIndex: Int, calendarFragment: CalendarFragment) {
        kind = 1
        index = tabIndex
        target = calendarFragment
    }

    constructor(customizeTabBarAdapter: CustomizeTabBarAdapter, tabIndex: Int) {
        kind = 0
        target = customizeTabBarAdapter
        index = tabIndex
    }

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                ((target) as CustomizeTabBarAdapter).updateTabs(index)
            }
            else -> {
                val calendarFragment = (target) as CalendarFragment
                // Only shrinks. For example, index 500 and a one_dp of 3 pixels against a
                // 600-pixel scroll view set its height to 497.
                if (index < calendarFragment.scrollView.height) {
                    calendarFragment.scrollView.layoutParams.height =
                        this.index - calendarFragment.res.getDimension(R.dimen.one_dp).toInt()
                }
                // Content height is the larger of the holder's contentHeight (0 if listener is
                // null) and hourHeight times the start_weekly_at preference, which defaults to 7.
                // With hourHeight 60 and no saved value, that gives at least 420.
                calendarFragment.setContentHeight(
                    (maxOf(
                        (calendarFragment.listener as WeekFragmentsHolder?)?.contentHeight ?: 0,
                        (calendarFragment.hourHeight * calendarFragment.config
                            .prefs
                            .getInt(
                                "start_weekly_at",
                                7
                            )).toInt()
                    )))
            }
        }
    }
}
