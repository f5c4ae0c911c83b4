/*
 * Lets a plain SQL string with positional arguments run through the SupportSQLite API. sql and
 * argCount describe the query, and bindTo binds each argument by its runtime type.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Implementation of [SupportSQLiteQuery] that wraps a regular sql query and its bind parameters.
 *
 * @param query sql query.
 * @param bindArgs bind arguments.
 */
class SqlQuery(@JvmField val query: String, @JvmField val bindArgs: Array<Any?>?) : SupportSQLiteQuery {

    constructor(query: String): this(query, null)

    @Suppress("UNCHECKED_CAST")
    override fun bindTo(statement: SupportSQLiteProgram) {
        // SQLite parameters are 1-based, so array index 0 binds to position 1. A null array binds
        // nothing.
        bindArgs?.forEachIndexed { index, arg ->
            val position = index + 1
            // Float is widened to double, Int, Short and Byte to long, and Boolean to 1 or 0. For
            // example, arrayOf(true, 2.5f) binds 1L at position 1 and 2.5 at position 2.
            when (arg) {
                null -> statement.bindNull(position)
                is ByteArray -> statement.bindBlob(position, arg)
                is Float -> statement.bindDouble(position, arg.toDouble())
                is Double -> statement.bindDouble(position, arg)
                is Long -> statement.bindLong(position, arg)
                is Int -> statement.bindLong(position, arg.toLong())
                is Short -> statement.bindLong(position, arg.toLong())
                is Byte -> statement.bindLong(position, arg.toLong())
                is String -> statement.bindString(position, arg)
                is Boolean -> statement.bindLong(position, if (arg) 1 else 0)
                else -> {
                    // Arguments before the failing one stay bound when this throws.
                    throw IllegalArgumentException(
                        "Cannot bind $arg at index $position Supported types:" +
                                " Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }

    override val sql: String get() = query

    /**
     * A null argument array counts as zero arguments.
     */
    override val argCount: Int get() = bindArgs?.size ?: 0
}
