/*
 * Shows a one-field text dialog whose colours follow the stored dark-theme flag, and passes the
 * trimmed, non-empty text to the listener given at construction. onCreate does all setup in one
 * order: the window feature and window layout first, then the content view, then view lookups,
 * then the background tint and text colours, and last the two button handlers. OK closes the
 * dialog only after it has handed text to the listener. Cancel closes it without ever reaching the
 * listener.
 */
package com.dalvodex.card.bottom_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dalvodex.card.R
import com.dalvodex.card.extensions.getCallerCadBaseConfig

class AddMessageDialog(
    context: Context,
    private val listener: OnMessageEnteredListener
) : Dialog(context, R.style.QuickMessageDialogStyle) {

    /**
     * Caller's hook for the entered text. It runs once per accepted OK press, and only with text
     * that still has characters after trimming.
     */
    interface OnMessageEnteredListener {
        fun onMessageEntered(message: String)
    }

    private lateinit var editText: EditText
    private lateinit var okButton: Button
    private lateinit var cancelButton: Button
    private lateinit var dialogTitle: TextView
    private lateinit var dialogRootView: ViewGroup
    private lateinit var bgMain: ConstraintLayout


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature has to be called before setContentView below, because Android
        // throws if a feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The two branches set the same full-width, wrap-content size and differ only in the
        // window background drawable.
        if (context.getCallerCadBaseConfig().callerCardDarkTheme) {
            window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(R.drawable.bg_caller_round_button_home_more_dark)
            }
        } else {
            window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(R.drawable.bg_caller_round_button_home_more_light)
            }
        }


        setContentView(R.layout.caller_dialog_send_quick_message)

        // These lookups only find views once setContentView above has inflated the layout, so this
        // block must stay after it.
        editText = findViewById(R.id.dialogEditText)
        okButton = findViewById(R.id.dialogOkButton)
        cancelButton = findViewById(R.id.dialogCancelButton)
        dialogTitle = findViewById(R.id.dialogTitle)
        dialogRootView = findViewById(R.id.dialog_root_view)
        bgMain = findViewById(R.id.bg_main)

        val cadOther = ContextCompat.getColor(
            context,
            if (context.getCallerCadBaseConfig().callerCardDarkTheme) R.color.callercad_card_bg_dark
            else R.color.callercad_card_bg_light
        )
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same drawable resource. The safe call skips the background when no drawable comes
        // back.
        ContextCompat.getDrawable(context, R.drawable.callercad_ic_round_bg)?.let { drawable ->
            val wrappedDrawable = drawable.mutate().apply { setTint(cadOther) }
            bgMain.background = wrappedDrawable
        }

        if (context.getCallerCadBaseConfig().callerCardDarkTheme) {
            dialogTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.callercad_text_color_white
                )
            )
            editText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.callercad_text_color_white
                )
            )
        } else {
            dialogTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.callercad_text_color_black
                )
            )
            editText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.callercad_text_color_black
                )
            )
        }

        // Example: "  hi  " is sent as "hi" and the dialog closes. "   " trims to empty, so
        // nothing is sent and the dialog stays open.
        okButton.setOnClickListener {
            val text = editText.text.toString().trim()
            if (text.isNotEmpty()) {
                listener.onMessageEntered(text)
                dismiss()
            }
        }

        // cancel() ends the dialog without calling the listener.
        cancelButton.setOnClickListener {
            cancel()
        }
    }
}
