package com.dalvodex.card.bottom_dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.dalvodex.card.R
import com.dalvodex.card.databinding.CallerDialogUpdateQuickMessageBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig

/**
 * Edits one quick reply: "Update" hands the new text to the listener (a blank text keeps the dialog
 * open), "Delete" asks the listener to remove the message, "Cancel" closes.
 */
class UpdateMessageDialog(
    context: Context,
    private val listener: OnMessageActionListener,
    private val oldMessage: String
) : Dialog(context, R.style.QuickMessageDialogStyle) {

    interface OnMessageActionListener {
        fun onMessageUpdated(newMessage: String)
        fun onMessageDeleted()
    }

    lateinit var binding: CallerDialogUpdateQuickMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = CallerDialogUpdateQuickMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val dark = context.getCallerCadBaseConfig().callerCardDarkTheme
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(
                if (dark) R.drawable.bg_caller_round_button_home_more_dark else R.drawable.bg_caller_round_button_home_more_light
            )
        }
        val textColor = ContextCompat.getColor(
            context, if (dark) R.color.callercad_text_color_white else R.color.callercad_text_color_black
        )
        binding.dialogTitle.setTextColor(textColor)
        binding.dialogEditText.setTextColor(textColor)
        binding.dialogTitle.setText(R.string.callercad_edit_message)
        binding.dialogUpdateButton.setText(R.string.callercad_update)
        binding.dialogOkButton.setText(R.string.callercad_delete)
        binding.dialogCancelButton.setText(R.string.callercad_cancel)
        binding.dialogEditText.setText(oldMessage)
        binding.dialogEditText.setSelection(oldMessage.length)

        binding.dialogUpdateButton.setOnClickListener {
            val text = binding.dialogEditText.text.toString().trim()
            if (text.isNotEmpty()) {
                if (text != oldMessage) listener.onMessageUpdated(text)
                dismiss()
            }
        }
        binding.dialogOkButton.setOnClickListener {
            listener.onMessageDeleted()
            dismiss()
        }
        binding.dialogCancelButton.setOnClickListener { cancel() }
    }
}
