/*
 * Coroutine body that starts one holiday fetch per country name in the list.
 */
package app.widget

import app.ui.DelayedActionActivity
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class CountryListLambda(private val countries: ArrayList<String>, private val viewModel: CalendarViewModel, private val activity: DelayedActionActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        countries.forEach {
            // Each country gets its own IO coroutine, so the fetches run in parallel and this call
            // returns without waiting for them.
            AppUtils.launchInScope(FetchCountryLambda(viewModel, activity, it))
        }
    }
}
