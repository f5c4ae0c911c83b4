package com.dalvodex.card.extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton

/**
 * Touch handlers of the card's dialogs: a finger lifted on a field or a radio button runs the
 * action given for it, and the view still gets the touch.
 */
object Extensions {

    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun onEditTextTouch(editText: EditText, action: () -> Unit, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            editText.requestFocus()
            action()
        }
        return false
    }

    @JvmStatic
    fun onRadioButtonTouch(radioButton: RadioButton, action: () -> Unit, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            radioButton.isChecked = true
            action()
        }
        return false
    }
}
