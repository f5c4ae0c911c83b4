/*
 * Routes a dialog button click to its owner: actionId 0 calls onGranted, any other value invokes
 * onCancelled, or nothing if it is null.
 */
package app.dialogs

import android.content.DialogInterface

class DialogClickListener(
    val owner: NotificationPermissionDialog,
    val actionId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            0 -> owner.onGranted()
            else -> owner.onCancelled?.invoke()
        }
    }
}
