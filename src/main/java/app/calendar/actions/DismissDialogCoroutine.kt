package app.calendar.actions

import app.ui.BaseActivity

/**
 * Dismisses the host's dialog if it is showing, then passes the paths to the callback.
 */
fun dismissDialogCoroutine(dialogHost: BaseActivity, callback: (ArrayList<String>) -> Unit, fragments: ArrayList<String>) {
    // Dismiss failures are only printed, so the callback always receives the paths.
    try {
        if (dialogHost.permissionDialog != null && dialogHost.permissionDialog!!.isShowing) {
            dialogHost.permissionDialog!!.dismiss()
        }
    } catch (e1: Exception) {
        e1.printStackTrace()
    }
    callback(fragments)
}
