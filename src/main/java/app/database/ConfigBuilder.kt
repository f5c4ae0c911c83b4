package app.database

import android.content.Context

/**
 * Builder class for [DatabaseConfig].
 */
class ConfigBuilder(context: Context) {
    /**
     * The context to load the database.
     */
    val context: Context = context

    /**
     * The database file name.
     */
    var name: String? = null

    /**
     * Callback for database events.
     */
    var callback: DatabaseCallback? = null

    /**
     * Whether the database is stored in the no backup directory.
     */
    var noBackupDirectory = false

    /**
     * Builds the configuration object.
     */
    fun build(): DatabaseConfig {
        // A callback is mandatory, and build throws IllegalArgumentException without one.
        val callback = callback ?: throw IllegalArgumentException(
            "Must set a callback to create the configuration."
        )
        // A null or empty name is accepted only when noBackupDirectory is false; otherwise this
        // also throws IllegalArgumentException.
        require(!(noBackupDirectory && name.isNullOrEmpty())) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        return DatabaseConfig(
            context = context,
            name = name,
            callback = callback,
            noBackupDirectory = noBackupDirectory
        )
    }
}
