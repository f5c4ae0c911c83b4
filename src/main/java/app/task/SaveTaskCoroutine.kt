/*
 * Exposes editor.saveTask as a top-level suspend function, returning its result.
 */
package app.task

suspend fun SaveTaskCoroutine(editor: TaskEditActivity) = editor.saveTask()
