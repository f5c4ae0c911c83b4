package app.database

import androidx.room.x

/**
 * Implementation of [SqlStatement] that wraps a regular sql query and its bind parameters.
 *
 * @param query sql query.
 * @param bindArgs bind arguments.
 */
class SqlQuery(@JvmField val query: String, @JvmField val bindArgs: Array<Any?>?) : SqlStatement {

    constructor(query: String): this(query, null)

    @Suppress("UNCHECKED_CAST")
    override fun bindTo(statement: x) {
        // Arguments are bound in array order, and a null array binds nothing.
        bindArgs?.forEachIndexed { index, arg ->
            val position = index + 1
            when (arg) {
                null -> statement.p(position)
                is ByteArray -> statement.m(position, arg)
                is Float -> statement.a(position, arg.toDouble())
                is Double -> statement.a(position, arg)
                is Long -> statement.l(position, arg)
                is Int -> statement.l(position, arg.toLong())
                is Short -> statement.l(position, arg.toLong())
                is Byte -> statement.l(position, arg.toLong())
                is String -> statement.f(position, arg)
                is Boolean -> statement.l(position, if (arg) 1 else 0)
                else -> {
                    // Any other type, such as a Char, makes the whole bind throw.
                    throw IllegalArgumentException(
                        "Cannot bind $arg at index $position Supported types:" +
                                " Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }

    override fun sql(): String = query
}
