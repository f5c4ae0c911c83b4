package app.widget

/** One occurrence of a repeating event deleted: its day joins the series' exceptions. */
class ReminderScheduleAction(
    private val repository: EventRepository,
    private val parentId: Long,
    private val occurrenceTS: Long,
    private val addToCalDAV: Boolean,
    private val callback: (() -> Unit)?
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.deleteSingleOccurrence(parentId, occurrenceTS, addToCalDAV)
        callback?.invoke()
    }
}
