/*
 * Coroutine body that fetches one country's holiday calendar for the window from 12 months ago to
 * 12 months ahead.
 */
package app.widget

import app.calendar.actions.buildHolidayUrl
import app.ui.DelayedActionActivity

class FetchCountryLambda(private val viewModel: CalendarViewModel, private val activity: DelayedActionActivity, private val country: String) : suspend () -> Unit {
    override suspend fun invoke() {
        val pastDate = CalendarViewModel.getPastDate()
        val futureDate = CalendarViewModel.getFutureDate()
        // The fetched result goes to ReminderSyncLambda in mode 1, which saves the events.
        viewModel.networkClient.fetchCalendar(activity.buildHolidayUrl(country, pastDate, futureDate), ReminderSyncLambda(activity, viewModel, 1))
    }
}
