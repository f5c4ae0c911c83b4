/*
 * Opens a permission screen from EasyMineFragment when clicked. type 0 launches
 * OverlayPermissionActivity, and any other value launches EasyPermissionActivity.
 */
package app.calendar.ui

import android.content.Intent
import android.view.View
import com.example.easycalendar.activities.EasyPermissionActivity
import com.example.easycalendar.activities.OverlayPermissionActivity
import com.example.easycalendar.fragments.EasyMineFragment

class PermissionClickListener(private val fragment: EasyMineFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The else branch means negative or unexpected type values also open the general
        // permission activity.
        when(type){
            0 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(), OverlayPermissionActivity::class.java
                    )
                )
            }
            else -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(), EasyPermissionActivity::class.java
                    )
                )
            }
        }
    }
}
