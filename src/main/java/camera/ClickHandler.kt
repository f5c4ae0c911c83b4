/*
 * Handles a dialog button press for CameraActivity: kind 0 just finishes the activity, and any
 * other kind first opens the app's settings screen.
 */
package camera

import android.content.DialogInterface
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import util.ActivityUtils

class ClickHandler(private val activity: CameraActivity, private val kind: Int) :
    DialogInterface.OnClickListener
{
    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                ActivityUtils.openAppSettings(activity)
                activity.finish()
            }
        }
    }
}
