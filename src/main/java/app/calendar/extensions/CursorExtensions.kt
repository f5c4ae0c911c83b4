package app.calendar.extensions

import android.database.Cursor
import utils.CursorUtils

/** The named column of the current row; a column the cursor lacks throws. */
fun Cursor.getStringValue(key: String): String? = CursorUtils.getString(this, key)

fun Cursor.getIntValue(key: String): Int = CursorUtils.getInt(this, key)
