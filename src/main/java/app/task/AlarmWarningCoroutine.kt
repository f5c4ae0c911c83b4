package app.task

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** First save with a reminder: asks for the notification permission, then saves (ToggleLambda kind 1). */
suspend fun AlarmWarningCoroutine(editor: TaskEditActivity) = withContext(Dispatchers.Main) {
    editor.requestReminderPermission(ToggleLambda(editor, false, 1))
}
