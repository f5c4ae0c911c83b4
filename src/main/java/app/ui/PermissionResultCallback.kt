/*
 * Adapts TedPermission results to a boolean callback: false on denial and true on grant. The type
 * changes only one thing: for types 0 and 1, a grant first clears the d_2.h flag that
 * DataManageClickListener sets before checking storage permissions.
 */
package app.ui

import com.gun0912.tedpermission.PermissionListener

class PermissionResultCallback(val type: Int, val callback: (Any?) -> kotlin.Unit) : PermissionListener {
    /**
     * Denial never touches d_2.h, so after a refusal it keeps whatever value it had.
     */
    override fun onPermissionDenied(deniedPermissions: kotlin.collections.List<String>) {
        when (type) {
            0 -> {
                callback.invoke(false)
                return
            }

            1 -> {
                callback.invoke(false)
                return
            }

            2 -> {
                callback.invoke(false)
            }

            else -> {
                callback.invoke(false)
            }
        }
    }

    override fun onPermissionGranted() {
        when (type) {
            0 -> {
                app.calendar.viewutils.d_2.h = false
                callback.invoke(true)
                return
            }

            1 -> {
                app.calendar.viewutils.d_2.h = false
                callback.invoke(true)
                return
            }

            2 -> {
                callback.invoke(true)
            }

            else -> {
                callback.invoke(true)
            }
        }
    }
}
