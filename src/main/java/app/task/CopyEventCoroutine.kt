package app.task

import app.calendar.actions.getEventRepository
import com.example.easycalendar.models.Event

/**
 * Events with a null id are skipped. Others are written with lastUpdatedTs as their update time.
 */
suspend fun CopyEventCoroutine(event: Event, editor: TaskEditActivity) {
    if (event.id != null) {
        editor.getEventRepository().updateEvent(
            event.copy(
				lastUpdated = editor.lastUpdatedTs
            ),
            true,
            false
        )

    }
}
