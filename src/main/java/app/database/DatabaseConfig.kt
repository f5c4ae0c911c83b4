/*
 * Holds the settings that ConfigBuilder validates before constructing it.
 */
package app.database

import android.content.Context

class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val noBackupDirectory: Boolean
) {
    val legacyMode = false
}
