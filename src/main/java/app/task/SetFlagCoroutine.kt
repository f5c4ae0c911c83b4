/*
 * Passes flag to editor.saveTaskAndFinish and suspends until it returns.
 */
package app.task

suspend fun SetFlagCoroutine(editor: TaskEditActivity, flag: Boolean) = editor.saveTaskAndFinish(flag)
