package app.calendar.extensions

import android.widget.EditText

/** The typed text without surrounding blanks. */
fun EditText.textValue(): String = text.toString().trim()

fun EditText.getStringValue(): String = textValue()
