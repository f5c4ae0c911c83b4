package com.dalvodex.card.activity

import android.content.DialogInterface

/**
 * The "Cancel" button of the app's dialogs: it closes the dialog and nothing else. [kind] tells
 * the dialogs apart (1 reminder, 2 radio list).
 */
class CancelClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
