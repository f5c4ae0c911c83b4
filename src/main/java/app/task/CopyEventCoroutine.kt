package app.task

import app.calendar.actions.insertOrUpdateSeriesIdSequence
import com.example.easycalendar.models.Event

/**
 * Events with a null id are skipped. Others are written with lastUpdatedTs as their update time
 * and the editor's updateMode.
 */
suspend fun CopyEventCoroutine(event: Event, editor: TaskEditActivity) {
    if (event.id != null) {
        editor.insertOrUpdateSeriesIdSequence(
            event.copy(
				updateTimeMillis=  editor.lastUpdatedTs
            ),
            editor.updateMode,
            false
        )

    }
}
