package app.calendar.events

import kotlinx.coroutines.CoroutineScope

/** Redraws the preview's sub-task rows after a save. */
class SubTaskRefreshCoroutine(private val fragment: EventDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isAdded) fragment.card.editCheckListView.adapter.notifyDataSetChanged()
    }
}
