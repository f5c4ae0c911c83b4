/*
 * Suspends on the editor's saveTask and hands back its result.
 */
package app.task

suspend fun RefreshTaskCoroutine(editor: TaskEditActivity) = editor.saveTask()
